/*
 * Submits edited user details and reports the outcome to the view. updateUserInfo shows loading
 * and sends the ChangeUserInfo through ApiManager on the io scheduler. It then converts and checks
 * the response, and on the main thread hides loading and calls showUserInfoChange.
 */
package com.mivinex.huhutong.userinfo2;

import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.ChangeUserInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 编辑用户资料
 */

public class UserInfoPresenterImpl extends UserInfoContract.UserInfoPresenter {
    private final ApiManager model = ApiManager.getInstance();

    @Override
    public void updateUserInfo(UserInfoViewBean.InfoViewBean preInfo, ChangeUserInfo changeUserInfo) {
        getView().showLoading();
        Subscription subscription = model
                .changeUserInfo(changeUserInfo)
                .map(new Func1<CommonNetBean<Object>, ChangeUserInfoViewBean>() {
                    @Override
                    public ChangeUserInfoViewBean call(CommonNetBean<Object> dataBean) {
                        // If checkResult throws, the error goes to ResponseSubscriber instead of
                        // onSuccess, so showUserInfoChange only gets converted results that passed
                        // the check.
                        return checkResult(BeanConverter.convertChangeUserInfo(dataBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeUserInfoViewBean>(true) {
                    @Override
                    protected void onSuccess(ChangeUserInfoViewBean bean) {
                        getView().hideLoading();
                        getView().showUserInfoChange(bean);
                    }
                });
        // Kept in the inherited subscriptions collection alongside the presenter's other requests.
        subscriptions.add(subscription);
    }
}
