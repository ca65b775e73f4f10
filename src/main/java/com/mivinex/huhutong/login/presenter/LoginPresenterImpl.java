package com.mivinex.huhutong.login.presenter;

import android.util.Log;

import com.blankj.utilcode.utils.k;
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

import rx.b.b;
import rx.b.e;
import rx.b_2;
import rx.i;

public class LoginPresenterImpl extends LoginContract.LoginPresenter{

    private final ApiManager api;

    public LoginPresenterImpl() {
        api = ApiManager.getInstance();
    }

    @Override
    public void checkPhoneLoginState() {
        api.getPhoneLoginState()
                .b(rx.e.a.b())
                .a(rx.a.b.a.a())
                .a(new b<PhoneLoginStateBean>() {
                    @Override
                    public void call(PhoneLoginStateBean bean) {
                        if (bean!=null){
                            // The code is compared as the literal "200", not through
                            // ResponseCodeUtils, so getResultCode() must not return null here. A
                            // null bean or any other code leaves the view unchanged.
                            if (bean.getResultCode().equals("200")) {

                                // A status of exactly 1 maps to true and every other value to
                                // false. getData() and its phone and job number objects must be
                                // non-null.
                                getView().showPhoneStatus(bean.getData().getPhone().getStatus()==1);
                                getView().showJobNumberStatus(bean.getData().getJobNumber().getStatus()==1);
                            }
                        }
                    }
                }, new b<Throwable>() {
                    // Failures are only logged; the view gets no error or status update.
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("LoginPresenter","call: ");
                    }
                });


    }

    @Override
    public void verifyPhone(final String phoneNumber) {
        //显示加载框
        getView().showLoading();

        // The code request runs only after the phone check's converted result has passed
        // checkResult. The check's own view bean is not used beyond that.
        api.checkPhone(phoneNumber)
                .b(new e<VerifyPhoneInfoBean, VerifyPhoneViewBean>() {
                    @Override
                    public VerifyPhoneViewBean call(VerifyPhoneInfoBean verifyPhoneInfoBean) {
                        return (VerifyPhoneViewBean) checkResult(BeanConverter.convertVerifyPhone(verifyPhoneInfoBean));
                    }
                })
                .a(new e<VerifyPhoneViewBean, b_2<BaseBean>>() {
                    @Override
                    public b_2<BaseBean> call(VerifyPhoneViewBean viewBean) {
                        //请求获取验证码
                        return api.getCode(phoneNumber)
                                .b(new e<CommonNetBean, BaseBean>() {
                                    @Override
                                    public BaseBean call(CommonNetBean commonNetBean) {

                                        return (BaseBean) checkResult(BeanConverter.convertBase(commonNetBean));
                                    }
                                });
                    }
                })
                .b(rx.e.a.b())
                .a(rx.a.b.a.a())
                .b(new ResponseSubscriber<BaseBean>(false) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {

                        getView().hideLoading();

                        k.b(baseBean.getMsg());
                    }
                });


    }

    @Override
    public void login(String account, String password) {

        // This subscription is kept in subscriptions, unlike those made in verifyPhone and
        // checkVerifyCode.
        i subscribe = api.login(account, password)
                .b(new e<LoginBean, LoginViewBean>() {
                    @Override
                    public LoginViewBean call(LoginBean loginBean) {
                        return BeanConverter.convertLogin(loginBean);
                    }
                })
                .b(rx.e.a.b())
                .a(rx.a.b.a.a())
                .b(new ResponseSubscriber<LoginViewBean>(false) {

                    @Override
                    protected void onSuccess(LoginViewBean loginViewBean) {

                        getView().hideLoading();

                        getView().showLogin(loginViewBean);
                    }
                });

        subscriptions.a(subscribe);
    }

    @Override
    public void checkPassword(String account, String password) {

        getView().showLoading();

        i subscribe = api.checkPassword(account, password)
                .b(new e<CheckPwdBean, CheckPwdViewBean>() {

                    @Override
                    public CheckPwdViewBean call(CheckPwdBean checkPwdBean) {

                        return BeanConverter.convertCheckPwd(checkPwdBean);
                    }
                })
                .b(rx.e.a.b())
                .a(rx.a.b.a.a())
                .b(new ResponseSubscriber<CheckPwdViewBean>(false) {
                    @Override
                    protected void onSuccess(CheckPwdViewBean checkPwdViewBean) {

                        // On a success code the loading indicator stays shown and showCheckPwd is
                        // called. Only the failure path hides it before showing the server
                        // message.
                        if (ResponseCodeUtils.isSuccessCode(checkPwdViewBean.getResultCode())){

                            getView().showCheckPwd(checkPwdViewBean);
                            return;
                        }

                        getView().hideLoading();

                        getView().showError(checkPwdViewBean.getMsg());
                    }
                });

                subscriptions.a(subscribe);
    }

    @Override
    public void checkVerifyCode(String phoneNumber, String code) {

        getView().showLoading();

        // The converted bean passes through checkResult before onSuccess hands it to
        // showCheckCode.
        api.checkCode(phoneNumber,code)
                .b(new e<CheckCodeBean, CheckCodeViewBean>() {
                    @Override
                    public CheckCodeViewBean call(CheckCodeBean checkCodeBean) {

                        return (CheckCodeViewBean) checkResult(BeanConverter.convertCheckCode(checkCodeBean));
                    }
                })
                .b(rx.e.a.b())
                .a(rx.a.b.a.a())
                .b(new ResponseSubscriber<CheckCodeViewBean>(false) {
                    @Override
                    protected void onSuccess(CheckCodeViewBean checkCodeViewBean) {

                        getView().hideLoading();

                        getView().showCheckCode(checkCodeViewBean);
                    }
                });
    }
}
