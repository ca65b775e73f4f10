/*
 * The operator types a phone number, requests a code, then submits phone and code; LoginPresenter
 * does the network work and answers through showVerificationCode or showLogin. Both buttons share
 * one handler that checks the phone before looking at which was pressed. A successful login saves
 * the session data and the login type, then replaces the whole task with the home screen.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.login.LoginContract;
import com.mivinex.huhutong.presenter.login.LoginPresenter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.bean.VerificationCodeViewBean;

/**
 * 账号激活: asks for an SMS code for the operator's phone, activates with it and logs in again.
 */
public class AuthActivity extends BaseActivity implements LoginContract.LoginView, View.OnClickListener {
    private EditText etPhone;
    private EditText editCode;

    private LoginContract.LoginPresenterBase presenter;

    @Override
    protected void initView() {
        // Created and attached before the click listeners are set, so a click always finds a
        // presenter; detachView in onDestroy is its pair.
        presenter = new LoginPresenter();
        presenter.attachView(this);
        etPhone = (EditText) findViewById(R.id.et_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
        findViewById(R.id.btn_code).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("账号激活", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void onClick(View view) {
        // Validated before the switch, so an invalid phone blocks both the code request and the
        // commit.
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.isValidPhone(phone)) {
            ToastUtils.showShortToastSafe("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_code:
                presenter.getVerificationCode(phone);
                break;
            case R.id.btn_commit:
                String code = editCode.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtils.showShortToastSafe("请输入验证码");
                } else {
                    presenter.activateAndLogin(phone, code);
                }
                break;
        }
    }

    @Override
    public void showVerificationCode(VerificationCodeViewBean verificationCodeViewBean) {
        ToastUtils.showShortToastSafe("验证码已发送");
    }

    @Override
    public void showLogin(LoginViewBean loginViewBean) {
        session.saveLoginInfo(loginViewBean);
        // Stored right after the login info; the value is milliseconds since the epoch.
        session.setLastLoginTime(System.currentTimeMillis());
        new SPUtils("login_type").put("login_type", "2");
        // NEW_TASK together with CLEAR_TASK removes this and every earlier activity from the task,
        // so Back from the home screen does not return here.
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter lets go of this view while the activity
        // is still intact.
        presenter.detachView();
        super.onDestroy();
    }
}
