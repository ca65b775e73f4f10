/*
 * Runs the login screen, where a user signs in either with a phone number and a texted code or
 * with a job number and password, depending on which modes the presenter reports as allowed. The
 * mode flags start from fixed defaults in onResume and count as unknown until showPhoneStatus or
 * showJobNumberStatus sets inputReady. Until then, a login tap or a username edit asks the
 * presenter for the modes and posts a message, delayed by 500 ms, to the main-thread handler,
 * which replays the action. validateInput fills the username and password fields that the
 * presenter callbacks later reuse, and both success paths record a login type in the "login_type"
 * preferences before finishing this screen. Every resume also shows the privacy dialog until the
 * user has agreed to it.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.login.presenter.LoginContract;
import com.mivinex.huhutong.login.presenter.LoginPresenterImpl;
import com.mivinex.huhutong.util.DesUtils;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.util.UpperCaseTransformation;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.CheckCodeViewBean;
import com.mivinex.huhutong.view.bean.CheckPwdViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.widget.GetCodeDialog;
import com.mivinex.huhutong.view.widget.PrivacyPolicyDialog;

import java.util.HashMap;

/**
 * The activity is its own username text watcher, the presenter's view, and the listener for both
 * the code dialog and the privacy dialog.
 */
public class LoginActivity extends BaseActivity implements TextWatcher, LoginContract.LoginView, GetCodeDialog.GetCodeListener, PrivacyPolicyDialog.PrivacyPolicyListener {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pswd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_notic)
    TextView tvNotice;
    @BindView(R.id.login_finder)
    RelativeLayout mFinder;
    @BindView(R.id.login_location)
    RelativeLayout mLocation;
    @BindView(R.id.login_qrcode)
    RelativeLayout mQrcode;

    @BindView(R.id.login_authorize)
    RelativeLayout mAuthorize;

    private LoginContract.LoginPresenter loginPresenter;

    /**
     * Returns true for any string of exactly 11 characters whose first character is "1", and
     * checks nothing else about it; a null argument throws. afterTextChanged uses it as a looser
     * test next to StringUtils.isMobilePhone.
     */
    public static boolean isValidPhone(String phone) {
        return phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * onResume resets this to false, and showPhoneStatus replaces it with the presenter's answer.
     */
    private boolean phoneLoginAllowed;
    /**
     * Defaults to true on each resume, so the delayed retry in handler case 0 can still send a
     * job-number login when no status answer has arrived.
     */
    private boolean jobNumberLoginAllowed;
    /**
     * Either status callback alone sets this, so once the first answer arrives, the other flag
     * keeps its onResume default until its own answer comes.
     */
    private boolean inputReady;
    /**
     * Created the first time a code prompt is needed and reused by every later prompt.
     */
    private GetCodeDialog codeDialog;
    /**
     * Username held in the session when the screen was set up; showCheckPwd compares the entered
     * username against it.
     */
    private String savedUsername;
    /**
     * Both fields hold the values from the last validateInput call, or from onGetCode for the
     * username; password may already be in encrypted form.
     */
    private String username;
    private String password;

    /**
     * Passes the plain password and a fixed key string to DesUtils.encrypt and returns the result;
     * only validateInput calls it, and only for job-number logins.
     */
    private String encryptPassword(String pswd) {
        return DesUtils.encrypt("YOUR_KEY", pswd);
    }

    /**
     * Reads both inputs into fields, shows a toast for the first problem found, and returns true
     * only when a login may be sent. A phone number, when phone login is allowed, needs only a
     * non-empty password. Any other input is treated as a job number and needs a non-empty
     * username, a non-empty password and no lowercase letters. For example, a phone-shaped
     * username with an empty password and phone login on shows "请输入密码" and returns false.
     */
    private boolean validateInput() {
        boolean flag = false;
        // The transformation set in initData changes only the display, so the text itself is
        // upper-cased here.
        username = etUsername.getText().toString().toUpperCase();
        password = etPwd.getText().toString();

        // A phone number takes this branch only when phone login is allowed; otherwise it falls
        // through and is checked like a job number.
        if (StringUtils.isMobilePhone(username) && phoneLoginAllowed) {
            if (password.isEmpty()) {
                ToastUtils.showShortToast("请输入密码");
            } else {
                flag = true;
            }
        } else if (username.isEmpty()) {
            ToastUtils.showShortToast("请输入子工号");
        } else if (password.isEmpty()) {
            ToastUtils.showShortToast("请输入密码");
        } else if (StringUtils.hasLowercase(username)) {
            ToastUtils.showShortToast("用户名不能含有小写字母");
        } else {
            try {
                // Job-number logins send the password encrypted
                if (jobNumberLoginAllowed) {
                    // Overwrites the password field, so the later checkPassword, login and
                    // saveCredentials calls all receive the encrypted value.
                    password = encryptPassword(password);
                }
            } catch (Exception e) {
            }
            flag = true;
        }
        return flag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Created and attached here; onDestroy detaches and clears it.
        loginPresenter = new LoginPresenterImpl();
        loginPresenter.attachView(this);
    }

    @Override
    protected void initData(Bundle args) {
        showImageTitle(R.drawable.logo_actionbar, false);

        // Read once, at setup; a later change to the session's user code is not seen by
        // showCheckPwd.
        savedUsername = session.getSystemUserCode();
        etUsername.setText(savedUsername == null ? "" : savedUsername);
        etUsername.setTransformationMethod(new UpperCaseTransformation());
        // The listener is added after setText, so filling in the saved username does not open the
        // code dialog.
        etUsername.addTextChangedListener(this);
    }

    @OnClick({R.id.btn_login, R.id.login_finder, R.id.login_location, R.id.login_qrcode, R.id.login_authorize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Modes not known yet: ask for them and replay this tap after 500 ms. Removing any
                // pending message 0 first collapses repeated taps into a single retry.
                if (!inputReady) {
                    loginPresenter.checkPhoneLoginState();
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 500);
                    return;
                }

                // Handler case 0 repeats this same decision for the delayed retry.
                if (validateInput()) {
                    if (StringUtils.isMobilePhone(username)) {
                        if (phoneLoginAllowed) {
                            loginPresenter.checkVerifyCode(username, password);
                        } else {
                            ToastUtils.showShortToast("不允许手机号登录！");
                        }
                    } else {
                        if (jobNumberLoginAllowed) {
                            // Clears an earlier error first, because showError writes into this
                            // same view.
                            tvNotice.setText("");
                            loginPresenter.checkPassword(username, password);
                        } else {
                            ToastUtils.showShortToast("不允许工号登录！");
                        }
                    }
                }
                return;
            case R.id.login_finder:
                startActivity(new Intent(this, FindSatelliteActivity.class));
                return;
            case R.id.login_location:
                startActivity(new Intent(this, StationActivity.class));
                return;
            case R.id.login_qrcode:
                startActivity(new Intent(this, UpLoadQRCodeActivity.class));
                return;
            case R.id.login_authorize:
                startActivity(new Intent(this, AuthorizeActivity.class));
                return;
        }
    }

    @Override
    public void showJobNumberStatus(boolean allowed) {
        jobNumberLoginAllowed = allowed;
        inputReady = true;
    }

    @Override
    public void showPhoneStatus(boolean allowed) {
        phoneLoginAllowed = allowed;
        inputReady = true;
    }

    @Override
    public void showCheckPwd(CheckPwdViewBean bean) {
        // The full login goes ahead only for the user already stored in the session, and only
        // while a token exists. Anyone else has the session cleared, their entered username and
        // password (possibly encrypted) saved, and is sent to the activation notice screen. The
        // bean itself is not read.
        if (username.equals(savedUsername) && !StringUtils.isBlank(session.getToken())) {
            loginPresenter.login(username, password);
        } else {
            hideLoading();
            tvNotice.setText("");
            session.clear();
            session.saveCredentials(username, password);
            ToastUtils.showShortToastSafe("账号未激活，请进行激活操作");
            startActivity(new Intent(this, UserNoticeActivity.class));
        }
    }

    @Override
    public void showLogin(LoginViewBean bean) {
        // On a success code, this stores the login data and time, reports a "login" statistic,
        // records login type "2" and opens the home screen. The three listed codes take the same
        // activation path as showCheckPwd, and any other code has no effect here.
        if (ResponseCodeUtils.isSuccessCode(bean.getResultCode())) {
            session.saveLoginInfo(bean);
            session.setLastLoginTime(System.currentTimeMillis());
            HashMap<String, String> map = new HashMap<>();
            map.put("resType", "");
            StatisticsUtils.reportStatistics("login", map);

            new SPUtils("login_type").put("login_type", "2");
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (bean.getResultCode().equals("590009")||bean.getResultCode().equals("590011")||bean.getResultCode().equals("F00405")) {
            tvNotice.setText("");
            session.clear();
            session.saveCredentials(username, password);
            ToastUtils.showShortToastSafe("账号未激活，请进行激活操作");
            startActivity(new Intent(this, UserNoticeActivity.class));
        }
    }

    @Override
    public void showError(String error) {
        // The login paths clear this view before sending new requests, so the message stays only
        // until the next attempt.
        tvNotice.setText(error);
    }

    /**
     * Username text from the last edit made before the modes were known; handler case 1 tests it
     * once the delay ends.
     */
    private String pendingInput = "";

    // Runs a delayed login (0) or code prompt (1) once the login-mode check had time to answer
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Delayed login tap: reruns validation and dispatch with whatever flags are set by
                // now, even if no status answer has arrived, in which case the onResume defaults
                // apply.
                case 0:
                    if (validateInput()) {
                        if (StringUtils.isMobilePhone(username)) {
                            if (phoneLoginAllowed) {
                                loginPresenter.checkVerifyCode(username, password);
                            } else {
                                ToastUtils.showShortToast("不允许手机号登录！");
                            }
                        } else {
                            if (jobNumberLoginAllowed) {
                                tvNotice.setText("");
                                loginPresenter.checkPassword(username, password);
                            } else {
                                ToastUtils.showShortToast("不允许工号登录！");
                            }
                        }
                        return;
                    }
                    break;
                case 1:
                    // Delayed edit: shows the code dialog only if phone login is now allowed and
                    // the stored text passes isMobilePhone; unlike the direct path, it does not
                    // also try isValidPhone.
                    if (phoneLoginAllowed && StringUtils.isMobilePhone(pendingInput)) {
                        if (null == codeDialog) {
                            codeDialog = new GetCodeDialog(LoginActivity.this, LoginActivity.this);
                        }
                        codeDialog.show();
                    }
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before the modes are known, each edit asks for them again and reschedules message 1, so
        // only the last edit within 500 ms reaches the handler.
        if (!inputReady) {
            loginPresenter.checkPhoneLoginState();
            pendingInput = s.toString();
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 500);
        } else {
            // Once the modes are known, any input that passes isMobilePhone, or is 11 characters
            // starting with "1", opens the code dialog; with phone login off, edits do nothing
            // here.
            if (phoneLoginAllowed) {
                String inputStr = s.toString();
                if (StringUtils.isMobilePhone(inputStr)) {
                    if (null == codeDialog) {
                        codeDialog = new GetCodeDialog(LoginActivity.this, LoginActivity.this);
                    }
                    codeDialog.show();
                } else if (isValidPhone(inputStr)) {
                    if (null == codeDialog) {
                        codeDialog = new GetCodeDialog(LoginActivity.this, LoginActivity.this);
                    }
                    codeDialog.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A retry or code prompt still pending would run on this closed screen.
        handler.removeCallbacksAndMessages(null);
        if (loginPresenter != null) {
            // Detached after pending messages are dropped, so no queued action reaches a cleared
            // presenter.
            loginPresenter.detachView();
            loginPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showCheckCode(CheckCodeViewBean bean) {
        // Phone-code success: marks the session logged in, stores the phone, name and token from
        // the bean, records login type "1", and moves on to VerifyInfoActivity, finishing this
        // screen.
        session.setLogined(true);
        session.setFunctionaryPhone(bean.getPhone());
        session.setFunctionaryName(bean.getName());
        session.setToken(bean.getToken());
        SPUtils spUtils = new SPUtils("login_type");
        spUtils.put("login_type", "1");
        startActivity(new Intent(this, VerifyInfoActivity.class));
        finish();
    }

    /**
     * Replaced by a new dialog on each resume that needs one.
     */
    private PrivacyPolicyDialog privacyDialog;

    /**
     * Every resume resets the modes to job-number only until the server answers again, and marks
     * them not yet known, so the next tap or keystroke asks for them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        inputReady = false;
        phoneLoginAllowed = false;
        jobNumberLoginAllowed = true;

        // Shows the privacy dialog unless "login_privacy" holds "1", the value onAgree writes; any
        // exception while reading it also shows the dialog.
        try {
            SPUtils spUtils = new SPUtils("login_privacy");
            String loginPrivacy = spUtils.getString("login_privacy");
            Log.i("wsx---- = ", "loginPrivacy = " + loginPrivacy);
            if (loginPrivacy == null || !loginPrivacy.equals("1")) {
                privacyDialog = new PrivacyPolicyDialog(this, LoginActivity.this);
                Log.i("wsx---- = ", "mPrivacyPolicyDialog >>> show");
                privacyDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            privacyDialog = new PrivacyPolicyDialog(this, this);
            Log.i("wsx---- = ", "mPrivacyPolicyDialog >>> show");
            privacyDialog.show();
        }
    }

    @Override
    public void onLink() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    public void onAgree() {
        // Stores the "1" that onResume checks, so later resumes skip the dialog.
        SPUtils spUtils = new SPUtils("login_privacy");
        spUtils.put("login_privacy", "1");
    }

    @Override
    public void onExit() {
        // Declining ends this activity and then the whole process.
        finish();
        System.exit(0);
    }

    @Override
    public void onGetCode() {
        // Called from the code dialog. It takes the trimmed but not upper-cased username,
        // overwriting the username field, and asks the presenter to verify it as a phone number.
        username = etUsername.getText().toString().trim();
        loginPresenter.verifyPhone(username);
    }
}
