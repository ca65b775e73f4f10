/*
 * Drives BD business changes from the maintenance look-up. Each test signs GH0001 in and looks a
 * chip up by SOC. It then confirms the dialog, opens the BD details screen and from there the
 * change menu and one change screen. The details controller is kept in a field, so that after a
 * change the test can read the operation history and fields that screen now shows. Results are
 * checked in the server's store (pending moves, chip resources, added info, customer data), and
 * refusals are checked through toasts and unchanged request counts.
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
import static com.mivinex.huhutong.TestSupport.open;
import static com.mivinex.huhutong.TestSupport.pickAddress;
import static com.mivinex.huhutong.TestSupport.started;
import static com.mivinex.huhutong.TestSupport.text;
import static com.mivinex.huhutong.TestSupport.toast;
import static com.mivinex.huhutong.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.RadioButton;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.view.activity.BdBusinessActivity;
import com.mivinex.huhutong.view.activity.BdChangeAddressActivity;
import com.mivinex.huhutong.view.activity.BdChangeBoxActivity;
import com.mivinex.huhutong.view.activity.BdChangeEquipActivity;
import com.mivinex.huhutong.view.activity.BdChangeUserInfoActivity;
import com.mivinex.huhutong.view.activity.BdStopChangeActivity;
import com.mivinex.huhutong.view.activity.BdUserInfoActivity;
import com.mivinex.huhutong.view.activity.MaintainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.Store;

/**
 * Issue 9, BD user 王五: the BD business-change menu (J14) and each change it opens (J16, J18, J22,
 * J24, J26), from the maintenance look-up by chip number through the BD details screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.DeviceGeocoder.class)
public class BdBusinessJobsTest extends TestSupport.StandInTest {

    /**
     * This is set by openDetails and later read through latestShownOperation and text. It stays
     * null in tests that never call openDetails.
     */
    private ActivityController<BdUserInfoActivity> details;

    /** Looks the chip up by SOC on the maintenance screen and opens the BD details screen. */
    private BdUserInfoActivity openDetails(String soc) {
        // GH0001 is signed in before the look-up; menuEntriesFollowOperatorAndServerFunctions
        // changes this operator's functions to switch menu entries off.
        TestSupport.loginOperator(server, "GH0001");
        MaintainActivity maintain = lookUp(soc);
        // Pressing the positive button on the look-up's dialog leads to the BD details screen.
        answer(AlertDialog.BUTTON_POSITIVE);
        details = started(maintain, BdUserInfoActivity.class);
        return details.get();
    }

    private BdBusinessActivity openBusiness() {
        // Chip 8A20000000000001 belongs to user 3000000003, whose store records the later checks
        // read.
        return open(openDetails("8A20000000000001"), R.id.btn_change, BdBusinessActivity.class);
    }

    /** A move of 王五 pending on the server. */
    private void pendingMove() {
        // Hanging a move on user 3000000003 in the store makes the server report a move in
        // progress for that user.
        Store.Move move = new Store.Move();
        move.moveId = "202001200001";
        move.addrStand = "130602001";
        move.addrMsg = "先锋路8号";
        store.user("3000000003").move = move;
    }

    // ---- J14 ----

    @Test
    public void menuOpensEachChangeTheUserAllows() {
        BdBusinessActivity menu = openBusiness();
        assertEquals("8A20000000000001", text(menu, R.id.tv_soc));
        assertEquals("4B50000000000001", text(menu, R.id.tv_hsm));
        // With no move pending, the stop-change entry is off; change-card is off as well, and
        // clicking it starts nothing.
        assertFalse(menu.findViewById(R.id.btn_stop_change).isClickable());
        assertFalse(menu.findViewById(R.id.btn_change_card).isClickable());
        click(menu, R.id.btn_change_card);
        assertNull(shadowOf(menu).getNextStartedActivity());

        open(menu, R.id.btn_change_address, BdChangeAddressActivity.class);
        open(menu, R.id.btn_change_box, BdChangeBoxActivity.class);
        open(menu, R.id.btn_change_userinfo, BdChangeUserInfoActivity.class);
        open(menu, R.id.btn_change_equip, BdChangeEquipActivity.class);
    }

    @Test
    public void menuEntriesFollowOperatorAndServerFunctions() {
        pendingMove();
        // Two things change at once: a move is pending and function 1256 is taken from the
        // operator. The address and equipment entries go off, while box, user info and stop-change
        // still work.
        store.operator("GH0001").functions.remove("1256");
        BdBusinessActivity menu = openBusiness();
        assertFalse(menu.findViewById(R.id.btn_change_address).isClickable());
        assertFalse(menu.findViewById(R.id.btn_change_equip).isClickable());
        assertTrue(menu.findViewById(R.id.btn_change_box).isClickable());
        assertTrue(menu.findViewById(R.id.btn_change_userinfo).isClickable());
        open(menu, R.id.btn_stop_change, BdStopChangeActivity.class);
    }

    // ---- J16 ----

    @Test
    public void moveToNewAddress() {
        // The device gets a position and an address before the screen opens; they appear in
        // tv_pos_now and are sent with the commit.
        fix(38.8738, 115.4646, "河北省保定市竞秀区先锋路12号");
        BdChangeAddressActivity screen = open(openBusiness(), R.id.btn_change_address, BdChangeAddressActivity.class);
        idle();
        assertEquals("河北省石家庄市长安区建北街道", text(screen, R.id.tv_address_old));
        assertEquals("河北省保定市竞秀区先锋路12号", text(screen, R.id.tv_pos_now));
        // 王五 has a Hebei-bound product: the tree starts inside Hebei.
        click(screen, R.id.btn_switch);
        pickAddress("保定市", "竞秀区", "先锋街道");
        // Picking the three levels sets the area code shown in tv_coucode_new.
        assertEquals("130602001", text(screen, R.id.tv_coucode_new));
        type(screen, R.id.et_detail_address, "先锋路12号");
        click(screen, R.id.btn_commit);

        assertTrue(screen.isFinishing());
        Store.Move move = store.pendingMove("3000000003");
        // The move's fields are joined with spaces so that one assertion covers area code, detail,
        // latitude, longitude and address.
        assertEquals("130602001 先锋路12号 38.8738 115.4646 河北省保定市竞秀区先锋路12号", move.addrStand + " " + move.addrMsg
                + " " + move.latitude + " " + move.longitude + " " + move.address);
        // The details screen, still open below, shows the move as its latest operation together
        // with the operator's code.
        assertEquals("移机 GH0001", latestShownOperation(details));
        assertEquals("130602001", text(details.get(), R.id.tv_user_cou_code));
    }

    @Test
    public void moveNeedsLocationAndIsRefusedWhileAnotherIsPending() {
        // No position is given in this half, so the commit below sends no request and the screen
        // stays open.
        BdChangeAddressActivity screen = open(openBusiness(), R.id.btn_change_address, BdChangeAddressActivity.class);
        idle();
        click(screen, R.id.btn_switch);
        pickAddress("保定市", "竞秀区", "先锋街道");
        type(screen, R.id.et_detail_address, "先锋路12号");
        int requests = server.requests().size();
        click(screen, R.id.btn_commit);
        assertEquals(requests, server.requests().size());
        assertFalse(screen.isFinishing());
        assertNull(store.pendingMove("3000000003"));

        pendingMove();
        fix(38.8738, 115.4646, "河北省保定市竞秀区先锋路12号");
        // The screen is built directly this time, with a move already pending and a position
        // given.
        screen = Robolectric.buildActivity(BdChangeAddressActivity.class).setup().get();
        idle();
        click(screen, R.id.btn_switch);
        pickAddress("石家庄市", "长安区", "建北街道");
        type(screen, R.id.et_detail_address, "建北街9号");
        click(screen, R.id.btn_commit);
        assertEquals("该用户已有在途的移机", toast());
        assertFalse(screen.isFinishing());
        // The refused commit leaves the pending move's old detail address in the store.
        assertEquals("先锋路8号", store.pendingMove("3000000003").addrMsg);
    }

    // ---- J18 ----

    @Test
    public void stopPendingMove() {
        pendingMove();
        BdStopChangeActivity screen = open(openBusiness(), R.id.btn_stop_change, BdStopChangeActivity.class);
        // The screen shows the address of the move that pendingMove stored.
        assertEquals("河北省保定市竞秀区先锋街道", text(screen, R.id.tv_address_new));
        assertEquals("130602001", text(screen, R.id.tv_coucode_new));
        assertEquals("先锋路8号", text(screen, R.id.tv_detail_address_new));
        click(screen, R.id.btn_commit);

        assertEquals("中止移机成功", toast());
        assertTrue(screen.isFinishing());
        // After the stop, the store holds no pending move for the user.
        assertNull(store.pendingMove("3000000003"));
        assertEquals("终止移机 GH0001", latestShownOperation(details));
    }

    @Test
    public void stopMoveWithoutPendingMoveShowsServerMessage() {
        openDetails("8A20000000000001");
        // The server's message shows as a toast as soon as the screen loads, because no move is
        // pending.
        BdStopChangeActivity screen = Robolectric.buildActivity(BdStopChangeActivity.class).setup().get();
        assertEquals("该用户没有在途的移机", toast());
        click(screen, R.id.btn_commit);
        // With no target address loaded, the commit is refused on the device.
        assertEquals("目标详细地址为空，请重新进入获取！", toast());
        // The user's history in the store still holds one entry, so the refused stop added
        // nothing.
        assertEquals(1, store.history("3000000003").size());
    }

    // ---- J22 ----

    @Test
    public void replaceBdBoxWithFreeChip() {
        BdChangeBoxActivity screen = open(openBusiness(), R.id.btn_change_box, BdChangeBoxActivity.class);
        assertEquals("8A20000000000001", text(screen, R.id.tv_soc));
        type(screen, R.id.et_soc_new, "8A20000000000003");
        // Checking a free chip fills in its HSM and box number on the screen.
        click(screen, R.id.btn_auth_num);
        assertEquals("4B50000000000003 20001234580", text(screen, R.id.tv_hsm_new) + " " + text(screen, R.id.tv_box_num_new));
        click(screen, R.id.btn_commit);

        assertTrue(screen.isFinishing());
        // The store shows the swap: the new chip's resource now names the user, and the old chip's
        // idNo is cleared.
        assertEquals("3000000003", store.res("8A20000000000003").idNo);
        assertNull(store.res("8A20000000000001").idNo);
        assertEquals("更换机顶盒 GH0001", latestShownOperation(details));
        assertEquals("8A20000000000003 20001234580", text(details.get(), R.id.tv_soc_num) + " " + text(details.get(), R.id.tv_box_num));
        // A fresh look-up shows the same box.
        assertEquals("20001234580", text(openDetails("8A20000000000003"), R.id.tv_box_num));
    }

    @Test
    public void bdBoxChecksRefuseInUseAndUnknownChips() {
        BdChangeBoxActivity screen = open(openBusiness(), R.id.btn_change_box, BdChangeBoxActivity.class);
        // A free chip checked, then another typed in its place, is not taken unchecked.
        check(screen, R.id.et_soc_new, "8A20000000000003");
        // Typing over the checked chip leaves the new value unchecked, so the commit below sends
        // no request.
        type(screen, R.id.et_soc_new, "8A20000000000001");
        int requests = server.requests().size();
        click(screen, R.id.btn_commit);
        assertEquals(requests, server.requests().size());
        // check returns the toast text shown for the chip it checks.
        assertEquals("该终端已被使用", check(screen, R.id.et_soc_new, "8A20000000000001"));
        assertEquals("北斗芯片不存在", check(screen, R.id.et_soc_new, "8A20000000000009"));
        requests = server.requests().size();
        click(screen, R.id.btn_commit);
        assertEquals(requests, server.requests().size());
        // After the two failed checks, the commit still sends nothing and the old chip stays with
        // the user.
        assertFalse(screen.isFinishing());
        assertEquals("3000000003", store.res("8A20000000000001").idNo);
    }

    // ---- J24 ----

    @Test
    public void saveCommunicationModuleChoice() {
        BdChangeEquipActivity screen = open(openBusiness(), R.id.btn_change_equip, BdChangeEquipActivity.class);
        // rb_true starts checked. Choosing rb_false and committing stores "0" under add-info key
        // 100061, and the details screen then shows 否.
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_true)).isChecked());
        ((RadioButton) screen.findViewById(R.id.rb_false)).setChecked(true);
        commit(screen);
        assertEquals("0", store.user("3000000003").addInfo.get("100061"));
        assertEquals("设备信息变更 GH0001", latestShownOperation(details));
        assertEquals("否", text(details.get(), R.id.tv_external));
    }

    // ---- J26 ----

    @Test
    public void changeCustomerData() {
        BdChangeUserInfoActivity screen = open(openBusiness(), R.id.btn_change_userinfo, BdChangeUserInfoActivity.class);
        assertEquals("王五", text(screen, R.id.et_user_name));
        type(screen, R.id.et_user_name, "王五一");
        type(screen, R.id.et_user_phone, "0311-6555001");
        type(screen, R.id.et_user_cell_phone, "13911114444");
        type(screen, R.id.et_user_address, "河北省石家庄市长安区中山路6号");
        type(screen, R.id.et_user_zipcode, "100011");
        birthday(screen, 1971, 10, 25);
        // The helper was given month 10, but the field shows 11, so its month argument counts from
        // zero.
        assertEquals("19711125", text(screen, R.id.et_birthday));
        commit(screen);
        // The expected values are joined with spaces in the order name, birthday, phone, mobile,
        // address and zip code.
        assertCustomerChanged(store, "2000000003", details,
                "王五一 19711125 0311-6555001 13911114444 河北省石家庄市长安区中山路6号 100011");
    }

    @Test
    public void customerDataNeedsNameAndMobile() {
        BdChangeUserInfoActivity screen = open(openBusiness(), R.id.btn_change_userinfo, BdChangeUserInfoActivity.class);
        assertNeedsNameAndMobile(screen, "王五");
        // After the refusals, the stored mobile number of customer 2000000003 is unchanged.
        assertEquals("13611110003", store.customer("2000000003").contactPhone);
    }
}
