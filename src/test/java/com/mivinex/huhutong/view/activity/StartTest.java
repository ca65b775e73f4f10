/*
 * Runs the launcher splash and the job-number login screen under Robolectric, with each test
 * starting from fresh process state. The start tests check where the splash leads with and without
 * a session, that its one-second timer only fires while it is resumed, and that it refuses the
 * Build values set in the emulator test. The login tests fill the fields and tap the button, then
 * read the notice text, toasts, stored preferences and the next started activity. The first tap
 * after start waits half a second for the mode check, which TestSupport.settle(500) moves past.
 */
package com.mivinex.huhutong.view.activity;

import static com.mivinex.huhutong.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.view.fragment.InstallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * J1 start (launcher splash and where it leads) and J3 job-number login, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport.StandInTest {

    @Before
    public void setUp() throws Exception {
        // Resets process-wide state before each test, so a session saved by one test does not
        // decide where another test's splash leads.
        TestSupport.newProcess();
    }

    // ---- J1 start ----

    @Test
    public void splashOpensLoginWithoutSessionAndHomeAfterJobNumberLogin() throws Exception {
        // Without a session the launch intent targets the login screen; after loginOperator has
        // logged GH0001 in through the server, it targets the home screen.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        TestSupport.loginOperator(server, "GH0001");
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void splashLeftWithinItsSecondOpensTheNextScreenOnlyOnceBackOnIt() {
        final TestScheduler clock = new TestScheduler();
        // The hook swaps the computation scheduler for a TestScheduler, so the splash timer moves
        // only when the test advances the clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                TestSupport.launcherEntry("户户通")).setup();
        // While the splash is paused, a full second passes and nothing is started.
        splash.pause();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        splash.resume();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Once resumed, another second starts the login screen; a second getNextStartedActivity
        // returns null because the shadow hands each started intent out once, which proves the
        // screen was started only once.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashRefusesAnEmulator() {
        // Build's static fields are overwritten through reflection before the splash is created,
        // so its device check reads these values.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Android SDK built for x86");
        ReflectionHelpers.setStaticField(Build.class, "HARDWARE", "ranchu");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The looper is idled so that the posted toast is shown before its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("不允许使用模拟器运行该应用", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    // ---- J3 job-number login ----

    private LoginActivity login(String jobNumber, String password) throws Exception {
        // Each call builds a new login screen from the launch intent, fills both fields, taps the
        // button and idles the main looper.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(jobNumber);
        ((EditText) login.findViewById(R.id.et_pswd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        return login;
    }

    @Test
    public void jobNumberLoginOpensTheWorkbench() throws Exception {
        // A device activated for GH0001 earlier (activation stores the job number and the token).
        UserSession.getInstance().saveCredentials("GH0001", "");
        UserSession.getInstance().setToken("token-GH0001");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        // The privacy dialog appears on start and must be accepted; accepting stores "1" under
        // login_privacy.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(privacy.isShowing());
        assertEquals("1", new SPUtils("login_privacy").getString("login_privacy"));

        // The first tap asks the server which login modes are on and logs in half a second later.
        assertEquals("GH0001", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        ((EditText) login.findViewById(R.id.et_pswd)).setText("Abc12344");
        login.findViewById(R.id.btn_login).performClick();
        // settle(500) runs past the half-second delay, so the first tap's reply is on screen.
        TestSupport.settle(500);
        // The wrong password leaves the user on this screen with the notice.
        assertEquals("密码错误", ((TextView) login.findViewById(R.id.tv_notic)).getText().toString());
        ((EditText) login.findViewById(R.id.et_pswd)).setText("Abc12345");
        login.findViewById(R.id.btn_login).performClick();
        // Only the main looper is idled here, so this second tap's login completes without another
        // half-second wait.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(UserSession.getInstance().isLogined());
        // A job-number login stores "2" as login_type.
        assertEquals("2", new SPUtils("login_type").getString("login_type"));

        TestSupport.bindDownloadService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The drawer must list entries, and the content frame must hold the install fragment that
        // greets the job number.
        assertTrue(((RecyclerView) home.findViewById(R.id.rv_drawer)).getAdapter().getItemCount() > 0);
        Fragment workbench = home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(workbench instanceof InstallFragment);
        assertEquals("欢迎回来：GH0001", ((TextView) workbench.getView().findViewById(R.id.tv_welcom)).getText().toString());
    }

    @Test
    public void loginLeftWithinTheModeCheckGoesNoFurther() throws Exception {
        UserSession.getInstance().saveCredentials("GH0001", "");
        // The controller is kept so the screen can be paused, stopped and destroyed right after
        // the tap, inside the half-second mode check.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launch()).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_pswd)).setText("Abc12345");
        login.findViewById(R.id.btn_login).performClick();
        controller.pause().stop().destroy();
        TestSupport.settle(500);
        // Even after the delay has passed, nothing is started once the screen is gone.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void jobNumberLoginRefusals() throws Exception {
        // A wrong password shows the notice and starts nothing.
        LoginActivity login = login("GH0001", "wrong");
        assertEquals("密码错误", ((TextView) login.findViewById(R.id.tv_notic)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        // An empty job number is refused with a toast; this call builds a second login screen.
        login("", "Abc12345");
        assertEquals("请输入子工号", ShadowToast.getTextOfLatestToast());
    }
}
