/*
 * Drives the login screen over RxJava. Each action shows loading, runs an ApiManager request on
 * the io scheduler, converts the reply to a view bean checked by checkResult, and then on the main
 * thread hides loading and hands the bean to the view. Activation chains straight into a login
 * that reads its credentials back from UserSession. Every subscription goes into the presenter's
 * container, so detachView cancels it.
 */
package com.mivinex.huhutong.presenter.login;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.bean.ActiveBean;
import com.mivinex.huhutong.model.bean.LoginBean;
import com.mivinex.huhutong.model.bean.VerificationCodeBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.view.bean.ActiveViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.bean.VerificationCodeViewBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends LoginContract.LoginPresenterBase {
    private final ApiManager httpService;
    private final UserSession sessionManager;

    /**
     * Both collaborators come from shared singletons when the presenter is built.
     */
    public LoginPresenter() {
        httpService = ApiManager.getInstance();
        sessionManager = UserSession.getInstance();
    }

    @Override
    public void getVerificationCode(String phone) {
        // Requires attachView first, because getView and subscriptions are only set there.
        getView().showLoading();
        Subscription subscription = httpService.getVerificationCode(phone)
                .map(new Func1<VerificationCodeBean, VerificationCodeViewBean>() {
                    @Override
                    public VerificationCodeViewBean call(VerificationCodeBean verificationCodeBean) {
                        // A failing result code throws here, so the subscriber gets an error and
                        // onSuccess, including hideLoading, is skipped.
                        return checkResult(BeanConverter.convertVerificationCode(verificationCodeBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<VerificationCodeViewBean>(true) {
                    @Override
                    protected void onSuccess(VerificationCodeViewBean verificationCode) {
                        getView().hideLoading();
                        getView().showVerificationCode(verificationCode);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void activateAndLogin(final String phoneInfo, String verificationCode) {
        getView().showLoading();
        Subscription subscription = httpService.activate(phoneInfo, verificationCode)
                .flatMap(new Func1<ActiveBean, Observable<ActiveViewBean>>() {
                    @Override
                    public Observable<ActiveViewBean> call(ActiveBean activeBean) {
                        // Wrapping the checked bean in Observable.just turns a bad activation
                        // result into an error that stops the chain before any login request.
                        return Observable.just(checkResult(BeanConverter.convertActive(activeBean)));
                    }
                })
                .flatMap(new Func1<ActiveViewBean, Observable<LoginViewBean>>() {
                    @Override
                    public Observable<LoginViewBean> call(ActiveViewBean activeViewBean) {
                        ToastUtils.showShortToastSafe("激活成功，正在重试登录");
                        // Stores the activation token, the phone and the current time in
                        // milliseconds; the login below reads its user code and password from the
                        // session, so this must run first.
                        sessionManager.saveLoginSession(activeViewBean.getLoginToken(), phoneInfo, System.currentTimeMillis());
                        // The login reply is checked as well, so only a successful login reaches
                        // showLogin.
                        return httpService.login(sessionManager.getSystemUserCode(), sessionManager.getPassword())
                                .map(new Func1<LoginBean, LoginViewBean>() {
                                    @Override
                                    public LoginViewBean call(LoginBean loginBean) {
                                        return checkResult(BeanConverter.convertLogin(loginBean));
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LoginViewBean>(true) {
                    @Override
                    protected void onSuccess(LoginViewBean login) {
                        getView().hideLoading();
                        getView().showLogin(login);
                    }
                });

        subscriptions.add(subscription);
    }
}
