/*
 * Base subscriber for request results: onNext hands each value to the subclass's onSuccess, and
 * onError hides the loading dialog of whichever activity ActivityTracker reports as current before
 * choosing a toast by exception type. Only an UndefinedStateException shows its own message; any
 * other error stays silent unless the flag was set at construction.
 */
package com.mivinex.huhutong.model.http.subscriber;

import android.app.Activity;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.common.ActivityTracker;
import com.mivinex.huhutong.model.exception.UndefinedStateException;
import com.mivinex.huhutong.view.base.BaseActivity;

import rx.Subscriber;

/**
 * 请求结果统一处理。出错时关闭加载框；服务器返回的错误信息总是提示，
 * showNetError 为 true 时网络等其他错误也提示（后台请求传 false）。
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private final boolean showNetError;

    public ResponseSubscriber(boolean showNetError) {
        this.showNetError = showNetError;
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // If the current activity is null or not a BaseActivity, hiding is skipped but the toast
        // logic below still runs.
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
        if (e instanceof UndefinedStateException) {
            ToastUtils.showShortToastSafe(e.getMessage());
        } else if (showNetError) {
            ToastUtils.showShortToastSafe("网络连接失败，请稍后重试");
        }
    }

    @Override
    public void onCompleted() {
    }
}
