/*
 * Contract for the login screen: the presenter requests a verification code for a phone, then
 * activates and logs in with that code, and the view shows each result.
 */
package com.mivinex.huhutong.presenter.login;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.bean.VerificationCodeViewBean;

public class LoginContract {
    public interface LoginView extends BaseView {
        void showVerificationCode(final VerificationCodeViewBean verificationCodeViewBean);

        void showLogin(LoginViewBean loginViewBean);
    }

    /**
     * Typed to LoginView, so getView returns these login callbacks.
     */
    public static abstract class LoginPresenterBase extends BasePresenter<LoginContract.LoginView> {
        public abstract void getVerificationCode(String phone);

        public abstract void activateAndLogin(String phoneInfo, String verificationCode);
    }
}
