/*
 * Submits an equipment change through ApiManager.changeBdEquip. It shows loading, maps the
 * CommonNetBean reply to a ChangeEquipViewBean through BeanConverter, and rejects non-success
 * codes with checkResult. On the main thread it then hides loading and shows the result.
 */
package com.mivinex.huhutong.presenter.user;

import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.ChangeEquipViewBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeEquipPresenter extends ChangeEquipContract.ChangeEquipPresenterBase {

    private final ApiManager httpService;

    public ChangeEquipPresenter() {
        httpService = ApiManager.getInstance();
    }

    @Override
    public void addUsers(List<AddUserInfo.userAddInfoBean> list, AddUserViewBean bean) {
        // Shown before the request starts and hidden only in onSuccess.
        getView().showLoading();
        Subscription subscription = httpService.changeBdEquip(list,bean)
                .map(new Func1<CommonNetBean, ChangeEquipViewBean>() {
                    @Override
                    public ChangeEquipViewBean call(CommonNetBean commonNetBean) {
                        // A failing code throws here, turning the stream into an error so
                        // showChangeEquip is not called for it.
                        return checkResult(BeanConverter.convertChangeEquip(commonNetBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeEquipViewBean>(true) {
                    @Override
                    protected void onSuccess(ChangeEquipViewBean changeEquipViewBean) {
                        getView().hideLoading();
                        getView().showChangeEquip(changeEquipViewBean);
                    }
                });
        // Added to the shared container so detachView unsubscribes a pending change.
        subscriptions.add(subscription);
    }
}
