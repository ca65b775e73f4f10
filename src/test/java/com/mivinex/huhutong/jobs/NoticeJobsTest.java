/*
 * Checks the workbench's notice list and the more-notices list against notices held in the test
 * server's store and copied into the app database's NOTICE table. Each screen is started through
 * start, so its controller is tracked, and home destroys any live workbench before it starts a new
 * one, so each call fetches again. Rows are found by their title text among the RecyclerView's
 * laid-out children. press reports the class name of the screen a button starts or else the latest
 * toast, and swipeLeft feeds in a made-up touch gesture, settling between events.
 */
package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.view.activity.BrowseActivity;
import com.mivinex.huhutong.view.activity.HomeActivity;
import com.mivinex.huhutong.view.activity.MaintainActivity;
import com.mivinex.huhutong.view.activity.MoreNoticeActivity;
import com.mivinex.huhutong.view.activity.ToolaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * J7: the workbench's notices (fetched from the stand-in, kept in huhutong.db, at most three shown,
 * read by a tap, must-read gate) and the 更多通知 list with its swipe delete.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest extends TestSupport.StandInTest {

    /**
     * The toast any gated workbench button shows while a must-read notice is still unread.
     */
    private static final String GATE = "您有未读通知，请阅读！";

    private Application app;
    /**
     * Every controller built by start is kept here, so home() can find a workbench that is still
     * alive and tear it down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.store().setVersion("1.0.5", "Optional");
        TestSupport.loginOperator(server, "GH0001");
        app = RuntimeEnvironment.getApplication();
        TestSupport.bindDownloadService();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the screen through create, start and resume; the controller is recorded,
        // and settle(100) runs before the screen is returned to the test.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        settle(100);
        return controller.get();
    }

    /** The workbench again, as after leaving it and logging in later (the earlier one is gone). */
    private HomeActivity home() {
        // Every live workbench is paused, stopped and destroyed, so only the new one is alive.
        // Controllers of other screens are left as they are.
        for (ActivityController<?> controller : started) {
            if (controller.get() instanceof HomeActivity && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        return start(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Reads the attached child views in layout order, not the adapter's items. That is why the
     * five-notice count in noticeRules uses getItemCount instead.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first laid-out row with this title; the failure message lists the titles
     * present.
     */
    private static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(rv));
    }

    /** Clicks a workbench button; returns the toast it shows or the screen it opens. */
    private static String press(Activity screen, int id) {
        // The toast is reset first, so a press that only starts a screen cannot report an older
        // toast. The result is the started screen's class name, else the latest toast, or null if
        // there is neither.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        settle(100);
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }

    /** A finger swiping the row to the left across most of the list. */
    private static void swipeLeft(RecyclerView rv, View row) {
        // Every event shares one down time. x starts at 90% of the list's width and moves left 8%
        // of the width ten times, ending at 10%: for a width of 1000 that is 900, 820 and so on
        // down to 100. settle(16) runs before each move and settle(1000) after the lift.
        long down = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = rv.getWidth() * 0.9f;
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            settle(16);
            x -= rv.getWidth() * 0.08f;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(1000);
    }

    private static int keptRows() {
        // Counts NOTICE rows straight from the database. A swiped notice stays counted, as the
        // delete test shows: after a delete the count is still 3.
        return (int) android.database.DatabaseUtils.queryNumEntries(App.getDaoSession().getDatabase(), "NOTICE");
    }

    @Test
    public void workbenchShowsNoticesAndMustReadOnesGateItsButtons() {
        HomeActivity home = home();
        RecyclerView notices = list(home, R.id.rv_notice);
        // Newest first, all three stored once in the database.
        assertEquals(List.of("五月促销活动", "开户业务规范", "关于系统升级的通知"), titles(notices));
        assertEquals(3, keptRows());

        // two must-read notices unread: every button but 更多通知 refuses
        assertEquals(GATE, press(home, R.id.tv_maintain));
        assertEquals(GATE, press(home, R.id.tv_tools));

        // The tap starts BrowseActivity with the notice's URL under server-run/notice/1 and
        // noticeId "1". Starting that screen loads the URL in its WebView.
        row(notices, "关于系统升级的通知").performClick();
        settle(100);
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(server.baseUrl() + "server-run/notice/1", browse.getStringExtra("url"));
        assertEquals("1", browse.getStringExtra("noticeId"));
        BrowseActivity page = start(BrowseActivity.class, browse);
        assertEquals(server.baseUrl() + "server-run/notice/1",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // A read row hides its iv_readed mark while the unread one still shows it. The gate still
        // holds, because 开户业务规范 is another unread must-read notice.
        assertEquals(View.INVISIBLE, row(notices, "关于系统升级的通知").findViewById(R.id.iv_readed).getVisibility());
        assertEquals(View.VISIBLE, row(notices, "开户业务规范").findViewById(R.id.iv_readed).getVisibility());
        assertTrue(NoticeRepository.getInstance().findByNoticeId("1").isRead());
        assertEquals(GATE, press(home, R.id.tv_maintain));

        row(notices, "开户业务规范").performClick();
        settle(100);
        assertEquals(BrowseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With both must-read notices read, the buttons open their screens.
        assertEquals(MaintainActivity.class.getName(), press(home, R.id.tv_maintain));
        assertEquals(ToolaActivity.class.getName(), press(home, R.id.tv_tools));

        // read marks are kept: the next start of the workbench fetches again and stays open
        home = home();
        assertEquals(MaintainActivity.class.getName(), press(home, R.id.tv_maintain));
        // The fetch on the new workbench added no rows; read marks are kept on the existing ones.
        assertEquals(3, keptRows());
    }

    @Test
    public void moreNoticesListsAllAndASwipeDeletesOneForGood() {
        HomeActivity home = home();
        // 更多通知 opens even while must-read notices are unread
        MoreNoticeActivity more = start(MoreNoticeActivity.class, pressed(home));
        RecyclerView all = list(more, R.id.rv_more_notice);
        assertEquals(List.of("五月促销活动", "开户业务规范", "关于系统升级的通知"), titles(all));

        // The swiped row leaves the list, and notice "3" is flagged deleted in the repository, not
        // removed.
        swipeLeft(all, row(all, "五月促销活动"));
        settle(1000);
        assertEquals(List.of("开户业务规范", "关于系统升级的通知"), titles(all));
        assertTrue(NoticeRepository.getInstance().findByNoticeId("3").isDeleted());

        // a fetch again brings back neither the deleted notice nor a second copy of any
        home = home();
        assertEquals(List.of("开户业务规范", "关于系统升级的通知"), titles(list(home, R.id.rv_notice)));
        // Still three rows: the deleted notice keeps its row with its flag, and the new fetch
        // neither restores it nor copies any notice again.
        assertEquals(3, keptRows());
        more = start(MoreNoticeActivity.class, pressed(home));
        all = list(more, R.id.rv_more_notice);
        assertEquals(List.of("开户业务规范", "关于系统升级的通知"), titles(all));

        // a tap here reads a notice; deleting the other must-read one lifts the gate as well
        row(all, "关于系统升级的通知").performClick();
        settle(100);
        Intent browse = shadowOf(more).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(server.baseUrl() + "server-run/notice/1", browse.getStringExtra("url"));
        assertEquals(View.INVISIBLE, row(all, "关于系统升级的通知").findViewById(R.id.iv_readed).getVisibility());
        // The gate still holds, since 开户业务规范 is an unread must-read notice. Once it is swiped
        // away, the gate lifts without it ever being read.
        assertEquals(GATE, press(home, R.id.tv_maintain));
        swipeLeft(all, row(all, "开户业务规范"));
        assertEquals(List.of("关于系统升级的通知"), titles(all));
        assertEquals(MaintainActivity.class.getName(), press(home, R.id.tv_maintain));
    }

    /**
     * Presses 更多通知, checks that MoreNoticeActivity was started, and returns that intent so start()
     * can build the screen from it.
     */
    private static Intent pressed(HomeActivity home) {
        home.findViewById(R.id.tv_more_notice).performClick();
        settle(100);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreNoticeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void noticeRules() {
        // at most three on the workbench, newest first; 更多通知 has them all
        server.store().notices.add(notice("4", "六月维护安排", "2020-06-01 08:00:00", "0"));
        server.store().notices.add(notice("5", "七月培训", "2020-07-01 08:00:00", "0"));
        HomeActivity home = home();
        assertEquals(List.of("七月培训", "六月维护安排", "五月促销活动"), titles(list(home, R.id.rv_notice)));
        MoreNoticeActivity more = start(MoreNoticeActivity.class, pressed(home));
        assertEquals(5, list(more, R.id.rv_more_notice).getAdapter().getItemCount());

        // a deleted notice whose create time changed on the server counts as new: shown again, unread
        swipeLeft(list(more, R.id.rv_more_notice), row(list(more, R.id.rv_more_notice), "七月培训"));
        assertTrue(NoticeRepository.getInstance().findByNoticeId("5").isDeleted());
        // After the createtime changes on the server, the next fetch shows 七月培训 again and NOTICE
        // still has five rows, so the changed notice reuses its row instead of adding one.
        server.store().notice("5").createtime = "2020-07-02 08:00:00";
        home = home();
        assertEquals(List.of("七月培训", "六月维护安排", "五月促销活动"), titles(list(home, R.id.rv_notice)));
        assertEquals(5, keptRows());

        // the stand-in unreachable: the kept notices still show, and the gate still holds
        server.stop();
        home = home();
        assertEquals(List.of("七月培训", "六月维护安排", "五月促销活动"), titles(list(home, R.id.rv_notice)));
        assertEquals(GATE, press(home, R.id.tv_maintain));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Builds a store notice with a fixed author and the title reused as content.
     */
    private static Store.Notice notice(String id, String title, String createtime, String isflag) {
        Store.Notice notice = new Store.Notice();
        notice.id = id;
        notice.title = title;
        notice.createtime = createtime;
        notice.author = "运维中心";
        notice.isflag = isflag;
        notice.content = title;
        return notice;
    }
}
