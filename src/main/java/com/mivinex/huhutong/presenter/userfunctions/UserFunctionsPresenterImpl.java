/*
 * Implements the user-functions lookup: the five query values go to ApiManager.getUserFunctions,
 * the reply is converted and checked on the io scheduler, and on success the view hides loading
 * and shows the bean on the main thread.
 */
package com.mivinex.huhutong.presenter.userfunctions;

import com.mivinex.huhutong.model.bean.UserFouctionsBean;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.UserFouctionsViewBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserFunctionsPresenterImpl extends UserFunctionsContract.UserFunctionsPresenter {

    private final ApiManager service;

    public UserFunctionsPresenterImpl() {
        service = ApiManager.getInstance();
    }

    @Override
    public void loadUserFunctions(String smCode, String idNo, String orgId, String userStatus, String ownType) {
        getView().showLoading();
        // subscribeOn places both the request and the conversion on the io scheduler; an exception
        // thrown while mapping ends the chain with an error, so showUserFunctions is not called.
        Subscription subscription = service.getUserFunctions(smCode, idNo, orgId, userStatus, ownType)
                .map(new Func1<UserFouctionsBean, UserFouctionsViewBean>() {
                    @Override
                    public UserFouctionsViewBean call(UserFouctionsBean userFouctionsBean) {
                        // Mapped by BeanConverter.convertUserFunctions, then passed through
                        // checkResult.
                        return checkResult(BeanConverter.convertUserFunctions(userFouctionsBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserFouctionsViewBean>(true) {
                    @Override
                    protected void onSuccess(UserFouctionsViewBean userFouctionsViewBean) {
                        getView().hideLoading();
                        getView().showUserFunctions(userFouctionsViewBean);
                    }
                });
        // Stored in the inherited subscriptions collection so the running request remains
        // reachable after this method returns.
        subscriptions.add(subscription);
    }
}
