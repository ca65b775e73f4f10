/*
 * Submits a ChangeUserInfo through ApiManager and shows the outcome. changeUserInfo shows loading,
 * then runs the request, the BeanConverter mapping and checkResult on the io scheduler. On the
 * Android main thread it hides loading and passes the bean to showChangeUserInfo.
 */
package com.mivinex.huhutong.userinfo;

import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.ChangeUserInfoViewBean;

import rx.functions.Func1;
import rx.Subscription;

public class ChangeUserInfoPresenterImpl extends ChangeUserInfoContract.ChangeUserInfoPresenter {

    private final ApiManager apiService;

    public ChangeUserInfoPresenterImpl() {
        apiService = ApiManager.getInstance();
    }


    @Override
    public void changeUserInfo(ChangeUserInfo changeUserInfo) {
        getView().showLoading();
        // The ChangeUserInfo object is passed as is. The response is the generic CommonNetBean,
        // the same type returned by submitBdInfo and stopChange.
        Subscription subscription=apiService.changeUserInfo(changeUserInfo)
                .map(new Func1<CommonNetBean, ChangeUserInfoViewBean>() {
                    @Override
                    public ChangeUserInfoViewBean call(CommonNetBean commonNetBean) {
                        return checkResult(BeanConverter.convertChangeUserInfo(commonNetBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeUserInfoViewBean>(true) {


                    @Override
                    protected void onSuccess(ChangeUserInfoViewBean data) {
                        getView().hideLoading();
                        getView().showChangeUserInfo(data);
                    }
                });
        // Added to the inherited subscriptions, like the Subscription of every other request in
        // these presenters.
        subscriptions.add(subscription);
    }
}
