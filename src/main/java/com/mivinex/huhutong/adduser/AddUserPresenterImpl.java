/*
 * Sends the add-user request and passes the outcome to the view. addUsers shows the loading
 * indicator and calls ApiManager.changeEquip on the io scheduler. It converts the raw response
 * with BeanConverter and passes it through checkResult, then on the main thread hides loading and
 * calls showEquipChange. The subscription is kept in the inherited subscriptions collection.
 */
package com.mivinex.huhutong.adduser;

import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.ChangeEquipViewBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AddUserPresenterImpl extends AddUserContract.AddUserPresenter {
    private final ApiManager model = ApiManager.getInstance();

    @Override
    public void addUsers(List<AddUserInfo.userAddInfoBean> userInfo, AddUserViewBean viewBean) {
        // Shown before subscribing, so the indicator is up for the whole request.
        getView().showLoading();
        Subscription subscription = model
                .changeEquip(userInfo, viewBean)
                .map(new Func1<CommonNetBean<Object>, ChangeEquipViewBean>() {
                    @Override
                    public ChangeEquipViewBean call(CommonNetBean<Object> dataBean) {
                        // Conversion and checkResult run before observeOn switches to the main
                        // thread; if either throws, the stream ends in onError and showEquipChange
                        // is not called.
                        return checkResult(BeanConverter.convertChangeEquip(dataBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeEquipViewBean>(true) {
                    // The loading indicator shown before the request closes here, or in
                    // ResponseSubscriber.onError when the request or the result check fails.
                    @Override
                    protected void onSuccess(ChangeEquipViewBean equip) {
                        getView().hideLoading();
                        getView().showEquipChange(equip);
                    }
                });
        // Kept in the inherited subscriptions collection rather than dropped, so the presenter
        // holds a handle to the running request.
        subscriptions.add(subscription);
    }
}
