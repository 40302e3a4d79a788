/*
 * Wraps Google Sign-In for one Activity. The constructor builds a client that asks for email, an
 * ID token and a server auth code. startSignIn launches the sign-in screen with a request code,
 * and the Activity passes the Intent it gets back in onActivityResult to getSignedInAccount. One
 * shared helper is kept: getInstance rebuilds it whenever it sees a different Activity, and
 * signOutUser drops it.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.content.Intent;

import com.garneza.ani.network.ConfigKeys;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInHelper {
    private final Activity activity;
    private GoogleSignInClient client;
    private static GoogleSignInHelper instance;

    private GoogleSignInHelper(Activity activity) {
        this.activity = activity;
        initSignInClient();
    }

    private void initSignInClient() {
        // 创建Google登录选项
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail() // 请求邮箱
                .requestIdToken(ConfigKeys.GOOGLE_CLIENT_ID) // 请求ID Token
                .requestServerAuthCode(ConfigKeys.GOOGLE_CLIENT_ID) // 请求服务器授权码
                .build();

        // 构建登录客户端
        client = GoogleSignIn.getClient(activity, gso);
    }

    /**
     * getResult does not wait, so the task must already be complete; a failed or cancelled sign-in
     * arrives as ApiException and becomes null.
     */
    private GoogleSignInAccount getAccountFromTask(Task<GoogleSignInAccount> task) {
        try {
            return task.getResult(ApiException.class);
        } catch (ApiException e) {
            return null;
        }
    }

    /**
     * Builds a new helper when none exists or the existing one is bound to another Activity,
     * re-checking under the class lock; a null activity then yields null.
     */
    public static GoogleSignInHelper getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            synchronized (GoogleSignInHelper.class) {
                if(instance == null || instance.activity != activity) {
                    if (activity == null) return null;
                    instance = new GoogleSignInHelper(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance at once, without waiting for revokeAccess, so the next getInstance
     * builds a fresh client even for the same Activity.
     */
    private void revokeAccessAndReset() {
        client.revokeAccess()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) { }
                });
        instance = null;
    }

    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    public GoogleSignInAccount getSignedInAccount(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        return getAccountFromTask(task);
    }

    public void startSignIn(int requestCode) {
        // 创建登录Intent
        Intent signInIntent = client.getSignInIntent();

        // 通过Activity启动登录流程
        activity.startActivityForResult(signInIntent, requestCode);
    }

    /**
     * signOut and revokeAccess start back to back without waiting on each other, and both
     * completion listeners do nothing.
     */
    public void signOutUser() {
        // 退出当前账号
        client.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
        revokeAccessAndReset();
    }

}
