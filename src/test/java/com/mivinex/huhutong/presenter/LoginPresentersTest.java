/*
 * Tests the log-in side presenters: password check and job-number log-in, phone-code log-in,
 * activation by SMS code, device re-authorisation, password change, and update checks. Passwords
 * are passed in the form Store.appPassword produces. Codes the server issues are read back from
 * the store's phoneCodes and smsCodes maps, so each code test follows the real order of requesting
 * a code and then submitting it. Several tests first change store or session state (log-in flags,
 * version, operator password, saved credentials) and then check what the view received.
 */
package com.mivinex.huhutong.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.drawer.DrawerContract;
import com.mivinex.huhutong.drawer.DrawerPresenterImpl;
import com.mivinex.huhutong.login.presenter.LoginContract;
import com.mivinex.huhutong.login.presenter.LoginPresenterImpl;
import com.mivinex.huhutong.model.bean.AuthService;
import com.mivinex.huhutong.model.bean.UpGrade;
import com.mivinex.huhutong.presenter.login.LoginPresenter;
import com.mivinex.huhutong.presenter.reauth.ReAuthorizeContract;
import com.mivinex.huhutong.presenter.reauth.ReAuthorizePresenter;
import com.mivinex.huhutong.presenter.upgrade.UpgradeContract;
import com.mivinex.huhutong.presenter.upgrade.UpgradePresenter;
import com.mivinex.huhutong.presenter.verify.VerifyContract;
import com.mivinex.huhutong.presenter.verify.VerifyPresenter;
import com.mivinex.huhutong.util.DesUtils;
import com.mivinex.huhutong.view.bean.CheckCodeViewBean;
import com.mivinex.huhutong.view.bean.CheckPwdViewBean;
import com.mivinex.huhutong.view.bean.DrawerBean;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;

import org.junit.Test;

import java.util.List;

import stubserver.Store;

/** Log-in, activation, password, update and drawer presenters. */
public class LoginPresentersTest extends PresenterTestBase {

    /**
     * Each test gets a fresh presenter attached to the recorder's LoginView, so recorded calls
     * never leak between tests.
     */
    private LoginPresenterImpl loginPresenter(Recorder rec) {
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(rec.view(LoginContract.LoginView.class));
        return presenter;
    }

    @Test
    public void checkPasswordThenLoginHandsLoginInfoToView() {
        Recorder rec = new Recorder();
        LoginPresenterImpl presenter = loginPresenter(rec);
        // checkPassword runs before login, as on the screen, and must answer with result code "0".
        presenter.checkPassword("GH0001", Store.appPassword("Abc12345"));
        assertEquals("0", rec.<CheckPwdViewBean>arg("showCheckPwd").getResultCode());
        presenter.login("GH0001", Store.appPassword("Abc12345"));
        LoginViewBean login = rec.arg("showLogin");
        assertEquals("GH0001", login.getSystemUserCode());
        assertEquals("1101", login.getOrgId());
        boolean open = false;
        // ORs over the whole function list, so open is true if any entry has code 2191, regardless
        // of its position.
        for (FunctionListViewBean f : login.getList()) open |= "2191".equals(f.getFunctionCode());
        assertTrue(open);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Recorder rec = new Recorder();
        // A wrong password is reported through showError with the server's text, not as a toast,
        // and showCheckPwd is never called.
        loginPresenter(rec).checkPassword("GH0001", Store.appPassword("wrong"));
        assertEquals("密码错误", rec.arg("showError"));
        assertFalse(rec.called("showCheckPwd"));
    }

    @Test
    public void phoneLoginStateReachesView() {
        // Store flags 0 and 1 must reach the view as false for phone log-in and true for
        // job-number log-in.
        store.setPhoneLoginState(0, 1);
        Recorder rec = new Recorder();
        loginPresenter(rec).checkPhoneLoginState();
        assertEquals(false, rec.<Boolean>arg("showPhoneStatus"));
        assertEquals(true, rec.<Boolean>arg("showJobNumberStatus"));
    }

    @Test
    public void phoneCodeLoginHandsTokenToView() {
        Recorder rec = new Recorder();
        LoginPresenterImpl presenter = loginPresenter(rec);
        presenter.verifyPhone("13900000001");
        assertEquals("验证码已发送", lastToast());
        // The code is read from the store's phoneCodes, where the server recorded it during
        // verifyPhone. The returned token must equal the inspector's stored token.
        presenter.checkVerifyCode("13900000001", store.phoneCodes.get("13900000001"));
        CheckCodeViewBean bean = rec.arg("showCheckCode");
        assertEquals("王核查", bean.getName());
        assertEquals(store.inspector("13900000001").token, bean.getToken());
    }

    @Test
    public void unregisteredPhoneIsRefused() {
        Recorder rec = new Recorder();
        loginPresenter(rec).verifyPhone("13900000009");
        assertEquals("该手机号未登记", lastToast());
        // The refusal is reported by toast, and hideLoading is never called on this path.
        assertFalse(rec.called("hideLoading"));
    }

