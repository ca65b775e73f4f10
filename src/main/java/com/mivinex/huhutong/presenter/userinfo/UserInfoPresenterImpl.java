/*
 * Implements the user-info presenter over the shared ApiManager with RxJava. changeBoxToBd sends
 * one request whose reply is converted by BeanConverter.convertChangeBox and checked. loadCard
 * chains three requests for card info, the IMEI-use check and the card-number check, threading one
 * CardViewBean through them. Requests and conversions run on the io scheduler, results reach the
 * view on the main thread, and each subscription goes into the inherited subscriptions collection.
 */
package com.mivinex.huhutong.presenter.userinfo;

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

public class UserInfoPresenterImpl extends UserInfoContract.UserInfoPresenter {

    private final ApiManager service;

    public UserInfoPresenterImpl() {
        service = ApiManager.getInstance();
    }

    @Override
    public void changeBoxToBd(UserInfoViewBean.InfoViewBean infoViewBean, BoxViewBean boxViewBean) {
        getView().showLoading();
        // The request carries the InfoViewBean together with the box; observeOn returns to the
        // main thread before onSuccess touches the view and shows a toast.
        Subscription subscription = service.changeBoxToBd(infoViewBean, boxViewBean)
                .map(new Func1<CommonNetBean, ChangeBoxViewBean>() {
                    @Override
                    public ChangeBoxViewBean call(CommonNetBean commonNetBean) {
                        return checkResult(BeanConverter.convertChangeBox(commonNetBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeBoxViewBean>(true) {
                    @Override
                    protected void onSuccess(ChangeBoxViewBean changeBoxViewBean) {
                        getView().hideLoading();
                        ToastUtils.showShortToast("");
                        getView().showChangeBox(changeBoxViewBean);
                    }
                });
        // Added to the inherited subscriptions collection so the request stays reachable after
        // this method returns.
        subscriptions.add(subscription);
    }

    @Override
    public void loadCard(String socId) {
        getView().showLoading();
        // Defined first and subscribed below; flatMap makes each request start only after the step
        // before it has produced a checked bean, and an exception in any step ends the chain with
        // an error, skipping the remaining requests and onSuccess.
        Observable<CardViewBean> cardLookup = service.getBdCardAuthInfo(socId)
                .flatMap(new Func1<CardInfoBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(CardInfoBean cardInfoBean) {
                        // Observable.just wraps the already converted and checked bean so it can
                        // enter flatMap; no request is made in this step.
                        return Observable.just(checkResult(BeanConverter.convertCardInfo(cardInfoBean)));
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean cardViewBean) {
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
                        // Runs after the IMEI-use step; the captured bean, already passed to
                        // mergeCardResult with that reply, is sent, merged with this reply, and
                        // checked again.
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
                        // The toast text is the message on the bean after the final merge and
                        // check.
                        ToastUtils.showShortToast(cardViewBean.getMsg());
                        getView().showCard(cardViewBean);
                    }
                });
        subscriptions.add(subscription);
    }
}
