/*
 * Declares the login screen's contract: the view callbacks that show results, and the abstract
 * presenter requests that an implementation runs and reports back through the matching show method
 * of the attached LoginView.
 */
package com.mivinex.huhutong.login.presenter;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.CheckCodeViewBean;
import com.mivinex.huhutong.view.bean.CheckPwdViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;

public class LoginContract {

    public interface LoginView extends BaseView {

        void showCheckCode(CheckCodeViewBean checkCodeViewBean);

        void showLogin(LoginViewBean loginViewBean);

        void showCheckPwd(CheckPwdViewBean checkPwdViewBean);

        /**
         * LoginPresenterImpl passes true here only when the phone entry's status equals 1; the
         * job-number method below is fed the same way.
         */
        void showPhoneStatus(boolean status);

        void showJobNumberStatus(boolean status);

        void showError(String message);

    }

    public static abstract class LoginPresenter extends BasePresenter<LoginView> {

        //检查 手机登陆的状态
        public abstract void checkPhoneLoginState();

        //验证手机
        public abstract void verifyPhone(String phoneNumber);

        public abstract void login(String account, String password);

        public abstract void checkPassword(String account, String password);

        public abstract void checkVerifyCode(String phoneNumber, String code);

    }

}
