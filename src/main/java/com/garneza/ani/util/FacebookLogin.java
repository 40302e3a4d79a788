/*
 * Wraps the Facebook SDK login: login starts the login flow from the activity and registers a
 * callback, and on success a Graph "me" request fetches the user's profile. Results go to an
 * optional listener set through setListener, whose three methods report a login error, the profile
 * JSON, or a profile request error. The shared CallbackManager only receives the login result if
 * the activity forwards its activity results to it, as the SDK requires.
 */
package com.garneza.ani.util;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookLogin {
    private Activity activity;
    private FacebookLoginListener listener;

    private CallbackManager callbackManager;

    public FacebookLogin(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
    }

    public static void logOut2() {
        LoginManager.getInstance().logOut();
    }

    public void login() {
        List permissions = Arrays.asList(new String[]{});

        LoginManager.getInstance().logInWithReadPermissions(this.activity, permissions);
        // Registered after the login call; this still works because the result comes back later
        // through the CallbackManager, not during logInWithReadPermissions.
        registerCallback2(this.callbackManager);
    }

    public void registerCallback2(CallbackManager callbackManager2) {
        LoginManager.getInstance().registerCallback(callbackManager2, new FacebookCallback<LoginResult>() {
            // Cancellation is dropped silently; the listener gets no call.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException facebookException) {
                if (FacebookLogin.this.listener != null) {
                    FacebookLogin.this.listener.onLoginError(facebookException);
                }
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest newMeRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
                        // A Graph error goes to onUserInfoError with whatever JSON came back,
                        // which may be null; otherwise onUserInfo gets the profile. Every listener
                        // call checks for null because setListener is optional.
                        if (graphResponse.getError() != null) {
                            if (FacebookLogin.this.listener != null) {
                                FacebookLogin.this.listener.onUserInfoError(jSONObject, graphResponse);
                            }
                            return;
                        }
                        if (FacebookLogin.this.listener != null) {
                            FacebookLogin.this.listener.onUserInfo(jSONObject, graphResponse);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                newMeRequest.setParameters(bundle);
                // Sends the request without blocking; onCompleted above runs when the response
                // arrives.
                newMeRequest.executeAsync();
            }
        });
    }

    public void setListener(FacebookLoginListener facebookLoginListener) {
        this.listener = facebookLoginListener;
    }

    public interface FacebookLoginListener {
        void onLoginError(FacebookException facebookException);

        void onUserInfo(JSONObject jSONObject, GraphResponse graphResponse);

        void onUserInfoError(JSONObject jSONObject, GraphResponse graphResponse);
    }
}
