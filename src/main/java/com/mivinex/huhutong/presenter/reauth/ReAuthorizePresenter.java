/*
 * Requests an AuthService for an id with the fixed operation "reAuthorize" and, on the main
 * thread, passes it to the view; no loading indicator is shown and the reply is not run through
 * checkResult.
 */
package com.mivinex.huhutong.presenter.reauth;

import com.mivinex.huhutong.model.bean.AuthService;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReAuthorizePresenter extends ReAuthorizeContract.ReAuthorizePresenterBase {
    private final ApiManager httpService;

    public ReAuthorizePresenter() {
        httpService = ApiManager.getInstance();
    }

    @Override
    public void reAuthorize(String id) {
        Subscription subscription = httpService.getAuthService(id, "reAuthorize")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AuthService>(false) {
                    @Override
                    protected void onSuccess(AuthService authService) {
                        getView().showAuthService(authService);
                    }
                });
        // Tracked so detachView cancels the request if the screen goes away before it answers.
        subscriptions.add(subscription);
    }

}
