/*
 * Drives the business-change menu and each change screen it opens under Robolectric, against the
 * test server and its Store. Each test logs an operator in and looks an account up on the
 * maintenance screen, which starts the details screen. The menu is opened from the details screen.
 * Several tests build a change screen directly after openDetails with no extras, so those screens
 * read the user set by the last look-up. The tests check both what a screen refuses (toasts,
 * isFinishing) and the Store afterwards, which shows whether a change reached the server.
 */
package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.answer;
import static com.mivinex.huhutong.TestSupport.assertCustomerChanged;
import static com.mivinex.huhutong.TestSupport.assertNeedsNameAndMobile;
import static com.mivinex.huhutong.TestSupport.birthday;
import static com.mivinex.huhutong.TestSupport.check;
import static com.mivinex.huhutong.TestSupport.click;
import static com.mivinex.huhutong.TestSupport.commit;
import static com.mivinex.huhutong.TestSupport.fix;
import static com.mivinex.huhutong.TestSupport.idle;
import static com.mivinex.huhutong.TestSupport.latestShownOperation;
import static com.mivinex.huhutong.TestSupport.lookUp;
import static com.mivinex.huhutong.TestSupport.next;
import static com.mivinex.huhutong.TestSupport.open;
import static com.mivinex.huhutong.TestSupport.pickAddress;
import static com.mivinex.huhutong.TestSupport.search;
import static com.mivinex.huhutong.TestSupport.started;
import static com.mivinex.huhutong.TestSupport.text;
import static com.mivinex.huhutong.TestSupport.toast;
import static com.mivinex.huhutong.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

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
import com.mivinex.huhutong.view.activity.HomeActivity;
import com.mivinex.huhutong.view.activity.MaintainActivity;
import com.mivinex.huhutong.view.activity.StopChangeActivity;
import com.mivinex.huhutong.view.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.Store;

