/*
 * Runs the login screen's network requests and hands their results to the attached LoginView. Each
 * method builds an RxJava chain on the shared ApiManager and converts the response bean into a
 * view bean through BeanConverter. The work runs on the io scheduler, results are delivered on the
 * Android main thread, and the Subscription is added to the inherited subscriptions field.
 * verifyPhone is the one chain with two requests: its code request waits for the phone check to
 * emit. The ApiManager instance is fetched once in the constructor and used by every method.
 */
package com.mivinex.huhutong.login.presenter;

import android.util.Log;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.model.bean.CheckCodeBean;
import com.mivinex.huhutong.model.bean.CheckPwdBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.LoginBean;
import com.mivinex.huhutong.model.bean.PhoneLoginStateBean;
import com.mivinex.huhutong.model.bean.VerifyPhoneInfoBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.view.bean.BaseBean;
import com.mivinex.huhutong.view.bean.CheckCodeViewBean;
import com.mivinex.huhutong.view.bean.CheckPwdViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.bean.VerifyPhoneViewBean;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

public class LoginPresenterImpl extends LoginContract.LoginPresenter{

    /**
     * Set only in the constructor from ApiManager.getInstance(), so every request made by this
     * presenter goes through the same manager.
     */
    private final ApiManager api;

    public LoginPresenterImpl() {
        api = ApiManager.getInstance();
    }

    @Override
    public void checkPhoneLoginState() {
        Subscription subscribe = api.getPhoneLoginState()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<PhoneLoginStateBean>() {
                    @Override
                    public void call(PhoneLoginStateBean bean) {
                        // The status methods are called only for a non-null bean whose result code
                        // is exactly the string "200"; any other code leaves the view unchanged.
                        if (bean!=null){
                            if (bean.getResultCode().equals("200")) {

                                // A status of 1 maps to true and any other value to false, e.g.
                                // phone status 1 and job-number status 2 give
                                // showPhoneStatus(true) then showJobNumberStatus(false).
                                getView().showPhoneStatus(bean.getData().getPhone().getStatus()==1);
                                getView().showJobNumberStatus(bean.getData().getJobNumber().getStatus()==1);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only writes an info log; neither status method is
                        // called.
                        Log.i("LoginPresenter","call: ");
                    }
                });
        // Each call adds a new subscription; this method cancels none of the earlier ones.
        subscriptions.add(subscribe);


    }

    @Override
    public void verifyPhone(final String phoneNumber) {
        //显示加载框
        getView().showLoading();

        // phoneNumber is final because the anonymous flatMap function captures it to send the
        // second request.
        Subscription subscribe = api.checkPhone(phoneNumber)
                .map(new Func1<VerifyPhoneInfoBean, VerifyPhoneViewBean>() {
                    @Override
                    public VerifyPhoneViewBean call(VerifyPhoneInfoBean verifyPhoneInfoBean) {
                        return checkResult(BeanConverter.convertVerifyPhone(verifyPhoneInfoBean));
                    }
                })
                .flatMap(new Func1<VerifyPhoneViewBean, Observable<BaseBean>>() {
                    // The converted phone-check bean is not read here; flatMap only orders the
                    // code request after the phone check has emitted a value.
                    @Override
                    public Observable<BaseBean> call(VerifyPhoneViewBean viewBean) {
                        //请求获取验证码
                        return api.getCode(phoneNumber)
                                .map(new Func1<CommonNetBean, BaseBean>() {
                                    @Override
                                    public BaseBean call(CommonNetBean commonNetBean) {

                                        return checkResult(BeanConverter.convertBase(commonNetBean));
                                    }
                                });
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseBean>(false) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {

                        getView().hideLoading();

                        // The toast shows the message from the code request's response, not the
                        // phone check's.
                        ToastUtils.showShortToast(baseBean.getMsg());
                    }
                });
        subscriptions.add(subscribe);


    }

    @Override
    public void login(String account, String password) {

        // No showLoading is called and no checkResult is applied before the converted bean reaches
        // onSuccess.
        Subscription subscribe = api.login(account, password)
                .map(new Func1<LoginBean, LoginViewBean>() {
                    @Override
                    public LoginViewBean call(LoginBean loginBean) {
                        return BeanConverter.convertLogin(loginBean);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LoginViewBean>(false) {

                    @Override
                    protected void onSuccess(LoginViewBean loginViewBean) {

                        getView().hideLoading();

                        getView().showLogin(loginViewBean);
                    }
                });

        subscriptions.add(subscribe);
    }

    @Override
    public void checkPassword(String account, String password) {

        // The loading indicator is shown before the request; only the failure branch below hides
        // it.
        getView().showLoading();

        Subscription subscribe = api.checkPassword(account, password)
                .map(new Func1<CheckPwdBean, CheckPwdViewBean>() {

                    @Override
                    public CheckPwdViewBean call(CheckPwdBean checkPwdBean) {

                        return BeanConverter.convertCheckPwd(checkPwdBean);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CheckPwdViewBean>(false) {
                    @Override
                    protected void onSuccess(CheckPwdViewBean checkPwdViewBean) {

                        // A success code per ResponseCodeUtils goes straight to showCheckPwd and
                        // returns, so hideLoading runs only on the other branch, which passes the
                        // bean's message to showError.
                        if (ResponseCodeUtils.isSuccessCode(checkPwdViewBean.getResultCode())){

                            getView().showCheckPwd(checkPwdViewBean);
                            return;
                        }

                        getView().hideLoading();

                        getView().showError(checkPwdViewBean.getMsg());
                    }
                });

                subscriptions.add(subscribe);
    }

    @Override
    public void checkVerifyCode(String phoneNumber, String code) {

        getView().showLoading();

        Subscription subscribe = api.checkCode(phoneNumber,code)
                .map(new Func1<CheckCodeBean, CheckCodeViewBean>() {
                    @Override
                    public CheckCodeViewBean call(CheckCodeBean checkCodeBean) {

                        return checkResult(BeanConverter.convertCheckCode(checkCodeBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CheckCodeViewBean>(false) {
                    @Override
                    protected void onSuccess(CheckCodeViewBean checkCodeViewBean) {

                        // hideLoading pairs with the showLoading at the start of this method
                        // before the converted bean is handed to showCheckCode.
                        getView().hideLoading();

                        getView().showCheckCode(checkCodeViewBean);
                    }
                });
        subscriptions.add(subscribe);
    }
}