    @Test
    public void activationThenLoginSavesToken() {
        // activateAndLogin receives only the phone and the code, yet the log-in comes back as
        // GH0003. The operator's store password and the UserSession credentials are therefore set
        // to the same value first.
        store.operator("GH0003").password = Store.appPassword("Pwd33333");
        UserSession.getInstance().saveCredentials("GH0003", Store.appPassword("Pwd33333"));
        Recorder rec = new Recorder();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(rec.view(com.mivinex.huhutong.presenter.login.LoginContract.LoginView.class));
        presenter.getVerificationCode("13800000003");
        assertTrue(rec.called("showVerificationCode"));
        presenter.activateAndLogin("13800000003", store.smsCodes.get("13800000003"));
        assertEquals("GH0003", rec.<LoginViewBean>arg("showLogin").getSystemUserCode());
        assertTrue(store.operator("GH0003").activated);
        // After activation the operator is flagged as activated, and the token saved in
        // UserSession must match the one the store issued.
        assertEquals(store.operator("GH0003").loginToken, UserSession.getInstance().getToken());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        UserSession.getInstance().saveCredentials("GH0003", Store.appPassword("x"));
        Recorder rec = new Recorder();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(rec.view(com.mivinex.huhutong.presenter.login.LoginContract.LoginView.class));
        // A code that was never issued is refused, and the operator must stay unactivated.
        presenter.activateAndLogin("13800000003", "000000");
        assertEquals("短信验证码错误", lastToast());
        assertFalse(store.operator("GH0003").activated);
    }

    @Test
    public void reAuthorizeHandsAnswerToView() {
        Recorder rec = new Recorder();
        ReAuthorizePresenter presenter = new ReAuthorizePresenter();
        presenter.attachView(rec.view(ReAuthorizeContract.ReAuthorizeView.class));
        // An opened box is authorised and recorded in reauthorized. Box 10001234581 is refused,
        // and its message arrives inside the AuthService bean on showAuthService rather than as a
        // toast.
        presenter.reAuthorize("10001234565");
        assertEquals("0", rec.<AuthService>arg("showAuthService").getResultCode());
        assertTrue(store.reauthorized.contains("10001234565"));
        presenter.reAuthorize("10001234581");
        assertEquals("该设备未开户，无法授权", rec.<AuthService>arg("showAuthService").getResultMessage());
    }

    @Test
    public void changePasswordStoresNewPassword() {
        // Logs in first so the password change is made for GH0001.
        login("GH0001", "Abc12345");
        Recorder rec = new Recorder();
        VerifyPresenter presenter = new VerifyPresenter();
        presenter.attachView(rec.view(VerifyContract.View.class));
        // Both old and new passwords are DES-encrypted with the same key. The view receives the
        // encrypted new value, while the store keeps it in appPassword form.
        String newPassword = DesUtils.encrypt("CHANGEME", "New12345");
        presenter.submit(DesUtils.encrypt("CHANGEME", "Abc12345"), newPassword);
        assertEquals(newPassword, rec.arg("showResult"));
        assertEquals(Store.appPassword("New12345"), store.operator("GH0001").password);
        // Resubmitting the original password now fails, because the first submit replaced it.
        presenter.submit(DesUtils.encrypt("CHANGEME", "Abc12345"), newPassword);
        assertEquals("原密码错误", lastToast());
    }

    @Test
    public void upgradeCheckHandsNewVersionToView() {
        // A Required version in the store must arrive at the view with isMustUpGrade true.
        store.setVersion("1.0.7", "Required");
        Recorder rec = new Recorder();
        UpgradePresenter presenter = new UpgradePresenter();
        presenter.attachView(rec.view(UpgradeContract.View.class));
        presenter.checkUpdate();
        UpGrade upGrade = rec.arg("showUpgrade");
        assertEquals("1.0.7", upGrade.getVersionName());
        assertTrue(upGrade.isMustUpGrade());
    }

    @Test
    public void drawerShowsEntriesAndOptionalUpdate() {
        Recorder rec = new Recorder();
        DrawerPresenterImpl presenter = new DrawerPresenterImpl();
        presenter.attachView(rec.view(DrawerContract.DrawerView.class));
        presenter.loadDrawer();
        List<DrawerBean> drawer = rec.arg("showDrawer");
        assertEquals("隐私政策", drawer.get(2).getName());
        presenter.checkUpdate();
        // showUpdate receives several arguments: index 0 is the must-update flag (false here) and
        // index 2 the release note.
        assertEquals(false, rec.<Boolean>arg("showUpdate", 0));
        assertEquals("修复已知问题", rec.arg("showUpdate", 2));
        store.setVersion("1.0.5", "Optional");
        // clear drops the first showUpdate call. Without it, called would still see that call
        // after the store's version changes.
        rec.clear();
        presenter.checkUpdate();
        assertFalse(rec.called("showUpdate"));
    }
}