/**
 * Issue 9, regular user: the business-change menu (J13) and each change it opens (J15, J17, J19-J21,
 * J23, J25), driven from the maintenance look-up through the details screen as an operator does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.DeviceGeocoder.class)
public class BusinessJobsTest extends TestSupport.StandInTest {

    /**
     * Controller of the details screen from the latest openDetails call; assertReplaced and
     * latestShownOperation read it after a commit, so a test must open details before those
     * checks, and a second openDetails replaces it.
     */
    private ActivityController<UserInfoActivity> details;

    /** Looks the account up on the maintenance screen and opens the details screen it starts. */
    private UserInfoActivity openDetails(String account) {
        // The controller is kept rather than only the activity so later checks can read this same
        // details screen again once a change screen has committed.
        details = started(lookUp(account), UserInfoActivity.class);
        return details.get();
    }

    /**
     * Opens the menu the way an operator reaches it: log in, look the account up, then tap the
     * change button on the details screen.
     */
    private BusinessActivity openBusiness(String operator, String account) {
        // Login comes first because the menu entries depend on the operator's function list;
        // logging in again with another ID is how menuEntriesFollowOperatorAndServerFunctions
        // switches operators.
        TestSupport.loginOperator(server, operator);
        return open(openDetails(account), R.id.btn_change, BusinessActivity.class);
    }

    // ---- J13 ----

    @Test
    public void menuOpensEachChangeTheUserAllows() {
        // Account 800012345677 belongs to user 3000000001, as the Store checks in later tests
        // show.
        BusinessActivity menu = openBusiness("GH0001", "800012345677");
        assertEquals("800012345677", text(menu, R.id.tv_card_num));
        assertEquals("10001234565", text(menu, R.id.tv_box_card_num));
        // 张三 has no pending move: moving is offered, stopping a move is not.
        assertTrue(menu.findViewById(R.id.btn_change_address).isClickable());
        // Whether an entry is offered is judged by isClickable, not by visibility.
        assertFalse(menu.findViewById(R.id.btn_stop_change).isClickable());

        // The menu stays open under each change screen, so the same menu can launch every entry in
        // turn.
        open(menu, R.id.btn_change_address, ChangeAddressActivity.class);
        open(menu, R.id.btn_change_card, ChangeCardActivity.class);
        open(menu, R.id.btn_change_userinfo, ChangeUserInfoActivity.class);
        open(menu, R.id.btn_change_equip, ChangeEquipActivity.class);
        // The box entry asks first in a dialog: the positive answer leads to the ordinary box
        // change, the negative one to the change to a BD box, so the entry is tapped twice to
        // reach both.
        click(menu, R.id.btn_change_box);
        answer(AlertDialog.BUTTON_POSITIVE);
        next(menu, ChangeBoxActivity.class);
        click(menu, R.id.btn_change_box);
        answer(AlertDialog.BUTTON_NEGATIVE);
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
        // With m004 removed from GH0002's list only the box entry goes off while the card entry
        // stays on, so an entry needs both the server's functions and the operator's list.
        menu = openBusiness("GH0002", "800012345677");
        assertFalse(menu.findViewById(R.id.btn_change_box).isClickable());
        assertTrue(menu.findViewById(R.id.btn_change_card).isClickable());

        // A suspended user gets no functions from the server; the customer-data change follows the
        // operator's list alone.
        store.user("3000000001").userStatus = "2";
        // GH0001 still has its full list, so the entries that go off are blocked by the user's
        // status alone.
        menu = openBusiness("GH0001", "800012345677");
        // Every entry that depends on the server's functions must be off; only the customer-data
        // entry below stays on.
        for (int id : new int[]{R.id.btn_change_address, R.id.btn_stop_change, R.id.btn_change_card,
                R.id.btn_change_box, R.id.btn_change_equip}) {
            assertFalse(menu.findViewById(id).isClickable());
        }
        assertTrue(menu.findViewById(R.id.btn_change_userinfo).isClickable());
    }

    // ---- J15 ----

    @Test
    public void moveToNewAddress() {
        // The position must be set before the screen opens, because the screen reads it on start;
        // without it the screen shows 地址获取失败, as the next test shows.
        fix(39.9219, 116.4436, "北京市朝阳区呼家楼9号");
        ChangeAddressActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_address,
                ChangeAddressActivity.class);
        // Lets the location and address loading finish before the texts are read.
        idle();
        assertEquals("北京市市辖区朝阳区建国门外街道", text(screen, R.id.tv_address_old));
        assertEquals("建国门外大街1号", text(screen, R.id.tv_detail_address_old));
        assertEquals("北京市朝阳区呼家楼9号", text(screen, R.id.tv_pos_now));
        // 张三 has a Beijing-bound product: the tree starts inside Beijing.
        click(screen, R.id.btn_switch);
        // The first level picked is 市辖区, not a province, because the tree is already limited to
        // Beijing; compare the full tree starting at 河北省 further down.
        pickAddress("市辖区", "海淀区", "中关村街道");
        assertEquals("中关村街道", text(screen, R.id.et_address_new));
        assertEquals("110108001", text(screen, R.id.tv_coucode_new));
        type(screen, R.id.et_detail_address, "中关村南大街5号");
        commit(screen);
        Store.Move move = store.pendingMove("3000000001");
        // The stored move carries the county code, the typed detail, the coordinates from fix and
        // the geocoded address; joining them into one string makes a mismatch show every field at
        // once.
        assertEquals("110108001 中关村南大街5号 39.9219 116.4436 北京市朝阳区呼家楼9号", move.addrStand + " " + move.addrMsg
                + " " + move.latitude + " " + move.longitude + " " + move.address);
        // After the commit the details screen shows both the new operation and the new install
        // address.
        assertEquals("移机 GH0001", latestShownOperation(details));
        assertEquals("中关村南大街5号", text(details.get(), R.id.tv_user_ins_address));
    }

    @Test
    public void moveNeedsLocationAndIsRefusedWhileAnotherIsPending() {
        // No position was set here, so the location stays unresolved.
        ChangeAddressActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_address,
                ChangeAddressActivity.class);
        idle();
        assertEquals("地址获取失败", text(screen, R.id.tv_pos_now));
        click(screen, R.id.btn_switch);
        pickAddress("市辖区", "海淀区", "中关村街道");
        // The checks run in a fixed order: the detail address is required first, then the
        // location, and the location failure still blocks a complete address, so no move is
        // stored.
        click(screen, R.id.btn_commit);
        assertEquals("请输入目标详细地址", toast());
        type(screen, R.id.et_detail_address, "中关村南大街5号");
        click(screen, R.id.btn_commit);
        assertEquals("位置获取失败，请稍后再试", toast());
        assertNull(store.pendingMove("3000000001"));

        // 李四's move is still pending on the server: the whole tree is offered, the server refuses.
        fix(39.9219, 116.4436, "北京市朝阳区呼家楼9号");
        // Loading 800012345685 through the look-up alone is enough: the change screen below is
        // built with no extras and takes the user the look-up set.
        openDetails("800012345685");
        screen = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        idle();
        click(screen, R.id.btn_switch);
        pickAddress("河北省", "石家庄市", "长安区", "建北街道");
        type(screen, R.id.et_detail_address, "建北街9号");
        click(screen, R.id.btn_commit);
        // The refusal comes from the server; the screen stays open and the pending move keeps its
        // earlier county code 110105002 instead of the one picked here.
        assertEquals("该用户已有在途的移机", toast());
        assertFalse(screen.isFinishing());
        assertEquals("110105002", store.pendingMove("3000000002").addrStand);
    }

    // ---- J17 ----

    @Test
    public void stopPendingMove() {
        StopChangeActivity screen = open(openBusiness("GH0001", "800012345685"), R.id.btn_stop_change,
                StopChangeActivity.class);
        // The stop screen fills these fields from the pending move the server returns.
        assertEquals("北京市市辖区朝阳区呼家楼街道", text(screen, R.id.tv_address_new));
        assertEquals("110105002", text(screen, R.id.tv_coucode_new));
        assertEquals("呼家楼南里5号", text(screen, R.id.tv_detail_address_new));
        click(screen, R.id.btn_commit);

        assertEquals("中止移机成功", toast());
        assertTrue(screen.isFinishing());
        // After a successful stop the Store no longer holds a pending move for the user.
        assertNull(store.pendingMove("3000000002"));
        assertEquals("终止移机 GH0001", latestShownOperation(details));
    }

    @Test
    public void stopMoveWithoutPendingMoveShowsServerMessage() {
        // Account 800012345677 has no pending move, yet the screen still opens and shows the
        // server's message with its fields empty.
        TestSupport.loginOperator(server, "GH0001");
        openDetails("800012345677");
        StopChangeActivity screen = Robolectric.buildActivity(StopChangeActivity.class).setup().get();
        assertEquals("该用户没有在途的移机", toast());
        assertEquals("", text(screen, R.id.tv_coucode_new));
        click(screen, R.id.btn_commit);
        // The commit is refused on the screen because the target is empty, and the history still
        // holds a single entry, so nothing was added.
        assertEquals("目标详细地址为空，请重新进入获取！", toast());
        assertEquals(1, store.history("3000000001").size());
    }

    // ---- J19 ----

    @Test
    public void replaceCardWithFreeCard() {
        // A card change takes three steps: type the number, check it with btn_auth_num (which
        // fills the card type), then commit.
        ChangeCardActivity screen = open(openBusiness("GH0001", "800012345677"),
                R.id.btn_change_card, ChangeCardActivity.class);
        assertEquals("800012345677", text(screen, R.id.tv_card_num));
        type(screen, R.id.et_card_num, "800012345693");
        click(screen, R.id.btn_auth_num);
        assertEquals("DVB加密卡", text(screen, R.id.tv_card_type_new));
        commit(screen);
        assertReplaced("800012345693", "800012345677", "更换加密卡 GH0001", R.id.tv_card_type_num);
    }

    @Test
    public void cardChecksRefuseBadInUseAndUnknownCards() {
        ChangeCardActivity screen = open(openBusiness("GH0001", "800012345677"),
                R.id.btn_change_card, ChangeCardActivity.class);
        // A free card checked, then another typed in its place, is not taken unchecked.
        check(screen, R.id.et_card_num, "800012345693");
        // Typing another number after a passed check voids that check, so the commit is refused
        // until the new number is checked.
        type(screen, R.id.et_card_num, "800012345685");
        click(screen, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        // Each failing check returns its own toast through check; none of them leaves a passed
        // check behind for the commit.
        assertEquals("加密卡序列号格式不正确", check(screen, R.id.et_card_num, "800012345694"));
        assertEquals("该终端已被使用", check(screen, R.id.et_card_num, "800012345685"));
        assertEquals("加密卡不存在", check(screen, R.id.et_card_num, "800012349992"));
        click(screen, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        // Neither card changed owner, so no refused attempt reached the Store.
        assertEquals("3000000001", store.res("800012345677").idNo);
        assertEquals("3000000002", store.res("800012345685").idNo);
    }

    // ---- J20 ----

    @Test
    public void replaceBoxWithScannedFreeBox() {
        // The positive dialog answer leads to the ordinary box change.
        ChangeBoxActivity screen = openBoxChange(AlertDialog.BUTTON_POSITIVE, ChangeBoxActivity.class);
        assertEquals("10001234565", text(screen, R.id.tv_box_card_num));
        click(screen, R.id.btn_card_num_new);
        // The scan button starts the scanner; the test hands back its result itself through
        // receiveResult with a SCAN_RESULT extra, which the screen places in the box number field.
        Intent scan = next(screen, CustomScanActivity.class);
        assertEquals(10003, scan.getIntExtra("search_type", 0));
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10001234581"));
        assertEquals("10001234581", text(screen, R.id.et_box_card_num));
        // Checking the scanned number fills the new box's number from the server.
        click(screen, R.id.btn_auth_num);
        assertEquals("3100000000000003", text(screen, R.id.tv_box_num_new));
        commit(screen);
        // The details screen shows the new box in tv_box_card_num.
        assertReplaced("10001234581", "10001234565", "更换机顶盒 GH0001", R.id.tv_box_card_num);
    }

    /** 张三's card or box replaced: the new one his, the old one free, the change listed and shown on the details screen. */
    private void assertReplaced(String now, String before, String operation, int shownAt) {
        // The new item is now owned by user 3000000001 and the old one has no owner, that is, it
        // is free.
        assertEquals("3000000001", store.res(now).idNo);
        assertNull(store.res(before).idNo);
        assertEquals(operation, latestShownOperation(details));
        assertEquals(now, text(details.get(), shownAt));
    }

    /**
     * choice is the dialog button that picks which box change opens, and screen is the class that
     * answer is expected to start.
     */
    private <T extends Activity> T openBoxChange(int choice, Class<T> screen) {
        BusinessActivity menu = openBusiness("GH0001", "800012345677");
        click(menu, R.id.btn_change_box);
        answer(choice);
        return started(menu, screen).get();
    }

    // ---- J21 ----

    @Test
    public void replaceBoxWithFreeBdBox() {
        ChangeBoxToBdActivity screen = openBoxChange(AlertDialog.BUTTON_NEGATIVE, ChangeBoxToBdActivity.class);
        assertEquals("10001234565", text(screen, R.id.tv_box_card_num));
        // Its back button returns to the one home screen rather than opening a second.
        click(screen, R.id.btn_back);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                next(screen, HomeActivity.class).resolveActivityInfo(screen.getPackageManager(), 0).launchMode);
        // The chip is typed in lower case while the Store knows it as 8A20000000000002, so the
        // screen upper-cases it before checking and committing.
        type(screen, R.id.et_soc_new, "8a20000000000002");
        click(screen, R.id.btn_auth_num);
        assertEquals("4B50000000000002 20001234572", text(screen, R.id.tv_hsm_new) + " " + text(screen, R.id.tv_box_num_new));
        // Changing to a BD box frees both the old box and the old card, and the user's smCode is
        // changed to d5.
        click(screen, R.id.btn_commit);

        assertEquals("操作成功", toast());
        assertEquals("3000000001", store.res("8A20000000000002").idNo);
        assertNull(store.res("10001234565").idNo);
        assertNull(store.res("800012345677").idNo);
        assertEquals("d5", store.user("3000000001").smCode);

        // The maintenance screen it opens finds the user again by the new chip, now as a BD user.
        MaintainActivity maintain = started(screen, MaintainActivity.class).get();
        // Searching the new chip and answering the dialog positively opens the BD details screen
        // for the same user.
        search(maintain, "8A20000000000002");
        answer(AlertDialog.BUTTON_POSITIVE);
        BdUserInfoActivity bd = started(maintain, BdUserInfoActivity.class).get();
        assertEquals("张三 4B50000000000002 20001234572", text(bd, R.id.tv_user_name) + " " + text(bd, R.id.tv_hsm_num)
                + " " + text(bd, R.id.tv_box_num));
        // Tapping tv_more_his shows the history list; getView(0, null, list) builds its first row
        // directly, which holds the newest change.
        click(bd, R.id.tv_more_his);
        ListView list = (ListView) bd.findViewById(R.id.lv_history);
        assertEquals("机顶盒换北斗", text(list.getAdapter().getView(0, null, list), R.id.tv_opera_name));
    }

    @Test
    public void boxChecksRefuseInUseAndUnknownBoxes() {
        ChangeBoxActivity box = openBoxChange(AlertDialog.BUTTON_POSITIVE, ChangeBoxActivity.class);
        // As with cards, a checked number replaced by another typed number no longer counts as
        // checked.
        check(box, R.id.et_box_card_num, "10001234581");
        type(box, R.id.et_box_card_num, "10001234573");
        click(box, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        assertEquals("机顶盒加密序列号位数错误，请重新输入！", check(box, R.id.et_box_card_num, "1000123456"));
        assertEquals("该终端已被使用", check(box, R.id.et_box_card_num, "10001234573"));
        assertEquals("机顶盒不存在", check(box, R.id.et_box_card_num, "10001239994"));
        click(box, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());

        // Built with no extras on the same looked-up user, to run the BD chip checks without going
        // back through the menu.
        ChangeBoxToBdActivity bd = Robolectric.buildActivity(ChangeBoxToBdActivity.class).setup().get();
        assertEquals("该终端已被使用", check(bd, R.id.et_soc_new, "8A20000000000001"));
        assertEquals("北斗芯片不存在", check(bd, R.id.et_soc_new, "8A20000000000009"));
        click(bd, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        // After all the refusals the old box is still the user's and the history still holds a
        // single entry.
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
        // Choosing yes shows a phone field; on commit the user's entry under key 100001 receives
        // the phone and the one under 100006 receives the choice.
        type(screen, R.id.et_phone, "13911112222");
        commit(screen);
        assertEquals("13911112222", store.user("3000000001").addInfo.get("100001"));
        assertEquals("1", store.user("3000000001").addInfo.get("100006"));
        assertEquals("设备信息变更 GH0001", latestShownOperation(details));
    }

    @Test
    public void externalPhoneLineNeedsValidPhoneAndNoRemovesIt() {
        ChangeEquipActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_equip,
                ChangeEquipActivity.class);
        ((RadioButton) screen.findViewById(R.id.rb_true)).setChecked(true);
        // An empty phone and then an invalid one are refused in turn, and the stored choice keeps
        // its earlier value 1.
        click(screen, R.id.btn_commit);
        assertEquals("外接电话不能为空", toast());
        type(screen, R.id.et_phone, "12345");
        click(screen, R.id.btn_commit);
        assertEquals("外接电话不合法", toast());
        assertEquals("1", store.user("3000000001").addInfo.get("100006"));
        ((RadioButton) screen.findViewById(R.id.rb_false)).setChecked(true);
        // Choosing no hides the phone field, and the commit then stores 0 with no phone needed.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_phone).getVisibility());
        commit(screen);
        assertEquals("0", store.user("3000000001").addInfo.get("100006"));
        assertEquals("设备信息变更 GH0001", latestShownOperation(details));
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
        // The month is passed zero-based, as a date picker reports it, so month 1 and day 3 are
        // shown as 19810203.
        birthday(screen, 1981, 1, 3);
        assertEquals("19810203", text(screen, R.id.et_birthday));
        commit(screen);
        // Checks that customer 2000000001 holds every new value and that the details screen lists
        // the change.
        assertCustomerChanged(store, "2000000001", details,
                "张三丰 19810203 010-65550009 13911113333 北京市朝阳区光华路9号 100021");
    }

    @Test
    public void customerDataIsRefusedOnceTheSharedUserIsABdUser() {
        BusinessActivity menu = openBusiness("GH0001", "800012345677");
        // A BD chip looked up meanwhile, as on the maintenance screen the change to a BD box opens.
        lookUp("8A20000000000001");
        answer(AlertDialog.BUTTON_POSITIVE);
        ChangeUserInfoActivity screen = open(menu, R.id.btn_change_userinfo, ChangeUserInfoActivity.class);
        type(screen, R.id.et_user_name, "张三丰");
        type(screen, R.id.et_user_cell_phone, "13911113333");
        // The customer change finds no usable user data and refuses; the screen stays open.
        click(screen, R.id.btn_commit);
        assertEquals("用户信息为空，请重新进入获取！", toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void customerDataNeedsNameAndMobile() {
        ChangeUserInfoActivity screen = open(openBusiness("GH0001", "800012345677"), R.id.btn_change_userinfo,
                ChangeUserInfoActivity.class);
        // The shared helper checks that the name and mobile are both required; the customer's
        // stored contact phone is unchanged afterwards.
        assertNeedsNameAndMobile(screen, "张三");
        assertEquals("13611110001", store.customer("2000000001").contactPhone);
    }
}
