/*
 * Implements the card presenter with RxJava chains over the shared ApiManager. Each public method
 * shows the loading state, runs its requests and conversions on the io scheduler, and hands the
 * checked result to the view on the Android main thread. changeBox is a single request mapped
 * through BeanConverter. loadCard runs three requests in sequence, each later one fed the
 * CardViewBean built from the earlier replies, and both methods add their subscription to the
 * inherited subscriptions collection.
 */
package com.mivinex.huhutong.mvp.box;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CardPresenterImpl extends CardContract.CardPresenter {

    /**
     * Obtained once from ApiManager.getInstance() in the constructor and used for every request
     * this presenter makes.
     */
    private final ApiManager service;

    public CardPresenterImpl() {
        service = ApiManager.getInstance();
    }

    @Override
    public void changeBox(UserInfoViewBean.BdInfoViewBean bdInfoViewBean, BoxViewBean boxViewBean) {
        getView().showLoading();
        // Nothing is sent until subscribe runs; subscribeOn moves the request and the map step
        // onto the io scheduler, and observeOn brings onSuccess back to the main thread so the
        // view calls are made there.
        Subscription subscription = service.changeBdBox(bdInfoViewBean, boxViewBean)
                .map(new Func1<CommonNetBean, ChangeBoxViewBean>() {
                    @Override
                    public ChangeBoxViewBean call(CommonNetBean commonNetBean) {
                        // The common reply is mapped by BeanConverter.convertChangeBox before
                        // checkResult.
                        return checkResult(BeanConverter.convertChangeBox(commonNetBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeBoxViewBean>(true) {
                    @Override
                    protected void onSuccess(ChangeBoxViewBean changeBoxViewBean) {
                        getView().hideLoading();
                        getView().showChangeBox(changeBoxViewBean);
                    }
                });
        // Kept in the inherited subscriptions collection so the pending request stays reachable
        // from the base presenter after this method returns.
        subscriptions.add(subscription);
    }

    @Override
    public void loadCard(String socId) {
        getView().showLoading();
        // Builds the three-step lookup without starting it: card info by socId, then the IMEI-use
        // check, then the card-number check by socId. flatMap makes each request wait for the
        // previous step's value, and an exception thrown in any step ends the chain with an error,
        // so later requests and onSuccess are skipped.
        Observable<CardViewBean> cardLookup = service.getBdCardAuthInfo(socId)
                .flatMap(new Func1<CardInfoBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(CardInfoBean cardInfoBean) {
                        return Observable.just(checkResult(BeanConverter.convertCardInfo(cardInfoBean)));
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean cardViewBean) {
                        // The parameter is final so the inner Func1 can capture it; that same
                        // CardViewBean instance is passed to mergeCardResult with this reply and
                        // then checked, so the next step keeps working on one object.
                        return service.checkCardImeiUsed(cardViewBean)
                                .map(new Func1<CommonNetBean, CardViewBean>() {
                                    @Override
                                    public CardViewBean call(CommonNetBean commonNetBean) {
                                        BeanConverter.mergeCardResult(commonNetBean, cardViewBean);
                                        return checkResult(cardViewBean);
                                    }
                                });
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean cardViewBean) {
                        return service.checkCardNumBySocId(cardViewBean)
                                .map(new Func1<CommonNetBean, CardViewBean>() {
                                    @Override
                                    public CardViewBean call(CommonNetBean commonNetBean) {
                                        BeanConverter.mergeCardResult(commonNetBean, cardViewBean);
                                        return checkResult(cardViewBean);
                                    }
                                });
                    }
                });
        Subscription subscription = cardLookup
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CardViewBean>(true) {
                    @Override
                    protected void onSuccess(CardViewBean cardViewBean) {
                        getView().hideLoading();
                        // The toast shows the message held by the bean after the last merge and
                        // check step.
                        ToastUtils.showShortToast(cardViewBean.getMsg());
                        getView().showCard(cardViewBean);
                    }
                });
        subscriptions.add(subscription);
    }
}
