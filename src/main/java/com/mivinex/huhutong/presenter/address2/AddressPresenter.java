/*
 * Runs the two address requests declared by AddressContract against the ApiManager singleton and
 * reports their results to the attached view. Each method shows the loading indicator and then
 * starts an RxJava chain. The chain maps the network bean to a view bean through BeanConverter and
 * the inherited checkResult, runs the request on the io scheduler and delivers on the Android main
 * thread. On success the loading indicator is hidden before the result is shown, and each
 * subscription is added to the inherited subscriptions.
 */
package com.mivinex.huhutong.presenter.address2;

import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.OldAddressBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StopChangeViewBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddressPresenter extends AddressContract.Presenter {
    private final ApiManager api;

    public AddressPresenter() {
        api = ApiManager.getInstance();
    }

    @Override
    public void queryOldAddress(String custId, String idNo, String addrFlag) {
        getView().showLoading();
        // The map step runs on the io thread together with the request, because subscribeOn
        // applies to the whole upstream chain; only onSuccess moves to the main thread.
        Subscription subscription = api.getOldAddress(custId, idNo, addrFlag)
                .map(new Func1<OldAddressBean, OldAddressViewBean>() {
                    @Override
                    public OldAddressViewBean call(OldAddressBean oldAddressBean) {
                        return checkResult(BeanConverter.convertOldAddress(oldAddressBean));
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<OldAddressViewBean>(true) {
                    @Override
                    protected void onSuccess(OldAddressViewBean oldAddressViewBean) {
                        getView().hideLoading();
                        getView().showOldAddress(oldAddressViewBean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void changeStop(String idNo, String custId, String addrMsg, String addrStand, String terminalNo) {
        getView().showLoading();
        // Arguments are forwarded in the order changeStop receives them, idNo first, unlike
        // queryOldAddress where custId comes first.
        Subscription subscription = api.stopChangeAddress(idNo, custId, addrMsg, addrStand, terminalNo)
                .map(new Func1<CommonNetBean, StopChangeViewBean>() {
                    @Override
                    public StopChangeViewBean call(CommonNetBean commonNetBean) {
                        return checkResult(BeanConverter.convertStopChange(commonNetBean));
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<StopChangeViewBean>(true) {
                    @Override
                    protected void onSuccess(StopChangeViewBean stopChangeViewBean) {
                        getView().hideLoading();
                        getView().showStopChange(stopChangeViewBean);
                    }
                });
        subscriptions.add(subscription);
    }
}
