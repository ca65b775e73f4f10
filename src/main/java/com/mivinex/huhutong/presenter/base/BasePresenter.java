/*
 * Shared presenter plumbing: attachView holds the view weakly and opens a fresh subscription
 * container, subclasses add each request to it, and detachView cancels them and drops the view.
 */
package com.mivinex.huhutong.presenter.base;

import com.mivinex.huhutong.model.exception.UndefinedStateException;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.view.bean.BaseBean;

import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseView> {
    private WeakReference<T> viewRef;
    protected CompositeSubscription subscriptions;

    /**
     * Casts the result to BaseBean and throws UndefinedStateException with its message unless the
     * result code counts as success; thrown inside an Rx map, this turns the stream into an error.
     */
    protected <T> T checkResult(T t) {
        if (!ResponseCodeUtils.isSuccessCode(((BaseBean) t).getResultCode())) {
            throw new UndefinedStateException(((BaseBean) t).getMsg());
        }
        return t;
    }

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
        subscriptions = new CompositeSubscription();
    }


    public void detachView() {
        if (subscriptions != null) {
            if (!subscriptions.isUnsubscribed())
                subscriptions.unsubscribe();
            subscriptions = null;
        }
        viewRef = null;
    }

    public T getView() {
        return viewRef.get();
    }


}
