package com.mivinex.huhutong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.view.activity.BdUserInfoActivity;
import com.mivinex.huhutong.view.activity.BusinessActivity;
import com.mivinex.huhutong.view.activity.ChangeAddressActivity;
import com.mivinex.huhutong.view.activity.ChangeBoxActivity;
import com.mivinex.huhutong.view.activity.ChangeBoxToBdActivity;
import com.mivinex.huhutong.view.activity.ChangeCardActivity;
import com.mivinex.huhutong.view.activity.ChangeEquipActivity;
import com.mivinex.huhutong.view.activity.ChangeUserInfoActivity;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.MaintainActivity;
import com.mivinex.huhutong.view.activity.StopChangeActivity;
import com.mivinex.huhutong.view.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Issue 9, regular user: the business-change menu (J13) and each change it opens (J15, J17, J19-J21,
 * J23, J25), driven from the maintenance look-up through the details screen as an operator does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolJobsTest.DeviceGeocoder.class)
public class BusinessJobsTest {

    private StubServer server;
    private Store store;
    private ActivityController<UserInfoActivity> details;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        ToolJobsTest.DeviceGeocoder.addresses.clear();
        store = server.store();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Looks the account up on the maintenance screen and opens the details screen it starts. */
    private UserInfoActivity openDetails(String account) {
        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class).setup().get();
        type(maintain, R.id.et_search, account);
        click(maintain, R.id.btn_search);
        details = Robolectric.buildActivity(UserInfoActivity.class, next(maintain, UserInfoActivity.class)).setup();
        return details.get();
    }

    private BusinessActivity openBusiness(String operator, String account) {
        TestSupport.loginOperator(server, operator);
        return open(openDetails(account), R.id.btn_change, BusinessActivity.class);
    }

    static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started; toast: " + toast(), intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        click(from, button);
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    /** A tap: ButterKnife takes one click per main-loop turn, so the turn is let run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The latest toast, once the main thread has shown what was posted to it. */
    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The device's last GPS fix, and the address the phone's geocoder gives for it. */
    static void fix(double latitude, double longitude, String line) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        ToolJobsTest.DeviceGeocoder.addresses.add(address);
    }

    /** Taps the rows named in the open address dialog, level by level. */
    static void pickAddress(String... names) {
        for (String name : names) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            RecyclerView list = (RecyclerView) shadowOf(dialog).getView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View hit = null;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (text(row, R.id.tv_item).equals(name)) {
                    hit = row;
                }
            }
            assertTrue("no address row " + name, hit != null);
            hit.performClick();
            idle();
        }
    }

    /** Back on the details screen: the newest row of the operation history it lists (name, operator). */
    private String latestShownOperation() {
        details.pause().resume();
        UserInfoActivity d = details.get();
        click(d, R.id.tv_more_his);
        ListView list = (ListView) d.findViewById(R.id.lv_history);
        View row = list.getAdapter().getView(0, null, list);
        return text(row, R.id.tv_opera_name) + " " + text(row, R.id.tv_user);
    }

    // ---- J13 ----

    @Test
    public void menuOpensEachChangeTheUserAllows() {
        BusinessActivity menu = openBusiness("GH0001", "800012345677");
        assertEquals("800012345677", text(menu, R.id.tv_card_num));
        assertEquals("10001234565", text(menu, R.id.tv_box_card_num));
        // 张三 has no pending move: moving is offered, stopping a move is not.
        assertTrue(menu.findViewById(R.id.btn_change_address).isClickable());
        assertFalse(menu.findViewById(R.id.btn_stop_change).isClickable());

        open(menu, R.id.btn_change_address, ChangeAddressActivity.class);
        open(menu, R.id.btn_change_card, ChangeCardActivity.class);
        open(menu, R.id.btn_change_userinfo, ChangeUserInfoActivity.class);
        open(menu, R.id.btn_change_equip, ChangeEquipActivity.class);
        click(menu, R.id.btn_change_box);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        next(menu, ChangeBoxActivity.class);
        click(menu, R.id.btn_change_box);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        next(menu, ChangeBoxToBdActivity.class);
    }

    @Test
    public void menuEntriesFollowOperatorAndServerFunctions() {
        // 李四 has a pending move: stopping it is offered, a second move is not.
        BusinessActivity menu = openBusiness("GH0001", "800012345685");
        assertFalse(menu.findViewById(R.id.btn_change_address).isClickable());
        assertTrue(menu.findViewById(R.id.btn_stop_change).isClickable());
        open(menu, R.id.btn_stop_change, StopChangeActivity.class);

        // The server offers the box change, the operator's own list lacks it.
        store.operator("GH0002").functions.remove("m004");
        menu = openBusiness("GH0002", "800012345677");
        assertFalse(menu.findViewById(R.id.btn_change_box).isClickable());
        assertTrue(menu.findViewById(R.id.btn_change_card).isClickable());

        // A suspended user gets no functions from the server; the customer-data change follows the
        // operator's list alone.
        store.user("3000000001").userStatus = "2";
        menu = openBusiness("GH0001", "800012345677");
        for (int id : new int[]{R.id.btn_change_address, R.id.btn_stop_change, R.id.btn_change_card,
                R.id.btn_change_box, R.id.btn_change_equip}) {
            assertFalse(menu.findViewById(id).isClickable());
        }
        assertTrue(menu.findViewById(R.id.btn_change_userinfo).isClickable());
    }

    // ---- J15 ----

    @Test
    public void moveToNewAddress() {
        fix(39.9219, 116.4436, "北京市朝阳区呼家楼9号");
        ChangeAddressActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_address,
                ChangeAddressActivity.class);
        idle();
        assertEquals("北京市市辖区朝阳区建国门外街道", text(screen, R.id.tv_address_old));
        assertEquals("建国门外大街1号", text(screen, R.id.tv_detail_address_old));
        assertEquals("北京市朝阳区呼家楼9号", text(screen, R.id.tv_pos_now));
        // 张三 has a Beijing-bound product: the tree starts inside Beijing.
        click(screen, R.id.btn_switch);
        pickAddress("市辖区", "海淀区", "中关村街道");
        assertEquals("中关村街道", text(screen, R.id.et_address_new));
        assertEquals("110108001", text(screen, R.id.tv_coucode_new));
        type(screen, R.id.et_detail_address, "中关村南大街5号");
        click(screen, R.id.btn_commit);

        assertEquals("操作成功", toast());
        assertTrue(screen.isFinishing());
        Store.Move move = store.pendingMove("3000000001");
        assertEquals("110108001 中关村南大街5号 39.9219 116.4436 北京市朝阳区呼家楼9号", move.addrStand + " " + move.addrMsg
                + " " + move.latitude + " " + move.longitude + " " + move.address);
        assertEquals("移机 GH0001", latestShownOperation());
        assertEquals("中关村南大街5号", text(details.get(), R.id.tv_user_ins_address));
    }

    @Test
    public void moveNeedsLocationAndIsRefusedWhileAnotherIsPending() {
        ChangeAddressActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_address,
                ChangeAddressActivity.class);
        idle();
        assertEquals("地址获取失败", text(screen, R.id.tv_pos_now));
        click(screen, R.id.btn_switch);
        pickAddress("市辖区", "海淀区", "中关村街道");
        click(screen, R.id.btn_commit);
        assertEquals("请输入目标详细地址", toast());
        type(screen, R.id.et_detail_address, "中关村南大街5号");
        click(screen, R.id.btn_commit);
        assertEquals("位置获取失败，请稍后再试", toast());
        assertNull(store.pendingMove("3000000001"));

        // 李四's move is still pending on the server: the whole tree is offered, the server refuses.
        fix(39.9219, 116.4436, "北京市朝阳区呼家楼9号");
        openDetails("800012345685");
        screen = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        idle();
        click(screen, R.id.btn_switch);
        pickAddress("河北省", "石家庄市", "长安区", "建北街道");
        type(screen, R.id.et_detail_address, "建北街9号");
        click(screen, R.id.btn_commit);
        assertEquals("该用户已有在途的移机", toast());
        assertFalse(screen.isFinishing());
        assertEquals("110105002", store.pendingMove("3000000002").addrStand);
    }

    // ---- J17 ----

    @Test
    public void stopPendingMove() {
        StopChangeActivity screen = open(openBusiness("GH0001", "800012345685"), R.id.btn_stop_change,
                StopChangeActivity.class);
        assertEquals("北京市市辖区朝阳区呼家楼街道", text(screen, R.id.tv_address_new));
        assertEquals("110105002", text(screen, R.id.tv_coucode_new));
        assertEquals("呼家楼南里5号", text(screen, R.id.tv_detail_address_new));
        click(screen, R.id.btn_commit);

        assertEquals("中止移机成功", toast());
        assertTrue(screen.isFinishing());
        assertNull(store.pendingMove("3000000002"));
        assertEquals("终止移机 GH0001", latestShownOperation());
    }

    @Test
    public void stopMoveWithoutPendingMoveShowsServerMessage() {
        TestSupport.loginOperator(server, "GH0001");
        openDetails("800012345677");
        StopChangeActivity screen = Robolectric.buildActivity(StopChangeActivity.class).setup().get();
        assertEquals("该用户没有在途的移机", toast());
        assertEquals("", text(screen, R.id.tv_coucode_new));
        click(screen, R.id.btn_commit);
        assertEquals("目标详细地址为空，请重新进入获取！", toast());
        assertEquals(1, store.history("3000000001").size());
    }

    // ---- J19 ----

    @Test
    public void replaceCardWithFreeCard() {
        ChangeCardActivity screen = open(openBusiness("GH0001", "800012345677"),
                R.id.btn_change_card, ChangeCardActivity.class);
        assertEquals("800012345677", text(screen, R.id.tv_card_num));
        type(screen, R.id.et_card_num, "800012345693");
        click(screen, R.id.btn_auth_num);
        assertEquals("DVB加密卡", text(screen, R.id.tv_card_type_new));
        click(screen, R.id.btn_commit);

        assertEquals("操作成功", toast());
        assertTrue(screen.isFinishing());
        assertEquals("3000000001", store.res("800012345693").idNo);
        assertNull(store.res("800012345677").idNo);
        assertEquals("更换加密卡 GH0001", latestShownOperation());
        assertEquals("800012345693", text(details.get(), R.id.tv_card_type_num));
    }

    @Test
    public void cardChecksRefuseBadInUseAndUnknownCards() {
        ChangeCardActivity screen = open(openBusiness("GH0001", "800012345677"),
                R.id.btn_change_card, ChangeCardActivity.class);
        type(screen, R.id.et_card_num, "800012345694");
        click(screen, R.id.btn_auth_num);
        assertEquals("加密卡序列号格式不正确", toast());
        type(screen, R.id.et_card_num, "800012345685");
        click(screen, R.id.btn_auth_num);
        assertEquals("该终端已被使用", toast());
        type(screen, R.id.et_card_num, "800012349992");
        click(screen, R.id.btn_auth_num);
        assertEquals("加密卡不存在", toast());
        click(screen, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        assertEquals("3000000001", store.res("800012345677").idNo);
        assertEquals("3000000002", store.res("800012345685").idNo);
    }

    // ---- J20 ----

    @Test
    public void replaceBoxWithScannedFreeBox() {
        ChangeBoxActivity screen = openBoxChange(AlertDialog.BUTTON_POSITIVE, ChangeBoxActivity.class);
        assertEquals("10001234565", text(screen, R.id.tv_box_card_num));
        click(screen, R.id.btn_card_num_new);
        Intent scan = next(screen, CustomScanActivity.class);
        assertEquals(10003, scan.getIntExtra("search_type", 0));
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10001234581"));
        assertEquals("10001234581", text(screen, R.id.et_box_card_num));
        click(screen, R.id.btn_auth_num);
        assertEquals("3100000000000003", text(screen, R.id.tv_box_num_new));
        click(screen, R.id.btn_commit);

        assertEquals("操作成功", toast());
        assertTrue(screen.isFinishing());
        assertEquals("3000000001", store.res("10001234581").idNo);
        assertNull(store.res("10001234565").idNo);
        assertEquals("更换机顶盒 GH0001", latestShownOperation());
        assertEquals("10001234581", text(details.get(), R.id.tv_box_card_num));
    }

    private <T extends Activity> T openBoxChange(int choice, Class<T> screen) {
        BusinessActivity menu = openBusiness("GH0001", "800012345677");
        click(menu, R.id.btn_change_box);
        ShadowAlertDialog.getLatestAlertDialog().getButton(choice).performClick();
        idle();
        return Robolectric.buildActivity(screen, next(menu, screen)).setup().get();
    }

    // ---- J21 ----

    @Test
    public void replaceBoxWithFreeBdBox() {
        ChangeBoxToBdActivity screen = openBoxChange(AlertDialog.BUTTON_NEGATIVE, ChangeBoxToBdActivity.class);
        assertEquals("10001234565", text(screen, R.id.tv_box_card_num));
        type(screen, R.id.et_soc_new, "8a20000000000002");
        click(screen, R.id.btn_auth_num);
        assertEquals("4B50000000000002", text(screen, R.id.tv_hsm_new));
        click(screen, R.id.btn_commit);

        assertEquals("操作成功", toast());
        assertEquals("3000000001", store.res("8A20000000000002").idNo);
        assertNull(store.res("10001234565").idNo);
        assertNull(store.res("800012345677").idNo);
        assertEquals("d5", store.user("3000000001").smCode);

        // The maintenance screen it opens finds the user again by the new chip, now as a BD user.
        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class, next(screen, MaintainActivity.class))
                .setup().get();
        type(maintain, R.id.et_search, "8A20000000000002");
        click(maintain, R.id.btn_search);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        BdUserInfoActivity bd = Robolectric.buildActivity(BdUserInfoActivity.class, next(maintain, BdUserInfoActivity.class))
                .setup().get();
        assertEquals("张三 4B50000000000002", text(bd, R.id.tv_user_name) + " " + text(bd, R.id.tv_hsm_num));
        click(bd, R.id.tv_more_his);
        ListView list = (ListView) bd.findViewById(R.id.lv_history);
        assertEquals("机顶盒换北斗", text(list.getAdapter().getView(0, null, list), R.id.tv_opera_name));
    }

    @Test
    public void boxChecksRefuseInUseAndUnknownBoxes() {
        ChangeBoxActivity box = openBoxChange(AlertDialog.BUTTON_POSITIVE, ChangeBoxActivity.class);
        type(box, R.id.et_box_card_num, "1000123456");
        click(box, R.id.btn_auth_num);
        assertEquals("机顶盒加密序列号位数错误，请重新输入！", toast());
        type(box, R.id.et_box_card_num, "10001234573");
        click(box, R.id.btn_auth_num);
        assertEquals("该终端已被使用", toast());
        type(box, R.id.et_box_card_num, "10001239994");
        click(box, R.id.btn_auth_num);
        assertEquals("机顶盒不存在", toast());
        click(box, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());

        ChangeBoxToBdActivity bd = Robolectric.buildActivity(ChangeBoxToBdActivity.class).setup().get();
        type(bd, R.id.et_soc_new, "8A20000000000001");
        click(bd, R.id.btn_auth_num);
        assertEquals("该终端已被使用", toast());
        type(bd, R.id.et_soc_new, "8A20000000000009");
        click(bd, R.id.btn_auth_num);
        assertEquals("北斗芯片不存在", toast());
        click(bd, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        assertEquals("3000000001", store.res("10001234565").idNo);
        assertEquals(1, store.history("3000000001").size());
    }

    // ---- J23 ----

    @Test
    public void saveExternalPhoneLine() {
        ChangeEquipActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_equip,
                ChangeEquipActivity.class);
        assertEquals("张三", text(screen, R.id.tv_user_name));
        ((RadioButton) screen.findViewById(R.id.rb_true)).setChecked(true);
        type(screen, R.id.et_phone, "13911112222");
        click(screen, R.id.btn_commit);

        assertEquals("操作成功", toast());
        assertTrue(screen.isFinishing());
        assertEquals("13911112222", store.user("3000000001").addInfo.get("100001"));
        assertEquals("1", store.user("3000000001").addInfo.get("100006"));
        assertEquals("设备信息变更 GH0001", latestShownOperation());
    }

    @Test
    public void externalPhoneLineNeedsValidPhoneAndIsSentOnlyWhenChosen() {
        ChangeEquipActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_equip,
                ChangeEquipActivity.class);
        ((RadioButton) screen.findViewById(R.id.rb_true)).setChecked(true);
        click(screen, R.id.btn_commit);
        assertEquals("外接电话不能为空", toast());
        type(screen, R.id.et_phone, "12345");
        click(screen, R.id.btn_commit);
        assertEquals("外接电话不合法", toast());
        ((RadioButton) screen.findViewById(R.id.rb_false)).setChecked(true);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_phone).getVisibility());
        int requests = server.requests().size();
        click(screen, R.id.btn_commit);
        assertEquals(requests, server.requests().size());
        assertFalse(screen.isFinishing());
        assertEquals("010-65550001", store.user("3000000001").addInfo.get("100001"));
    }

    // ---- J25 ----

    @Test
    public void changeCustomerData() {
        ChangeUserInfoActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_userinfo,
                ChangeUserInfoActivity.class);
        assertEquals("张三", text(screen, R.id.et_user_name));
        type(screen, R.id.et_user_name, "张三丰");
        type(screen, R.id.et_user_phone, "010-65550009");
        type(screen, R.id.et_user_cell_phone, "13911113333");
        type(screen, R.id.et_user_address, "北京市朝阳区光华路9号");
        type(screen, R.id.et_user_zipcode, "100021");
        click(screen, R.id.et_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1981, 1, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("19810203", text(screen, R.id.et_birthday));
        click(screen, R.id.btn_commit);

        assertEquals("操作成功", toast());
        assertTrue(screen.isFinishing());
        Store.Customer c = store.customer("2000000001");
        assertEquals("张三丰 19810203 010-65550009 13911113333 北京市朝阳区光华路9号 100021", c.custName + " " + c.birthday
                + " " + c.custHomephone + " " + c.contactPhone + " " + c.contactAddress + " " + c.contactPost);
        assertEquals("客户资料变更 GH0001", latestShownOperation());
        UserInfoActivity d = details.get();
        assertEquals("张三丰 19810203 010-65550009 13911113333 北京市朝阳区光华路9号 100021", text(d, R.id.tv_user_name)
                + " " + text(d, R.id.tv_user_brith) + " " + text(d, R.id.tv_user_phone) + " " + text(d, R.id.tv_user_ctphone) + " "
                + text(d, R.id.tv_user_address) + " " + text(d, R.id.tv_user_zipcode));
    }

    @Test
    public void customerDataNeedsNameAndMobile() {
        ChangeUserInfoActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_userinfo,
                ChangeUserInfoActivity.class);
        type(screen, R.id.et_user_name, "");
        click(screen, R.id.btn_commit);
        assertEquals("客户姓名不能为空", toast());
        type(screen, R.id.et_user_name, "张三");
        type(screen, R.id.et_user_cell_phone, "");
        click(screen, R.id.btn_commit);
        assertEquals("移动电话不能为空", toast());
        assertFalse(screen.isFinishing());
        assertEquals("13611110001", store.customer("2000000001").contactPhone);
    }
}
