/*
 * Abstract base for the app's dialogs. Subclasses supply a layout id and a view-setup hook, and
 * onCreate inflates that layout, binds ButterKnife fields against the dialog and then calls
 * initViews. It also collects RxJava 2 disposables and RxJava 1 subscriptions into composites that
 * are created on first use and released by dismiss. It can show or hide a separate LoadingDialog
 * on the same context, and returns early from those helpers once a hosting Activity is finishing
 * or destroyed.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.garneza.ani.R;
import com.garneza.ani.util.ResourceUtil;

import org.reactivestreams.Subscriber;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基础对话框类
 * 提供通用的对话框功能，包括ButterKnife支持、RxJava订阅管理、生命周期管理等
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Kept alongside the Dialog's own context because the loading helpers test whether it is an
     * Activity before creating or dismissing the loading dialog.
     */
    protected Context context;
    /**
     * Created on first addDisposable. releaseResources only clears it, so later additions still go
     * into the same container.
     */
    protected CompositeDisposable disposables;
    private CompositeSubscription subscriptions;
    /**
     * Holds only the most recent loading dialog. Each show call replaces it, so dismissLoading can
     * only hide the latest one.
     */
    public LoadingDialog loadingDialog;

    /**
     * 构造函数
     * @param context 上下文
     */
    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Must run before setContentView in onCreate. The three-argument constructor does not call
        // it, so dialogs built that way keep the default title area.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param themeResId 主题资源ID
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param cancelable 是否可取消
     * @param cancelListener 取消监听器
     */
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * 获取布局ID
     * @return 布局资源ID
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 检查Activity是否存活
     * @param activity 目标Activity
     * @return 是否存活
     */
    private boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older devices fall back to the
        // finishing check alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? !activity.isDestroyed() && !activity.isFinishing()
                : !activity.isFinishing();
    }

    /**
     * 添加RxJava订阅
     * @param disposable 订阅对象
     */
    public void addDisposable(Disposable disposable) {
        // Lazy creation means a dialog that never adds work allocates no composite.
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    /**
     * 订阅IO到主线程
     * @param observable 观察者
     * @param callback 回调
     */
    public <T> void subscribeIoToMain(Flowable<T> observable, Subscriber<T> callback) {
        // Upstream work runs on the IO scheduler and callbacks arrive on the main thread. Nothing
        // here is added to disposables, so releaseResources does not cancel this subscription.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 添加RxJava订阅(兼容旧版)
     * @param subscription 订阅对象
     */
    protected void addSubscription(Subscription subscription) {
        // A null subscription is ignored rather than added to the composite.
        if (subscription == null) return;
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    /**
     * 是否可以取消加载Dialog
     * @return 是否可取消
     */
    protected boolean isLoadingCancelable() {
        // Subclasses override this to make the loading dialog modal. The same value drives both
        // back-key and outside-touch cancelling.
        return true;
    }

    /**
     * 显示加载对话框
     * @param messageResId 消息资源ID
     * @return 加载对话框实例
     */
    public LoadingDialog showLoading(@StringRes int messageResId) {
        // Returns null when the context is a dead Activity. When context is null it returns the
        // previous loadingDialog, which may itself be null.
        if (context != null) {
            if (context instanceof Activity && !isActivityAlive((Activity) context)) {
                return null;
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(isLoadingCancelable());
            loadingDialog.setCanceledOnTouchOutside(isLoadingCancelable());

            // A zero resource id means no message was chosen, so the generic loading text is shown
            // instead.
            if (messageResId == 0) {
                loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
            } else {
                loadingDialog.setMessageRes(messageResId);
            }

            if (!((Activity) context).isFinishing()) {
                loadingDialog.show();
            }
        }
        return loadingDialog;
    }

    /**
     * 显示自定义消息的加载对话框
     * @param message 自定义消息
     * @return 加载对话框实例
     */
    public LoadingDialog showLoadingWithMessage(CharSequence message) {
        if (context != null) {
            if (context instanceof Activity && !isActivityAlive((Activity) context)) {
                return null;
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(isLoadingCancelable());
            loadingDialog.setCanceledOnTouchOutside(isLoadingCancelable());
            loadingDialog.setMessage(message);

            if (!((Activity) context).isFinishing()) {
                loadingDialog.show();
            }
        }
        return loadingDialog;
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        // When the host Activity is finishing or destroyed, the call returns without touching the
        // loading dialog.
        if (context != null) {
            if (context instanceof Activity && !isActivityAlive((Activity) context)) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 关闭Dialog
     */
    @Override
    public void dismiss() {
        // The base dismissal runs first, then all collected Rx work is released, so dismissing is
        // also how tracked subscriptions end.
        super.dismiss();
        releaseResources();
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        if (this.disposables != null) {
            this.disposables.clear();
        }

        // Unlike the disposables, which are cleared and stay usable, this composite is
        // unsubscribed as a whole, and only when it holds something.
        if (this.subscriptions != null && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife binds fields to its views, and
        // initViews relies on those bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this, this);
        initViews();
    }
}
