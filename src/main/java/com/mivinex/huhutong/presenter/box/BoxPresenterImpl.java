/*
 * Implements the box presenter. loadBox turns the box lookup reply for a resource number into a
 * BoxViewBean by hand, and loadHistory converts the history reply through BeanConverter. Both run
 * the request and mapping on the io scheduler, pass the mapped bean through checkResult, and
 * deliver it to the view on the main thread after hiding the loading state.
 */
package com.mivinex.huhutong.presenter.box;

import com.mivinex.huhutong.model.bean.BdBoxInfoBean;
import com.mivinex.huhutong.model.bean.HistoryBean;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BoxPresenterImpl extends BoxContract.BoxPresenter {

    /**
     * Shared ApiManager instance taken in the constructor.
     */
    private final ApiManager service;

    public BoxPresenterImpl() {
        service = ApiManager.getInstance();
    }

    @Override
    public void loadBox(String resNo) {
        getView().showLoading();
        Subscription subscription = service.getBdBoxAuthInfo(resNo)
                .map(new Func1<BdBoxInfoBean, BoxViewBean>() {
                    @Override
                    public BoxViewBean call(BdBoxInfoBean bdBoxInfoBean) {

                        // Only the first resultData entry is read and any others are ignored; an
                        // empty list makes get(0) throw inside map, which RxJava delivers as an
                        // error, so onSuccess and showBox are not reached.
                        BdBoxInfoBean.ResultDataBean dataBean = bdBoxInfoBean.getResultData().get(0);
                        BoxViewBean boxViewBean = new BoxViewBean();
                        // Code and message come from the reply envelope and the remaining fields
                        // from that entry: imei_no becomes resNo, status_code becomes resStatus
                        // and res_code becomes resType, each with its name field alongside.
                        boxViewBean.setResultCode(bdBoxInfoBean.getResultCode());
                        boxViewBean.setMsg(bdBoxInfoBean.getResultMessage());
                        boxViewBean.setResNo(dataBean.getImei_no());
                        boxViewBean.setResStatus(dataBean.getStatus_code());
                        boxViewBean.setResStatusName(dataBean.getStatus_name());
                        boxViewBean.setResType(dataBean.getRes_code());
                        boxViewBean.setResTypeName(dataBean.getRes_name());
                        return checkResult(boxViewBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BoxViewBean>(true) {
                    @Override
                    protected void onSuccess(BoxViewBean boxViewBean) {
                        getView().hideLoading();
                        getView().showBox(boxViewBean);
                    }
                });
        // Added to the inherited subscriptions collection, as in loadHistory, so the request stays
        // reachable after this method returns.
        subscriptions.add(subscription);
    }

    /**
     * Same flow as loadBox, but the whole response is mapped by BeanConverter.convertHistory and
     * passes through checkResult.
     */
    @Override
    public void loadHistory(String custId,String idNo) {
        getView().showLoading();
        Subscription subscription = service.getHistory(custId,idNo)
                .map(new Func1<HistoryBean, HistoryViewBean>() {
                    @Override
                    public HistoryViewBean call(HistoryBean historyBean) {
                        return checkResult(BeanConverter.convertHistory(historyBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<HistoryViewBean>(true) {
                    @Override
                    protected void onSuccess(HistoryViewBean historyViewBean) {
                        getView().hideLoading();
                        getView().showHistory(historyViewBean);
                    }
                });
        subscriptions.add(subscription);
    }
}
