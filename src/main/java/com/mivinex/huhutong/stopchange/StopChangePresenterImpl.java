/*
 * Presenter for stopping an address change, with an old-address lookup alongside it. Each of its
 * two methods shows loading and sends one ApiManager request. The network bean is mapped to a view
 * bean through BeanConverter and checkResult on the io scheduler. Then, on the Android main
 * thread, loading is hidden and the bean goes to the view, and the Subscription is added to the
 * inherited subscriptions.
 */
package com.mivinex.huhutong.stopchange;

import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.OldAddressBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StopChangeViewBean;

import rx.functions.Func1;
import rx.Subscription;

public class StopChangePresenterImpl extends StopChangeContract.StopChangePresenter {

    /**
     * Set once in the constructor; both requests go through it.
     */
    private final ApiManager apiService;

    public StopChangePresenterImpl() {
        apiService = ApiManager.getInstance();
    }

    @Override
    public void stopChange(String idNo, String custId, final String addrMsg, String addrStand, String terminalNo) {
        getView().showLoading();
        // Every argument, addrMsg included, goes to stopChangeAddress in the order given.
        Subscription subscription = apiService.stopChangeAddress(idNo, custId, addrMsg, addrStand, terminalNo)
                .map(new Func1<CommonNetBean, StopChangeViewBean>() {
                    @Override
                    public StopChangeViewBean call(CommonNetBean commonNetBean) {
                        // Runs on the io scheduler; convertStopChange maps the shared
                        // CommonNetBean response, and checkResult sees the result before onSuccess
                        // does.
                        return checkResult(BeanConverter.convertStopChange(commonNetBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<StopChangeViewBean>(true) {
                    @Override
                    protected void onSuccess(StopChangeViewBean data) {
                        // Loading is hidden before the result is shown, so the view sees the
                        // indicator cleared when showStopChange runs.
                        getView().hideLoading();
                        getView().showStopChange(data);
                    }


                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryOldAddress(String custId, String idNo, String addrFlag) {
        getView().showLoading();
        // Same request as AddressPresenterImpl.queryOldAddress. This version also hides loading on
        // success.
        Subscription subscription = apiService.getOldAddress(custId, idNo, addrFlag)
                .map(new Func1<OldAddressBean, OldAddressViewBean>() {
                    @Override
                    public OldAddressViewBean call(OldAddressBean oldAddressBean) {
                        return checkResult(BeanConverter.convertOldAddress(oldAddressBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<OldAddressViewBean>(true) {
                    @Override
                    protected void onSuccess(OldAddressViewBean data) {
                        getView().hideLoading();
                        getView().showOldAddress(data);
                    }


                });
        subscriptions.add(subscription);
    }
}
