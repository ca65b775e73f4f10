/*
 * Submits a password change through the ApiManager singleton. Once the reply passes
 * BeanConverter.convertBase and the inherited checkResult, the loading indicator is hidden and the
 * result is shown. The request runs on the io scheduler and the result is delivered on the Android
 * main thread.
 */
package com.mivinex.huhutong.presenter.verify;

import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.BaseBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VerifyPresenter extends VerifyContract.Presenter {
    private final ApiManager api;
    private final UserSession userSession;

    public VerifyPresenter() {
        api = ApiManager.getInstance();
        userSession = UserSession.getInstance();
    }

    @Override
    public void submit(String oldPassword, String newPassword) {
        getView().showLoading();
        Subscription subscription = api.changePassword(oldPassword, newPassword).flatMap(new Func1<CommonNetBean, Observable<BaseBean>>() {
            @Override
            public Observable<BaseBean> call(CommonNetBean commonNetBean) {
                // Wrapping the checked bean in Observable.just makes this flatMap emit exactly one
                // BaseBean per reply, the same as a map would.
                return Observable.just(checkResult(BeanConverter.convertBase(commonNetBean)));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<BaseBean>(true) {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                getView().hideLoading();
                // The view receives the newPassword argument captured from submit, not any value
                // from the reply.
                getView().showResult(newPassword);
            }
        });
        subscriptions.add(subscription);
    }
}
