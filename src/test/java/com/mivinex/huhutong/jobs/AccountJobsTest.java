/*
 * Drives account flows through real activities under Robolectric: the privacy prompt, phone and
 * SMS-code login, activation, password change and sign-out, and re-sent authorization. Each test
 * types into views and clicks buttons. It then checks toasts, dialogs, the next started activity,
 * preference files, the UserSession singleton, and the server's store and request log. Tests that
 * must get past the prompt first store the accepted flag with acceptPrivacy. The private helpers
 * press a dialog's positive button and walk view trees to find a text or the edit fields.
 */
package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.click;
import static com.mivinex.huhutong.TestSupport.idle;
import static com.mivinex.huhutong.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.view.activity.AccountInfoActivity;
import com.mivinex.huhutong.view.activity.AuthActivity;
import com.mivinex.huhutong.view.activity.AuthorizeActivity;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.HomeActivity;
import com.mivinex.huhutong.view.activity.LandingToolActivity;
import com.mivinex.huhutong.view.activity.LoginActivity;
import com.mivinex.huhutong.view.activity.PrivacyPolicyActivity;
import com.mivinex.huhutong.view.activity.SplashActivity;
import com.mivinex.huhutong.view.activity.UserNoticeActivity;
import com.mivinex.huhutong.view.activity.VerifyInfoActivity;
import com.mivinex.huhutong.view.widget.ChangePswDialog;
import com.mivinex.huhutong.view.widget.ExitDialog;
import com.mivinex.huhutong.view.widget.GetCodeDialog;
import com.mivinex.huhutong.view.widget.PrivacyPolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * Issue 5: privacy policy (J2), phone/SMS-code login (J4), activation (J5), account settings (J27)
 * and re-sent authorization (J33), each through its screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends TestSupport.StandInTest {

    @Before
    public void setUp() throws IOException {
        // A new process: the session singleton reads this test's (empty) account again.
        TestSupport.newProcess();
    }

    // ---- J2 privacy policy ----

    @Test
    public void privacyPolicyOnLoginShowsUntilAcceptedAndLinksToThePolicyPage() {
        // setup() takes the activity through create, start and resume, so the policy dialog must
        // already be the latest dialog when setup() returns.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());

        // The link closes the dialog and opens the policy page, which loads the fixed address.
        findText(dialog.getWindow().getDecorView(), "《隐私政策》").performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity also removes the intent it returns, so each later call sees only
        // activities started after this point.
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView webView = (WebView) policy.findViewById(R.id.wv_privacy);
        assertEquals("https://policy.example/policy.html", shadowOf(webView).getLastLoadedUrl());

        // Back on the login screen the policy is asked again, since it was not accepted.
        login.pause().stop().restart().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        press(again);
        assertFalse(again.isShowing());
        // Accepting stores "1" under login_privacy in the login_privacy preference file;
        // acceptPrivacy writes the same pair to skip the prompt.
        assertEquals("1", new SPUtils("login_privacy").getString("login_privacy"));

        // After acceptance, a pause and resume builds no new dialog, so the latest dialog is still
        // the accepted one.
        login.pause().resume();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    /**
     * LandingToolActivity asks the same question under the same key; an answer given there holds
     * for the login screen. Declining calls System.exit(0) after finish(), which would end the test
     * JVM, so that path is left untested.
     */
    @Test
    public void privacyPolicyOnLandingToolsAndItsLink() {
        ActivityController<LandingToolActivity> tools = Robolectric.buildActivity(LandingToolActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        findText(dialog.getWindow().getDecorView(), "《隐私政策》").performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(tools.get()).getNextStartedActivity().getComponent().getClassName());

        // The link left the policy unaccepted, so resuming asks again with a new dialog.
        tools.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        press(again);
        tools.pause().resume();
        assertSame(again, ShadowDialog.getLatestDialog());

        // A new login screen adds no dialog of its own, which shows it reads the answer given on
        // the tools screen.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    // ---- J4 phone number + SMS code ----

    @Test
    public void phoneLoginFromTheLauncherFollowsTheServersSwitchAndOpensTheFieldForm() {
        // Without this, the policy dialog would be the latest dialog, and the assertNull and
        // GetCodeDialog checks below would see it instead.
        acceptPrivacy();
        // Only the first argument changes between the two calls: 0 here for phone login off, 1
        // later for on.
        store.setPhoneLoginState(0, 1);
        // The intent from TestSupport.launch() opens the screen as a start from the launcher
        // would.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, TestSupport.launch()).setup();
        LoginActivity login = screen.get();
        EditText user = (EditText) login.findViewById(R.id.et_username);
        EditText pwd = (EditText) login.findViewById(R.id.et_pswd);

        // Phone login off: typing a number asks the server, and the number is refused.
        user.setText("13900000001");
        settle(500);
        assertNull(ShadowDialog.getLatestDialog());
        pwd.setText("123456");
        click(login, R.id.btn_login);
        assertEquals("不允许手机号登录！", ShadowToast.getTextOfLatestToast());
        // No code was issued for the refused number, so the store's phoneCodes map is still empty.
        assertTrue(server.store().phoneCodes.isEmpty());

        // Phone login on: back on the screen, the number opens the code dialog.
        store.setPhoneLoginState(1, 1);
        // The number is typed again after resume, so the screen asks the server with the switch
        // now on.
        screen.pause().resume();
        user.setText("13900000001");
        settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GetCodeDialog);
        press(dialog);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The issued code is read from the server's store, keyed by phone number, and then typed
        // into the password field.
        String code = server.store().phoneCodes.get("13900000001");
        assertNotNull(code);

        pwd.setText(code);
        click(login, R.id.btn_login);
        assertEquals(VerifyInfoActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A phone-code login stores "1" under login_type. Activation stores "2", and sign-out
        // stores an empty string.
        assertEquals("1", new SPUtils("login_type").getString("login_type"));
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLogined());
        assertEquals("王核查", session.getFunctionaryName());
        assertEquals("13900000001", session.getFunctionaryPhone());
        // The session token must be the token of the first inspector in the store.
        assertEquals(server.store().inspectors.get(0).token, session.getToken());

        // A later start goes straight to the field form.
        TestSupport.newProcess();
        // launch() is read after a new process, so its target can come only from stored data.
        assertEquals(VerifyInfoActivity.class.getName(), TestSupport.launch().getComponent().getClassName());
    }

    @Test
    public void phoneCodeErrorsShowTheServersMessage() {
        acceptPrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = (EditText) login.findViewById(R.id.et_username);

        // A number the server does not know gets no code.
        user.setText("13900000009");
        settle(500);
        press(ShadowDialog.getLatestDialog());
        // A number the store does not know gets the server's refusal as a toast, and no code is
        // issued.
        assertEquals("该手机号未登记", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().phoneCodes.isEmpty());

        user.setText("13900000002");
        press(ShadowDialog.getLatestDialog());
        // The typed code is chosen so that it differs from the issued one. If the issued code is
        // 000000, the test types 111111; otherwise it types 000000.
        String code = server.store().phoneCodes.get("13900000002");
        ((EditText) login.findViewById(R.id.et_pswd)).setText(code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A null result means no screen was started after the failed login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.getInstance().isLogined());
    }

    // ---- J5 activation ----

    @Test
    public void unactivatedAccountIsActivatedWithAnSmsCodeAndLogsIn() {
        acceptPrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("GH0003");
        ((EditText) login.findViewById(R.id.et_pswd)).setText("Qwe13579");
        // GH0003 with its password is refused as not activated, and the screen then starts the
        // user notice page.
        click(login, R.id.btn_login);
        assertEquals("账号未激活，请进行激活操作", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserNoticeActivity.class.getName(), next.getComponent().getClassName());

        UserNoticeActivity notice = Robolectric.buildActivity(UserNoticeActivity.class, next).setup().get();
        ((CheckBox) notice.findViewById(R.id.cb_agree)).setChecked(true);
        // cb_agree must be ticked before btn_next moves on; activationRulesAndErrors shows the
        // refusal when it is not.
        click(notice, R.id.btn_next);
        next = shadowOf(notice).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        ((EditText) auth.findViewById(R.id.et_phone)).setText("13800000003");
        // The code the server sends is kept in the store's smsCodes map, keyed by phone number.
        click(auth, R.id.btn_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = server.store().smsCodes.get("13800000003");
        assertNotNull(code);
        ((EditText) auth.findViewById(R.id.edit_code)).setText(code);
        click(auth, R.id.btn_commit);

        next = shadowOf(auth).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The store's operator record shows the result: activated is now true, and its loginToken
        // is the token the session holds.
        Store.Operator op = server.store().operator("GH0003");
        assertTrue(op.activated);
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLogined());
        assertEquals("GH0003", session.getSystemUserCode());
        assertEquals(op.loginToken, session.getToken());
        assertEquals("13800000003", session.getPhone());
        assertEquals("2", new SPUtils("login_type").getString("login_type"));
        // The session's function list has as many entries as the operator has functions in the
        // store.
        assertEquals(op.functions.size(), session.getFunctionList().size());
    }

    @Test
    public void activationRulesAndErrors() {
        acceptPrivacy();
        // A saved, signed-in account that the server answers "not activated" (590009) at login.
        TestSupport.loginOperator(server, "GH0003");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_pswd)).setText("Qwe13579");
        click(login, R.id.btn_login);
        settle(500);
        assertEquals(UserNoticeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The last recorded request is the login call, so nothing was sent after the refusal.
        assertTrue(server.requests().get(server.requests().size() - 1).path.endsWith("Login/loginSys4App"));
        // After the refused login, the session's token is an empty string.
        assertEquals("", UserSession.getInstance().getToken());

        // The commitment must be ticked first.
        UserNoticeActivity notice = Robolectric.buildActivity(UserNoticeActivity.class).setup().get();
        click(notice, R.id.btn_next);
        assertEquals("请先阅读用户承诺书", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notice).getNextStartedActivity());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        EditText phone = (EditText) auth.findViewById(R.id.et_phone);
        phone.setText("13800000001");
        click(auth, R.id.btn_code);
        // 13800000001 is refused for this account, and the store's smsCodes map stays empty.
        assertEquals("手机号与工号不匹配", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().smsCodes.isEmpty());

        phone.setText("13800000003");
        click(auth, R.id.btn_code);
        // The commit is pressed with the code field still empty and is refused before the code is
        // checked.
        click(auth, R.id.btn_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = server.store().smsCodes.get("13800000003");
        ((EditText) auth.findViewById(R.id.edit_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(auth, R.id.btn_commit);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(auth).getNextStartedActivity());
        // After the failed commit, the operator is still not activated in the store and the
        // session is not signed in.
        assertFalse(server.store().operator("GH0003").activated);
        assertFalse(UserSession.getInstance().isLogined());
    }

    // ---- J27 account settings ----

    @Test
    public void passwordChangeNeedsTheNewPasswordAndSignOutReturnsToLogin() {
        acceptPrivacy();
        TestSupport.loginOperator(server, "GH0001");
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        assertEquals("GH0001", ((TextView) account.findViewById(R.id.tv_name)).getText().toString());

        click(account, R.id.btn_change_psw);
        ChangePswDialog dialog = (ChangePswDialog) ShadowDialog.getLatestDialog();
        // editTexts returns the fields in view-tree order; the test takes them as old password,
        // new password and confirmation.
        List<EditText> inputs = editTexts(dialog.getWindow().getDecorView());
        inputs.get(0).setText("Abc12345");
        inputs.get(1).setText("New54321");
        inputs.get(2).setText("New54321");
        press(dialog);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Store.appPassword turns the plain new password into the value the store compares
        // against; both sides are trimmed before comparing.
        assertEquals(Store.appPassword("New54321").trim(), server.store().operator("GH0001").password.trim());

        click(account, R.id.btn_exit);
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        press(exit);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(account.isFinishing());
        assertFalse(UserSession.getInstance().isLogined());
        // Sign-out leaves login_type as an empty string, unlike "1" or "2" after a login.
        assertEquals("", new SPUtils("login_type").getString("login_type"));

        // Splash now goes to the login screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs the splash screen's queued work before its next activity is read.
        idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The old password is refused, the new one logs in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        EditText pwd = (EditText) login.findViewById(R.id.et_pswd);
        pwd.setText("Abc12345");
        click(login, R.id.btn_login);
        settle(500);
        // A wrong password is shown in tv_notic rather than as a toast.
        assertEquals("密码错误", ((TextView) login.findViewById(R.id.tv_notic)).getText().toString());
        pwd.setText("New54321");
        click(login, R.id.btn_login);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeRulesAndErrors() {
        TestSupport.loginOperator(server, "GH0001");
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        click(account, R.id.btn_change_psw);
        ChangePswDialog dialog = (ChangePswDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = editTexts(dialog.getWindow().getDecorView());
        // The stored password and the request count are kept so the checks below can show that
        // refused input sends nothing and changes nothing.
        String before = server.store().operator("GH0001").password;
        int requests = server.requests().size();

        inputs.get(0).setText("Abc12345");
        inputs.get(1).setText("New54321");
        inputs.get(2).setText("New54322");
        press(dialog);
        // The new password and its confirmation differ by their last digit (New54321 and
        // New54322), which is caught with a toast.
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());

        // New54321 passes and new54321 fails the format check; the only difference is the capital
        // first letter.
        inputs.get(1).setText("new54321");
        inputs.get(2).setText("new54321");
        press(dialog);
        assertEquals("输入的密码格式不正确！", ShadowToast.getTextOfLatestToast());
        // An unchanged request count shows that both refusals were made on the device.
        assertEquals(requests, server.requests().size());

        inputs.get(0).setText("Wrong1234");
        inputs.get(1).setText("New54321");
        inputs.get(2).setText("New54321");
        press(dialog);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password is refused by the server, and the dialog stays open for another
        // try.
        assertTrue(dialog.isShowing());
        assertEquals(before, server.store().operator("GH0001").password);
    }

    // ---- J33 re-send authorization ----

    @Test
    public void reAuthorizationFromLoginSendsTheTypedOrScannedSerial() {
        acceptPrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_authorize);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthorizeActivity.class.getName(), next.getComponent().getClassName());

        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class, next).setup().get();
        EditText search = (EditText) authorize.findViewById(R.id.et_search);
        // Each accepted serial adds one entry to the store's reauthorized list.
        search.setText("800012345677");
        click(authorize, R.id.btn_search);
        assertEquals("授权指令已重发", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().reauthorized.size());

        // Scanning fills the field from the scanner's result.
        click(authorize, R.id.btn_code);
        Intent scan = shadowOf(authorize).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(10005, scan.getIntExtra("search_type", 0));
        // receiveResult delivers the SCAN_RESULT extra to the activity's result callback, as a
        // finished scan would.
        shadowOf(authorize).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10001234565"));
        assertEquals("10001234565", search.getText().toString());
        click(authorize, R.id.btn_search);
        assertEquals("授权指令已重发", ShadowToast.getTextOfLatestToast());
        // Index 1 is the second accepted request; the typed serial took index 0.
        assertEquals("10001234565", server.store().reauthorized.get(1));
    }

    @Test
    public void reAuthorizationErrors() {
        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class).setup().get();
        EditText search = (EditText) authorize.findViewById(R.id.et_search);
        // With the field empty, the screen refuses before sending anything.
        click(authorize, R.id.btn_search);
        assertEquals("请输入加密卡序列号或机顶盒加密序列号！", ShadowToast.getTextOfLatestToast());
        search.setText("999999999999");
        click(authorize, R.id.btn_search);
        // An unknown serial and a known device with no account are both refused with the server's
        // text.
        assertEquals("序列号不存在", ShadowToast.getTextOfLatestToast());
        search.setText("800012345693");
        click(authorize, R.id.btn_search);
        assertEquals("该设备未开户，无法授权", ShadowToast.getTextOfLatestToast());
        // The reauthorized list is still empty, so none of the three attempts above was accepted.
        assertTrue(server.store().reauthorized.isEmpty());
    }

    // ---- helpers ----

    private static void acceptPrivacy() {
        // This writes the pair that accepting the dialog stores, so screens open without the
        // prompt.
        new SPUtils("login_privacy").put("login_privacy", "1");
    }

    /** The dialog's positive button; its listener and dismissal run from the main looper. */
    private static void press(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Callers check toasts and isShowing right after pressing, so the queued click work must
        // have run first.
        idle();
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first TextView
     * whose whole text equals the argument, or null if there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every EditText in depth-first order. An EditText's own children are not searched.
     */
    private static List<EditText> editTexts(View view) {
        List<EditText> list = new ArrayList<>();
        if (view instanceof EditText) {
            list.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }
}
