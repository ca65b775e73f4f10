/*
 * Implements the four lookups of QueryContract on top of the ApiManager singleton. Every method
 * follows the same chain: one API call, then a map through the matching BeanConverter method and
 * the inherited checkResult. The request and the mapping run on the io scheduler, and the result
 * is delivered on the Android main thread to the view callback of the same name. Each subscription
 * is added to the inherited subscriptions, and the methods share no state of their own beyond the
 * api field.
 */
package com.mivinex.huhutong.presenter.query;

import com.mivinex.huhutong.model.bean.BoxInfoBean;
import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.HistoryBean;
import com.mivinex.huhutong.model.bean.RegoinBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.view.bean.RegoinViewBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QueryPresenter extends QueryContract.Presenter {
    private final ApiManager api;

    public QueryPresenter() {
        api = ApiManager.getInstance();
    }

    @Override
    public void queryRegion(int type, String offerId) {
        // type is captured by the anonymous subscriber and echoed to showRegion unchanged, because
        // getRegion is called with offerId alone and its result does not carry the caller's type;
        // for example queryRegion(2, id) answers on success with showRegion(2, ...).
        Subscription subscription = api.getRegion(offerId).map(new Func1<RegoinBean, RegoinViewBean>() {
            @Override
            public RegoinViewBean call(RegoinBean regoinBean) {
                return checkResult(BeanConverter.convertRegoin(regoinBean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RegoinViewBean>(true) {
                    @Override
                    protected void onSuccess(RegoinViewBean regoinViewBean) {
                        getView().showRegion(type, regoinViewBean);
                    }
                });
        // Adding the subscription to the inherited subscriptions keeps a handle on the in-flight
        // request alongside the presenter's other requests.
        subscriptions.add(subscription);
    }

    @Override
    public void queryCard(String cardNo) {
        getView().showLoading();
        Subscription subscription = api.getCardAuthInfo(cardNo).map(new Func1<CardInfoBean, CardViewBean>() {
            @Override
            public CardViewBean call(CardInfoBean cardInfoBean) {
                return checkResult(BeanConverter.convertCardInfo(cardInfoBean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CardViewBean>(true) {
                    @Override
                    protected void onSuccess(CardViewBean card) {
                        getView().showCard(card);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryHistory(String custId, String idNo) {
        getView().showLoading();
        // custId and idNo are passed to getHistory in the order received.
        Subscription subscription = api.getHistory(custId, idNo).map(new Func1<HistoryBean, HistoryViewBean>() {
            @Override
            public HistoryViewBean call(HistoryBean historyBean) {
                return checkResult(BeanConverter.convertHistory(historyBean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<HistoryViewBean>(true) {
                    @Override
                    protected void onSuccess(HistoryViewBean history) {
                        getView().hideLoading();
                        // hideLoading runs before showHistory so the indicator is gone by the time
                        // the view renders the history.
                        getView().showHistory(history);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryBox(String boxNo) {
        // Box and card lookups use parallel endpoints, getBoxAuthInfo and getCardAuthInfo, each
        // taking the single number string exactly as the caller passed it.
        Subscription subscription = api.getBoxAuthInfo(boxNo).map(new Func1<BoxInfoBean, BoxViewBean>() {
            @Override
            public BoxViewBean call(BoxInfoBean boxInfoBean) {
                return checkResult(BeanConverter.convertBoxInfo(boxInfoBean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BoxViewBean>(true) {
                    @Override
                    protected void onSuccess(BoxViewBean box) {
                        getView().hideLoading();
                        getView().showBox(box);
                    }
                });
        subscriptions.add(subscription);
    }
}
