/*
 * Drives the verify-info screen in Robolectric as an inspector logged in by phone, and checks what
 * reaches the test server's store. setUp gets a login code from the store, trades it for a token,
 * and writes the session and login type as the app reads them. Each test then opens the screen.
 * located plants a geocoded address and a GPS fix before the screen opens so its address fields
 * fill; without it the screen reports a failed fix. The tests cover a full submit and its payload,
 * the form's validation toasts and scan results, a submit refused after the server drops the
 * session, and a logout that clears the session and the login mode.
 */
package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.click;
import static com.mivinex.huhutong.TestSupport.idle;
import static com.mivinex.huhutong.TestSupport.text;
import static com.mivinex.huhutong.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.LoginActivity;
import com.mivinex.huhutong.view.activity.VerifyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

/** Issue 10, J34: field inspection in the phone-login mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.DeviceGeocoder.class)
public class InspectionJobsTest extends TestSupport.StandInTest {

    /**
     * The phone is both the key the store issues the login code under and the value the screen
     * must send back as inspectorCellphone, so the asserts compare against it directly.
     */
    private static final String INSPECTOR = "13900000001";

    /**
     * Kept after setUp so a test can end this session on the server (logOut) or query it (titles)
     * while the screen still holds it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
        // Location permissions are granted in every test; only tests that call located also get a
        // fix, so formRulesScansAndServerRefusal starts with none.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // The inspector logged in with the code the stand-in sent; the session is kept as the login screen keeps it.
        store.phoneCode(INSPECTOR);
        // checkCode gets the code the store recorded for this phone in phoneCodes, so the login
        // succeeds and the answer carries the token that the server later checks on commit.
        Map<String, Object> answer = store.checkCode(INSPECTOR, store.phoneCodes.get(INSPECTOR));
        token = (String) answer.get("token");
        UserSession session = UserSession.getInstance();
        session.setLogined(true);
        session.setFunctionaryPhone(INSPECTOR);
        session.setFunctionaryName("王核查");
        session.setToken(token);
        // Together with the session fields above, this puts the app in the login mode the class
        // tests; logoutEndsThePhoneLogin expects it read back as "" afterwards.
        new SPUtils("login_type").put("login_type", "1");
    }

    /** The phone's position, whose address the geocoder knows. */
    private static void located() {
        // The shadow geocoder from @Config answers these coordinates with this address. The parts
        // set below are what the screen copies into province, city, county and street, and the
        // full line goes to tv_address.
        Address address = TestSupport.geocoded(39.9042, 116.4074, "北京市东城区东长安街1号");
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("东城区");
        address.setThoroughfare("东长安街");
        // The fix uses the same coordinates as the geocoded address, so the lookup finds it; the
        // timestamp is the current time.
        shadowOf(TestSupport.locationManager()).simulateLocation(TestSupport.gps(39.9042, 116.4074, System.currentTimeMillis()));
    }

    private static VerifyInfoActivity open() {
        // setup() runs the activity through create, start and resume; idle() then runs the work
        // posted during start, so location and geocoder results are on screen before the test
        // reads fields.
        VerifyInfoActivity screen = Robolectric.buildActivity(VerifyInfoActivity.class).setup().get();
        idle();
        return screen;
    }

    /**
     * These four values pass every form rule (the first commit succeeds with them);
     * formRulesScansAndServerRefusal changes them one row at a time.
     */
    private static void fillCustomer(VerifyInfoActivity screen) {
        type(screen, R.id.et_card_num, "800012345693");
        type(screen, R.id.et_box_card_num, "10001234581");
        type(screen, R.id.et_name, "赵六");
        type(screen, R.id.et_phone, "13712345678");
    }

    @Test
    public void inspectionIsStoredOnTheServer() {
        // The fix must exist before open() so the screen finds it at start without a tap on the
        // address.
        located();
        VerifyInfoActivity screen = open();
        assertEquals("北京市东城区东长安街1号", text(screen, R.id.tv_address));
        assertEquals("北京市", text(screen, R.id.et_province));
        assertEquals("东城区", text(screen, R.id.et_county));
        assertEquals("东长安街", text(screen, R.id.etc_street));

        // The stand-in's titles, each with its optional field.
        LinearLayout fields = (LinearLayout) screen.findViewById(R.id.ll_verify_info_content);
        // One row per title from the server. Each row holds the title TextView at child 0 and an
        // input at child 1 whose hint is 选填.
        assertEquals(3, fields.getChildCount());
        String[] titles = {"机顶盒安装位置", "天线朝向", "用户意见"};
        for (int i = 0; i < titles.length; i++) {
            LinearLayout row = (LinearLayout) fields.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals("选填", ((TextView) row.getChildAt(1)).getHint().toString());
        }
        ((TextView) ((LinearLayout) fields.getChildAt(1)).getChildAt(1)).setText("朝南");

        fillCustomer(screen);
        click(screen, R.id.btn_commit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A successful commit is reported in an AlertDialog, not a toast; this dialog's positive
        // button is used below.
        assertEquals("提交成功", shadowOf(dialog).getMessage().toString());

        // Exactly one commit is stored, under the session's phone. Its fields pair form input with
        // the fix: city "北京市" comes from the address locality, though city is never typed here.
        assertEquals(1, server.store().commits.size());
        Store.Commit commit = server.store().commits.get(0);
        assertEquals(INSPECTOR, commit.phone);
        Map<String, Object> data = commit.data;
        assertEquals("800012345693", data.get("scId"));
        assertEquals("10001234581", data.get("caId"));
        assertEquals("赵六", data.get("cusName"));
        assertEquals("13712345678", data.get("cusCellphone"));
        assertEquals("北京市", data.get("cusProvince"));
        assertEquals("北京市", data.get("cusCity"));
        assertEquals("东城区", data.get("cusCounty"));
        assertEquals("东长安街", data.get("cusStreet"));
        assertEquals("王核查", data.get("inspectorName"));
        assertEquals(INSPECTOR, data.get("inspectorCellphone"));
        assertEquals("北京市东城区东长安街1号", data.get("locationAddr"));
        // Coordinates are sent as strings. The fix was given as latitude 39.9042 and longitude
        // 116.4074, so they come out as "116.4074" and "39.9042".
        assertEquals("116.4074", data.get("longitude"));
        assertEquals("39.9042", data.get("latitude"));
        assertEquals("{\"T002\":\"朝南\"}", data.get("expContent"));

        // 确定 empties the form for the next customer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", text(screen, R.id.et_card_num));
        assertEquals("点击重新获取地址", text(screen, R.id.tv_address));

        // The next customer's address typed by hand is not sent with the last fix's place.
        fillCustomer(screen);
        type(screen, R.id.et_province, "北京市");
        type(screen, R.id.et_city, "北京市");
        type(screen, R.id.et_county, "朝阳区");
        type(screen, R.id.etc_street, "建国路");
        click(screen, R.id.btn_commit);
        assertEquals("请获取地址后提交！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().commits.size());
    }

    @Test
    public void formRulesScansAndServerRefusal() {
        // located() is not called, so there is no fix and tv_address shows the failure text.
        VerifyInfoActivity screen = open();
        // No fix: the screen says so and the address stays empty.
        assertEquals("地址获取失败", text(screen, R.id.tv_address));

        // Each row is card serial, box serial, customer phone and the toast expected. The last row
        // is fully valid, so its only failure is the missing fix.
        String[][] refused = {
                {"", "10001234581", "13712345678", "请输入加密卡序列号！"},
                {"800012345693", "10001234581", "1371234567", "请输入正确的移动电话！"},
                {"80001234569", "10001234581", "13712345678", "加密卡序列号位数错误，请重新输入！"},
                {"800012345693", "1000123458", "13712345678", "机顶盒加密序列号位数错误，请重新输入！"},
                {"800012345694", "10001234581", "13712345678", "加密卡序列号输入有误，请重新输入！"},
                {"800012345693", "10001234582", "13712345678", "机顶盒加密序列号输入有误，请重新输入！"},
                {"800012345693", "10001234581", "13712345678", "请获取地址后提交！"},
        };
        // Name and address are typed once and stay the same across the loop; each pass retypes
        // only the three fields that vary.
        type(screen, R.id.et_name, "赵六");
        type(screen, R.id.et_province, "北京市");
        type(screen, R.id.et_city, "北京市");
        type(screen, R.id.et_county, "东城区");
        type(screen, R.id.etc_street, "东长安街");
        for (String[] form : refused) {
            type(screen, R.id.et_card_num, form[0]);
            type(screen, R.id.et_box_card_num, form[1]);
            type(screen, R.id.et_phone, form[2]);
            click(screen, R.id.btn_commit);
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }
        // With the street cleared and the fix still missing, the street toast is shown, not the
        // address one.
        type(screen, R.id.etc_street, "");
        click(screen, R.id.btn_commit);
        assertEquals("请输入客户地址-街道！", ShadowToast.getTextOfLatestToast());
        // None of the refused commits reached the server.
        assertTrue(server.store().commits.isEmpty());

        // A scanned "box,card" pair fills both serials; a single scanned serial fills its own field.
        click(screen, R.id.btn_card_num);
        // The card-serial button starts CustomScanActivity for a result with search_type 10006.
        // The result "box,card" is split at the comma: the first part fills the box field and the
        // second fills the card field.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(10006, scan.intent.getIntExtra("search_type", 0));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "10001234599,800012345701"));
        assertEquals("10001234599", text(screen, R.id.et_box_card_num));
        assertEquals("800012345701", text(screen, R.id.et_card_num));
        // The box button sends search_type 10007. A single serial replaces only the box field, and
        // the card field keeps the earlier scan.
        click(screen, R.id.btn_box_card_num);
        scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10007, scan.intent.getIntExtra("search_type", 0));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "10001234607"));
        assertEquals("10001234607", text(screen, R.id.et_box_card_num));
        assertEquals("800012345701", text(screen, R.id.et_card_num));

        // With the fix, the server refuses a session it no longer knows; nothing is stored.
        located();
        // The fix comes after the screen opened, so a tap on tv_address asks for the address
        // again.
        click(screen, R.id.tv_address);
        assertEquals("北京市东城区东长安街1号", text(screen, R.id.tv_address));
        // The form is now valid (scanned serials, typed name, address and phone, plus a fix), so
        // the only refusal left is the server's rejection of the ended token, shown as 登录已失效.
        server.store().logOut(token);
        type(screen, R.id.et_phone, "13712345678");
        click(screen, R.id.btn_commit);
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().commits.isEmpty());
    }

    @Test
    public void logoutEndsThePhoneLogin() {
        VerifyInfoActivity screen = open();
        // Logout sits in the action bar's custom view and asks for confirmation in an AlertDialog
        // first.
        screen.getSupportActionBar().getCustomView().findViewById(R.id.tv_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The stand-in ended the session; this phone no longer has it.
        assertEquals("401", server.store().titles(token).get("resultCode"));
        UserSession session = UserSession.getInstance();
        assertFalse(session.isLogined());
        assertEquals("", session.getFunctionaryPhone());
        assertEquals("", session.getFunctionaryName());
        assertEquals("", new SPUtils("login_type").getString("login_type"));
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, and this screen finishes; no
        // toast is shown on the way.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
