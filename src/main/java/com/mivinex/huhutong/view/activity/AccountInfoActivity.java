/*
 * Shows the signed-in user's account screen and handles its two actions: changing the password and
 * logging out. Each button opens a dialog that is created on first use and then reused. The
 * password dialog returns three inputs to pswChangeListener, which validates them, encrypts the
 * old and new values, and hands them to the attached VerifyPresenter. The presenter reports
 * success through showResult, which stores the new password in the session and closes the dialog.
 * Confirming logout clears the login state, opens LoginActivity in a fresh task and finishes this
 * screen.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.verify.VerifyContract;
import com.mivinex.huhutong.presenter.verify.VerifyPresenter;
import com.mivinex.huhutong.util.DesUtils;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.widget.ChangePswDialog;
import com.mivinex.huhutong.view.widget.CircleImageView;
import com.mivinex.huhutong.view.widget.ExitDialog;

import java.util.HashMap;

/**
 * 账号信息界面
 */
public class AccountInfoActivity extends BaseActivity implements VerifyContract.View {

    @BindView(R.id.iv_avtar)
    CircleImageView ivAvtar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_change_psw)
    Button btnChangePsw;
    @BindView(R.id.btn_exit)
    Button btnExit;

    /**
     * Created and attached in initView; detached and nulled in onDestroy.
     */
    private VerifyContract.Presenter presenter;
    /**
     * Both dialogs start null and are built lazily. The same instance is reused on later clicks,
     * so showResult can clear and dismiss the dialog the user typed into.
     */
    private ChangePswDialog changePswDialog = null;
    private ExitDialog logoutDialog = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountinfo;
    }

    @Override
    protected void initView() {
        // Attaching this activity as the view lets the presenter call back into showResult.
        presenter = new VerifyPresenter();
        // 绑定视图
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("账号信息", true);
        // Only the name field is filled here, from the session's system user code; the id and
        // phone views are left as the layout sets them.
        tvName.setText(session.getSystemUserCode());
    }

    @OnClick({R.id.btn_change_psw, R.id.btn_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_psw:
                showChangePswDialog();
                break;
            case R.id.btn_exit:
                showLogoutDialog();
                break;
        }
    }

    /**
     * 检查输入
     */
    private boolean checkPasswordInput(String originPassword, String newPassword, String confirmPassword) {
        // The checks run in order and stop at the first failure, so at most one toast appears. For
        // example, mismatched entries report the mismatch even if both are also too weak.
        boolean ret = false;
        if (newPassword.equals(confirmPassword) == false) {
            ToastUtils.showShortToastSafe("两次输入的密码不一致！");
        } else if (StringUtils.isStrongPassword(newPassword) == false
                || StringUtils.isStrongPassword(confirmPassword) == false) {
            ToastUtils.showShortToastSafe("输入的密码格式不正确！");
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * 加密
     */
    private String encodePassword(String psw) {
        // Both the original and the new password pass through this before reaching the presenter.
        return DesUtils.encrypt("CHANGEME", psw);
    }






    /**
     * 显示修改密码对话框
     */
    private void showChangePswDialog() {
        if (null == changePswDialog) {
            changePswDialog = new ChangePswDialog(this, pswChangeListener);
        }
        changePswDialog.show();
    }

    /**
     * 显示注销登录对话框
     */
    private void showLogoutDialog() {
        if (null == logoutDialog) {
            logoutDialog = new ExitDialog(this, logoutListener);
        }
        logoutDialog.show();
    }




    @Override
    protected void onDestroy() {
        // Detaching first stops the presenter from calling back into a destroyed activity.
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }


    /**
     * 退出监听事件
     */
    private ExitDialog.ExitListener logoutListener = new ExitDialog.ExitListener() {
        @Override
        public void onExit() {
            HashMap<String, String> params = new HashMap<>();
            params.put("resType", "");
            StatisticsUtils.reportStatistics("signOut", params);

            Intent intent = new Intent(AccountInfoActivity.this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing activity stack, so Back from
            // the login screen cannot return to signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The session flag and the stored login type are reset before the login screen starts.
            session.setLogined(false);
            SPUtils preferences = new SPUtils("login_type");
            preferences.put("login_type", "");
            startActivity(intent);
            finish();
        }

    };
    /**
     * 修改密码监听事件
     */
    private ChangePswDialog.ChangePswListener pswChangeListener = new ChangePswDialog.ChangePswListener() {

        @Override
        public void onSubmit(String originPassword, String newPassword, String confirmPassword) {
            if (checkPasswordInput(originPassword, newPassword, confirmPassword)) {
                String encodedOrigin = encodePassword(originPassword);
                // checkPasswordInput has already required confirmPassword to equal newPassword, so
                // encrypting either one gives the same value.
                String encodedNew = encodePassword(confirmPassword);
                presenter.submit(encodedOrigin, encodedNew);
            }
        }

    };

    @Override
    public void showResult(String newPassword) {
        ToastUtils.showShortToastSafe("修改成功");
        session.setPassword(newPassword);
        // changePswDialog is non-null here because a submit can only come from that dialog after
        // it was created.
        changePswDialog.clearInputs();
        changePswDialog.dismiss();

    }
}
