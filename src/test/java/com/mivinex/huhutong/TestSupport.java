package com.mivinex.huhutong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.mivinex.huhutong.common.ServerSettings;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.service.DownloadService;
import com.mivinex.huhutong.view.activity.MaintainActivity;
import com.mivinex.huhutong.view.activity.SplashActivity;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.fragment.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Shared by the tests: a fresh stand-in server with the app pointed at it, and RxJava's io,
 * computation and main-thread schedulers made synchronous, so a request has been answered and
 * shown when the call that made it returns; and the steps the screen tests take on a phone.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** A test with a stand-in server of its own: started (see startServer) before each test, stopped after it. */
    public abstract static class StandInTest {
        protected StubServer server;
        protected Store store;

        @Before
        public void startStandIn() throws IOException {
            server = startServer();
            store = server.store();
        }

        @After
        public void stopStandIn() {
            server.stop();
        }
    }

    /** The phone's geocoder: knows the addresses of the places a test names. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address address : addresses) {
                if (address.getLatitude() == latitude && address.getLongitude() == longitude && found.size() < maxResults) {
                    found.add(address);
                }
            }
            return found;
        }
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0, 0);
        ServerSettings.baseUrl = server.baseUrl();
        ServerSettings.uploadHost = "127.0.0.1";
        ServerSettings.uploadPort = String.valueOf(server.tcpPort());
        syncSchedulers();
        // ButterKnife blocks clicks until a runnable it posted has run; a test that ended before its
        // looper ran it would leave every later test's clicks ignored (a new process starts enabled).
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        DeviceGeocoder.addresses.clear();
        return server;
    }

    /** A new process: session, notice store and workbench fragments made again for this run's app. */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(UserSession.class, "instance", null);
        ReflectionHelpers.setStaticField(NoticeRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(FragmentFactory.class, "fragments", new HashMap<Integer, Fragment>());
    }

    /**
     * A new process (session, notice store and workbench fragment made again for this run's app)
     * in which the stand-in's operator has logged in as the login screen leaves it: credentials,
     * login info with the operator's functions, token, logged in, login_type "2".
     */
    public static void loginOperator(StubServer server, String systemUserCode) {
        newProcess();
        Store.Operator op = server.store().operator(systemUserCode);
        List<FunctionListViewBean> functions = new ArrayList<>();
        for (String code : op.functions) {
            FunctionListViewBean function = new FunctionListViewBean();
            function.setFunctionCode(code);
            functions.add(function);
        }
        LoginViewBean bean = new LoginViewBean();
        bean.setSystemUserCode(op.systemUserCode);
        bean.setOrgId(op.orgId);
        bean.setOrgName(op.orgName);
        bean.setChannelId(op.channelId);
        bean.setChannelName(op.channelName);
        bean.setList(functions);
        UserSession session = UserSession.getInstance();
        session.saveCredentials(op.systemUserCode, op.password);
        session.saveLoginInfo(bean);
        session.setToken("token-" + op.systemUserCode);
        session.setLogined(true);
        new SPUtils("login_type").put("login_type", "2");
    }

    public static void syncSchedulers() {
        Func1<Scheduler, Scheduler> immediate = new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        };
        RxJavaHooks.setOnIOScheduler(immediate);
        RxJavaHooks.setOnComputationScheduler(immediate);
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }

    /** What the system hands a client binding DownloadService: the binder of the running service. */
    public static void bindDownloadService() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
    }

    /** The app's two launcher entries; the intent of the one labelled {@code label}, as the launcher starts it. */
    public static Intent launcherEntry(String label) {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(2, found.size());
        for (ResolveInfo entry : found) {
            if (entry.loadLabel(app.getPackageManager()).toString().equals(label)) {
                main.setClassName(app, entry.activityInfo.name);
            }
        }
        return main;
    }

    /** Taps the app's icon (户户通) and returns the intent the splash hands over with. */
    public static Intent launch() {
        Intent intent = launcherEntry("户户通");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen settle for a while (posted toasts), as a user looking at it. */
    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap: ButterKnife takes one click per main-loop turn, so the turn is let run. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** A tap on a button of the open alert dialog, and what it posted. */
    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The latest toast, once the main thread has shown what was posted to it. */
    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The number typed into a field and checked with the screen's 校验 button: the toast it gives. */
    public static String check(Activity screen, int field, String number) {
        type(screen, field, number);
        click(screen, R.id.btn_auth_num);
        return toast();
    }

    /** The screen that {@code from} started, which must be {@code expected}. */
    public static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started; toast: " + toast(), intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that {@code from} started, which must be {@code screen}, made. */
    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup();
    }

    /** A tap on a button that starts {@code screen}, and that screen made. */
    public static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        click(from, button);
        return started(from, screen).get();
    }

    /** A card, box or chip number typed into the screen's search field and searched for. */
    public static void search(Activity screen, String number) {
        type(screen, R.id.et_search, number);
        click(screen, R.id.btn_search);
    }

    /** The maintenance screen with a card, box or chip number looked up on it. */
    public static MaintainActivity lookUp(String number) {
        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class).setup().get();
        search(maintain, number);
        return maintain;
    }

    /** An address the phone's geocoder gives for lat/lng. */
    public static Address geocoded(double latitude, double longitude, String line) {
        Address address = new Address(Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        DeviceGeocoder.addresses.add(address);
        return address;
    }

    /** A GPS fix at lat/lng taken at {@code time}. */
    public static Location gps(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's last GPS fix, and the address the phone's geocoder gives for it. */
    public static Address fix(double latitude, double longitude, String line) {
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                gps(latitude, longitude, System.currentTimeMillis()));
        return geocoded(latitude, longitude, line);
    }

    /** The screen's 提交: the change is taken (操作成功) and the screen closes. */
    public static void commit(Activity screen) {
        click(screen, R.id.btn_commit);
        assertEquals("操作成功", toast());
        assertTrue(screen.isFinishing());
    }

    /** Back on the details screen: the newest row of the operation history it lists (name, operator). */
    public static String latestShownOperation(ActivityController<? extends Activity> details) {
        details.pause().resume();
        Activity d = details.get();
        click(d, R.id.tv_more_his);
        ListView list = (ListView) d.findViewById(R.id.lv_history);
        View row = list.getAdapter().getView(0, null, list);
        return text(row, R.id.tv_opera_name) + " " + text(row, R.id.tv_user);
    }

    /** The birthday through the screen's date picker. */
    public static void birthday(Activity screen, int year, int month, int day) {
        click(screen, R.id.et_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The rows of a list as the screen lays them out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the rows named in the open address dialog, level by level. */
    public static void pickAddress(String... names) {
        for (String name : names) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            RecyclerView list = (RecyclerView) shadowOf(dialog).getView();
            View hit = null;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                if (text(row, R.id.tv_item).equals(name)) {
                    hit = row;
                }
            }
            assertTrue("no address row " + name, hit != null);
            hit.performClick();
            idle();
        }
    }

    /** The customer-data form refuses an empty name, then an empty mobile number, and stays open. */
    public static void assertNeedsNameAndMobile(Activity screen, String name) {
        type(screen, R.id.et_user_name, "");
        click(screen, R.id.btn_commit);
        assertEquals("客户姓名不能为空", toast());
        type(screen, R.id.et_user_name, name);
        type(screen, R.id.et_user_cell_phone, "");
        click(screen, R.id.btn_commit);
        assertEquals("移动电话不能为空", toast());
        assertFalse(screen.isFinishing());
    }

    /**
     * A customer-data change GH0001 made: name, birthday, landline, mobile, address and post code as the
     * stand-in keeps them and as the details screen shows them, and the change newest in its history.
     */
    public static void assertCustomerChanged(Store store, String custId, ActivityController<? extends Activity> details,
                                             String expected) {
        Store.Customer c = store.customer(custId);
        assertEquals(expected, c.custName + " " + c.birthday + " " + c.custHomephone + " " + c.contactPhone + " "
                + c.contactAddress + " " + c.contactPost);
        assertEquals("客户资料变更 GH0001", latestShownOperation(details));
        Activity d = details.get();
        assertEquals(expected, text(d, R.id.tv_user_name) + " " + text(d, R.id.tv_user_brith) + " "
                + text(d, R.id.tv_user_phone) + " " + text(d, R.id.tv_user_ctphone) + " "
                + text(d, R.id.tv_user_address) + " " + text(d, R.id.tv_user_zipcode));
    }
}
