/*
 * Handles box saving and box lookup against the ApiManager singleton, mapping each reply through
 * BeanConverter and checkResult before it reaches the view. The lookup is a chain of three
 * requests: each later request takes the BoxViewBean built by the earlier one and merges its reply
 * into that same bean. Work runs on the io scheduler and callbacks on the Android main thread.
 * Each Subscription joins the inherited subscriptions collection.
 */
package com.mivinex.huhutong.presenter.box2;

import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.model.bean.BoxInfoBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BoxPresenterImpl extends BoxContract.Presenter {
    private final ApiManager model;

    public BoxPresenterImpl() {
        model = ApiManager.getInstance();
    }

    @Override
    public void saveBox(UserInfoViewBean.InfoViewBean infoViewBean, BoxViewBean viewBean) {
        // Loading is shown before the save request and hidden in onSuccess just before
        // showChangeBox.
        getView().showLoading();
        Subscription subscription = model.changeBox(infoViewBean, viewBean)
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
                        getView().showChangeBox(changeBoxViewBean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryBox(String stbID) {
        // Loading is shown once for the whole three-step chain and hidden only in the final
        // onSuccess.
        getView().showLoading();
        Subscription subscribe = model.getBoxAuthInfo(stbID)
                .flatMap(new Func1<BoxInfoBean, Observable<BoxViewBean>>() {
                    @Override
                    public Observable<BoxViewBean> call(BoxInfoBean boxInfoBean) {
                        BoxViewBean viewBean = BeanConverter.convertBoxInfo(boxInfoBean);
                        return Observable.just(checkResult(viewBean));
                    }
                })
                .flatMap(
                        new Func1<BoxViewBean, Observable<BoxViewBean>>() {
                            @Override
                            public Observable<BoxViewBean> call(final BoxViewBean viewBean) {
                                // Step two needs the bean from step one, so checkBoxTermUsed
                                // starts only after the auth lookup has emitted. mergeBoxResult
                                // writes its reply into that same bean, which is then checked and
                                // passed on.
                                return model.checkBoxTermUsed(viewBean)
                                        .map(new Func1<CommonNetBean, BoxViewBean>() {
                                            @Override
                                            public BoxViewBean call(CommonNetBean commonNetBean) {
                                                BeanConverter.mergeBoxResult(commonNetBean, viewBean);
                                                return checkResult(viewBean);
                                            }
                                        });

                            }
                        })
                .flatMap(
                        new Func1<BoxViewBean, Observable<BoxViewBean>>() {
                            @Override
                            public Observable<BoxViewBean> call(final BoxViewBean viewBean) {
                                // Step three repeats the pattern with checkBoxNum, so the bean
                                // that reaches showBox carries the auth info plus both merged
                                // replies. An error raised in any stage ends the chain before
                                // onSuccess.
                                return model.checkBoxNum(viewBean)
                                        .map(new Func1<CommonNetBean, BoxViewBean>() {
                                            @Override
                                            public BoxViewBean call(CommonNetBean commonNetBean) {
                                                BeanConverter.mergeBoxResult(commonNetBean, viewBean);
                                                return checkResult(viewBean);
                                            }
                                        });

                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BoxViewBean>(true) {
                    @Override
                    protected void onSuccess(BoxViewBean viewBean) {
                        getView().hideLoading();
                        getView().showBox(viewBean);
                    }
                });
        subscriptions.add(subscribe);
    }
}
