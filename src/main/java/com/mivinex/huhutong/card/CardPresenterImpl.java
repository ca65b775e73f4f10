/*
 * Loads and saves card data for the card screen through ApiManager. saveCard sends the change
 * request and shows the converted ChangeCardViewBean. loadCard runs three requests one after
 * another: the card auth info, then checkCardTermUsed, then checkCardNumByResNo. Each merges its
 * answer into the same CardViewBean and passes it through checkResult. Network work is subscribed
 * on the io scheduler, results arrive on the main thread, and each subscription is stored in the
 * inherited subscriptions collection.
 */
package com.mivinex.huhutong.card;

import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeCardViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;

public class CardPresenterImpl extends CardContract.CardPresenter {

    private final ApiManager model = ApiManager.getInstance();

    @Override
    public void saveCard(UserInfoViewBean.InfoViewBean preInfo, CardViewBean card) {
        Subscription subscription = model
                .changeCard(preInfo, card)
                .map(new Func1<CommonNetBean<Object>, ChangeCardViewBean>() {
                    @Override
                    public ChangeCardViewBean call(CommonNetBean<Object> dataBean) {
                        // Converted and checked before the switch to the main thread; if
                        // checkResult throws, the error goes to ResponseSubscriber's error path
                        // and showCardChange is not called.
                        return checkResult(BeanConverter.convertChangeCard(dataBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeCardViewBean>(true) {
                    @Override
                    protected void onSuccess(ChangeCardViewBean card) {
                        getView().hideLoading();
                        getView().showCardChange(card);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadCard(String cardNo) {
        getView().showLoading();
        // Each flatMap waits for the previous step's value, so the three requests run strictly in
        // order, and an error at any step skips the later requests and onSuccess.
        Subscription subscription = model
                .getCardAuthInfo(cardNo)
                .flatMap(new Func1<CardInfoBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(CardInfoBean bean) {
                        // Wrapped in Observable.just so the first checked conversion fits the
                        // flatMap chain; if checkResult throws here, the chain ends before
                        // checkCardTermUsed is called.
                        return Observable.just(checkResult(BeanConverter.convertCardInfo(bean)));
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean card) {
                        return model
                                .checkCardTermUsed(card)
                                .map(new Func1<CommonNetBean<Object>, CardViewBean>() {
                                    @Override
                                    public CardViewBean call(CommonNetBean<Object> dataBean) {
                                        // The return value of mergeCardResult is ignored and card
                                        // itself is returned, so the merge acts on card in place
                                        // and the same object carries every stage's result
                                        // forward.
                                        BeanConverter.mergeCardResult(dataBean, card);
                                        return checkResult(card);
                                    }
                                });
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean card) {
                        return model
                                .checkCardNumByResNo(card)
                                .map(new Func1<CommonNetBean<Object>, CardViewBean>() {
                                    @Override
                                    public CardViewBean call(CommonNetBean<Object> dataBean) {
                                        // Second merge into the same card; the checked card
                                        // returned here is the value onSuccess shows.
                                        BeanConverter.mergeCardResult(dataBean, card);
                                        return checkResult(card);
                                    }
                                });
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CardViewBean>(true) {
                    @Override
                    protected void onSuccess(CardViewBean card) {
                        // Pairs with the showLoading call made at the start of loadCard.
                        getView().hideLoading();
                        getView().showCard(card);
                    }
                });
        subscriptions.add(subscription);
    }
}
