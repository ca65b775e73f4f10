/*
 * Drives the home screen and the software-update screen under Robolectric against the test
 * server's version record. setUp logs GH0001 in and binds the download service before each test.
 * startHome builds the home screen and runs the main looper so the update check's reply and its
 * dialog arrive before any assertion. The drawer rows exist only after slide has run the opening
 * animation; drawerRow then reads them from the RecyclerView by adapter position. Tests set the
 * server's version with setVersion and reset the recorded dialogs, toasts or services before
 * building a new screen, so the "latest" lookups only see that screen's output.
 */
package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.service.DownloadService;
import com.mivinex.huhutong.view.activity.AccountInfoActivity;
import com.mivinex.huhutong.view.activity.HomeActivity;
import com.mivinex.huhutong.view.activity.PrivacyPolicyActivity;
import com.mivinex.huhutong.view.activity.UpGradeActivity;
import com.mivinex.huhutong.view.widget.ForceUpdateDialog;
import com.mivinex.huhutong.view.widget.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * J6: the home screen (drawer, workbench, double back press) and the update check on it and on
 * the 软件更新 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends TestSupport.StandInTest {

    /**
     * The market page that both update dialogs open as an ACTION_VIEW intent.
     */
    private static final String MARKET = "http://zhushou.360.cn/detail/index/soft_id/3976752";

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.loginOperator(server, "GH0001");
        app = RuntimeEnvironment.getApplication();
        TestSupport.bindDownloadService();
    }

    private ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup();
        // Runs the posted work, including the upgrade check's reply, so the update dialog is
        // already up when startHome returns.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Runs the drawer's slide: frames of 16 ms, each drawn, as the screen does while it moves. */
    private static void slide(HomeActivity home) {
        // Drawing into a bitmap the size of the decor view makes the drawer step its animation; 60
        // frames of 16 ms cover 960 ms.
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            settle(16);
            decor.draw(canvas);
        }
    }

    private static View drawerRow(HomeActivity home, int position) {
        RecyclerView rv = home.findViewById(R.id.rv_drawer);
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the drawer must
        // be opened and slid first or this line fails with a null holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int redDot(HomeActivity home) {
        // Row 2 is 软件更新, and its iv_upgrade dot marks an available update.
        return drawerRow(home, 2).findViewById(R.id.iv_upgrade).getVisibility();
    }

    /**
     * Returns the class name for an explicit intent, or "action data" for an implicit one such as
     * the market page, or null when nothing was started; it is a local helper, separate from
     * TestSupport.next.
     */
    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void homeShowsDrawerWorkbenchAndOffersTheNewerVersion() {
        HomeActivity home = startHome().get();

        // the stand-in's version record 1.0.6 (Optional) is newer than the app's 1.0.5
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A newer optional version gives an UpdateDialog whose message is the server's release
        // note, and the home screen also starts DownloadService.
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        assertEquals(DownloadService.class.getName(),
                shadowOf(home).getNextStartedService().getComponent().getClassName());
        // Unlike the required-update dialog in the next test, this optional dialog closes once the
        // market page is opened.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW + " " + MARKET, next(home));
        assertFalse(dialog.isShowing());

        assertEquals("欢迎回来：GH0001", ((TextView) home.findViewById(R.id.tv_welcom)).getText().toString());

        // div_menu opens the drawer, and slide runs the animation so isDrawerOpen and the rows can
        // be read.
        home.findViewById(R.id.div_menu).performClick();
        slide(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(home.findViewById(R.id.ll_drawer_content)));
        assertEquals("GH0001", ((TextView) drawerRow(home, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, redDot(home));
        String[] titles = {"账号设置", "软件更新", "隐私政策"};
        String[] screens = {AccountInfoActivity.class.getName(), UpGradeActivity.class.getName(), PrivacyPolicyActivity.class.getName()};
        // Rows 1 to 3 map to titles[i - 1] and screens[i - 1]; row 0 is the header with the
        // operator ID.
        for (int i = 1; i <= 3; i++) {
            View row = drawerRow(home, i);
            assertEquals(titles[i - 1], ((TextView) row.findViewById(R.id.tv_item_drawer)).getText().toString());
            row.performClick();
            slide(home);
            assertEquals(screens[i - 1], next(home));
        }
        // The upgrade check sends the app's version and package name as form fields.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("App/checkUpgrade")
                && "1.0.5".equals(r.form.get("version")) && "com.mivinex.huhutong".equals(r.form.get("packagename"))));

        // back twice in a row leaves
        home.onBackPressed();
        // The first back press only toasts; settle lets the toast post before it is read, and the
        // second press finishes the screen.
        settle(100);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateCheckAndBackPressRules() throws Exception {
        // a required update: ForceUpdateDialog, which stays up after its button
        server.store().setVersion("1.0.6", "Required");
        ActivityController<HomeActivity> first = startHome();
        HomeActivity home = first.get();
        AlertDialog force = ShadowAlertDialog.getLatestAlertDialog();
        // A required version gives a ForceUpdateDialog that cannot be cancelled and is still
        // showing after its button opens the market page.
        assertTrue(force instanceof ForceUpdateDialog);
        assertFalse(shadowOf(force).isCancelable());
        force.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW + " " + MARKET, next(home));
        assertTrue(force.isShowing());
        assertEquals(View.VISIBLE, redDot(home));

        // back with the drawer open only closes it
        home.findViewById(R.id.div_menu).performClick();
        slide(home);
        // Resetting the toasts first means the null below proves the back press that closes the
        // drawer shows no exit toast.
        ShadowToast.reset();
        home.onBackPressed();
        slide(home);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(home.findViewById(R.id.ll_drawer_content)));
        home.onBackPressed();
        settle(100);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Destroying the home screen leaves no bound service connections, so the screen unbinds
        // the download service on destroy.
        first.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // no newer version: no dialog, no red dot
        server.store().setVersion("1.0.5", "Optional");
        ShadowAlertDialog.reset();
        HomeActivity current = startHome().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        current.findViewById(R.id.div_menu).performClick();
        slide(current);
        assertEquals(View.INVISIBLE, redDot(current));
    }

    @Test
    public void upgradeScreenChecksForAnUpdate() {
        HomeActivity home = startHome().get();
        home.findViewById(R.id.div_menu).performClick();
        slide(home);
        drawerRow(home, 2).performClick();
        // The intent the drawer row started is reused to build the upgrade screen; the dialogs and
        // started services are cleared first so only the upgrade screen's ones are seen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ShadowAlertDialog.reset();
        shadowOf(app).clearStartedServices();

        UpGradeActivity upgrade = Robolectric.buildActivity(UpGradeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The upgrade screen shows the app's version and starts DownloadService on its own, just
        // as the home screen does.
        assertEquals("当前版本：1.0.5", ((TextView) upgrade.findViewById(R.id.tv_current_version)).getText().toString());
        assertEquals(DownloadService.class.getName(),
                shadowOf(upgrade).getNextStartedService().getComponent().getClassName());
        // The button checks again and shows the same optional dialog, which opens the market page.
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW + " " + MARKET, next(upgrade));

        // no newer version on the stand-in: the button only says so
        server.store().setVersion("1.0.5", "Optional");
        ShadowAlertDialog.reset();
        // Built with the same intent after the server's version was set equal to the app's, so the
        // button only toasts and shows no dialog.
        UpGradeActivity current = Robolectric.buildActivity(UpGradeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        current.findViewById(R.id.btn_upgrade).performClick();
        settle(100);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
