/*
 * Covers subscriber lookup from the workbench and the maintenance screen, and the regular and BD
 * detail screens, against the test server's store, with operator GH0001 logged in before each
 * test. A lookup leaves the subscriber in App's user-info holder, and the tests read that holder
 * after each navigation. The TestSupport helpers search, lookUp, started and next run a search and
 * follow the screen it starts. The local helpers read ListView rows by building views straight
 * from the adapter, open the details dialog of the first history row, and check whether the store
 * got a statistics report for an action type.
 */
package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.answer;
import static com.mivinex.huhutong.TestSupport.click;
import static com.mivinex.huhutong.TestSupport.idle;
import static com.mivinex.huhutong.TestSupport.lookUp;
import static com.mivinex.huhutong.TestSupport.next;
import static com.mivinex.huhutong.TestSupport.search;
import static com.mivinex.huhutong.TestSupport.started;
import static com.mivinex.huhutong.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.service.DownloadService;
import com.mivinex.huhutong.view.activity.BdBusinessActivity;
import com.mivinex.huhutong.view.activity.BdUserInfoActivity;
import com.mivinex.huhutong.view.activity.BusinessActivity;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.HomeActivity;
import com.mivinex.huhutong.view.activity.MaintainActivity;
import com.mivinex.huhutong.view.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8 quick search, J9 regular subscriber details, J10 BD subscriber details. */
@RunWith(RobolectricTestRunner.class)
public class LookupJobsTest extends TestSupport.StandInTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginOperator(server, "GH0001");
    }

    /**
     * getView with a null convertView inflates a fresh row for the position, so its text can be
     * read whether or not the ListView has laid the row out.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap on the first row of the history: the message of the dialog it opens. */
    private static String rowDetails(ListView history) {
        // The details dialog is a support-library AlertDialog, so it is fetched with
        // ShadowDialog.getLatestDialog and cast; its text is in the android.R.id.message view.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        idle();
        android.support.v7.app.AlertDialog details = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) details.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Scans every statistics payload the store received for the action type as a substring.
     * Returns true on the first hit and false if none match, including when nothing was reported.
     */
    private boolean reported(String actionType) {
        for (String data : server.store().statistics) {
            if (data.contains(actionType)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void j8WorkbenchQuickSearchByScannedBoxOpensUserInfo() {
        // What the system hands HomeActivity when it binds DownloadService: the running service's binder.
        TestSupport.bindDownloadService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The must-read notices are handled first, as the workbench requires.
        for (Notice notice : NoticeRepository.getInstance().getVisibleNotices()) {
            NoticeRepository.getInstance().markRead(notice);
        }
        // A 10-digit entry is refused on length alone; no screen is started.
        search(home, "1000123456");
        assertEquals("位数错误，请重新输入！", ShadowToast.getTextOfLatestToast());

        click(home, R.id.btn_code);
        // The scan button starts CustomScanActivity with search_type 10005. Its result only fills
        // et_search; nothing is looked up until btn_search is pressed.
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(10005, scan.intent.getIntExtra("search_type", 0));
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "10001234565"));
        assertEquals("10001234565", text(home, R.id.et_search));

        // The scanned box serial 10001234565 finds subscriber 张三, whose card 800012345677 is in
        // the user-info holder, and the lookup is reported as quickSearch.
        click(home, R.id.btn_search);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", App.getInstance().getUserInfo().getInfoViewBean().getCustName());
        assertEquals("800012345677", App.getInstance().getUserInfo().getInfoViewBean().getCardInfo().getResNo());
        assertTrue(reported("quickSearch"));
    }

    @Test
    public void j9UserInfoShowsSubscriberStatesOffersHistoryAndOpensBusiness() {
        // Looks up by card serial from the maintenance screen and starts the UserInfoActivity that
        // lookup launched.
        UserInfoActivity info = started(lookUp("800012345677"), UserInfoActivity.class).get();
        idle();

        assertEquals("张三", text(info, R.id.tv_user_name));
        assertEquals("北京市朝阳区建国门外大街1号", text(info, R.id.tv_user_address));
        assertEquals("有线数字电视", text(info, R.id.tv_band));
        assertEquals("800012345677", text(info, R.id.tv_card_type_num));
        assertEquals("已使用", text(info, R.id.tv_card_status));
        assertEquals("10001234565", text(info, R.id.tv_box_card_num));
        assertEquals("已使用", text(info, R.id.tv_box_status));
        assertEquals("基本收视包", text(info, R.id.tv_produce_name));
        assertEquals("北京高清包", text(info, R.id.tv_produce_name1));
        assertEquals("北京市", text(info, R.id.tv_produce_area1));

        // The history list is checked only after the 'more history' tap, and holds the store's one
        // 开户 record.
        click(info, R.id.tv_more_his);
        ListView history = info.findViewById(R.id.lv_history);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("开户", rowText(history, 0, R.id.tv_opera_name));
        assertEquals("2019-03-01", rowText(history, 0, R.id.tv_time));
        String message = rowDetails(history);
        // The full message is passed as the assertion message, so a failure shows the text that
        // was found.
        assertTrue(message, message.contains("操作类型:开户") && message.contains("操作工号:GH0001"));

        // The change button opens BusinessActivity, and the box status the details showed is still
        // in the user-info holder.
        click(info, R.id.btn_change);
        next(info, BusinessActivity.class);
        assertEquals("已使用", App.getInstance().getUserInfo().getInfoViewBean().getBoxInfo().getResStatusName());
    }

    @Test
    public void j10BdUserInfoShowsBoxLocationOffersHistoryAndOpensBdBusiness() {
        // A 16-character BD number, typed in lower case, brings up a dialog first; its positive
        // answer leads to the BD details. The screen then shows the number in upper case, as
        // 8A20000000000001.
        MaintainActivity maintain = lookUp("8a20000000000001");
        answer(DialogInterface.BUTTON_POSITIVE);
        BdUserInfoActivity info = started(maintain, BdUserInfoActivity.class).get();
        idle();

        assertEquals("王五", text(info, R.id.tv_user_name));
        assertEquals("北斗卫星电视", text(info, R.id.tv_band));
        assertEquals("8A20000000000001", text(info, R.id.tv_soc_num));
        assertEquals("4B50000000000001", text(info, R.id.tv_hsm_num));
        assertEquals("20001234564", text(info, R.id.tv_box_num));
        assertEquals("已使用", text(info, R.id.tv_box_status));
        assertEquals("上门安装", text(info, R.id.tv_install_type));
        assertEquals("50米", text(info, R.id.tv_electricfence));
        assertEquals("是", text(info, R.id.tv_external));
        assertEquals("13800000003", text(info, R.id.tv_install_phone));

        // The product list starts with one row. The 'more' tap grows it to two, the second row
        // being 北斗增值包.
        ListView products = info.findViewById(R.id.lv_product);
        assertEquals(1, products.getAdapter().getCount());
        assertEquals("北斗基础包", rowText(products, 0, R.id.tv_produce_name));
        assertEquals("河北省", rowText(products, 0, R.id.tv_produce_area));
        assertEquals("8A20000000000001", rowText(products, 0, R.id.tv_produce_soc));
        click(info, R.id.tv_more_pro);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("北斗增值包", rowText(products, 1, R.id.tv_produce_name));

        click(info, R.id.tv_more_his);
        ListView history = info.findViewById(R.id.lv_history);
        ListAdapter rows = history.getAdapter();
        assertEquals(1, rows.getCount());
        // The history row names operator GH0003, not the GH0001 logged in, so it comes from the
        // store's record and not from the session.
        assertEquals("GH0003", rowText(history, 0, R.id.tv_user));
        assertTrue(rowDetails(history).contains("操作工号:GH0003"));

        click(info, R.id.btn_change);
        next(info, BdBusinessActivity.class);
        assertEquals("已使用", App.getInstance().getUserInfo().getBdInfoViewBean().getBdInfo().getResStatusName());
    }

    @Test
    public void subscriberWithoutCustomerRecordOpensAnEmptyUserInfo() {
        // With the card holder's customer record removed, the lookup still opens UserInfoActivity,
        // with an empty name and an empty history.
        store.customers.remove(store.customer("2000000001"));
        UserInfoActivity info = started(lookUp("800012345677"), UserInfoActivity.class).get();
        idle();
        assertEquals("", text(info, R.id.tv_user_name));
        click(info, R.id.tv_more_his);
        assertEquals(0, ((ListView) info.findViewById(R.id.lv_history)).getCount());

        // Removing the BD subscriber's customer record sends the same BD lookup to
        // UserInfoActivity instead of BdUserInfoActivity.
        store.customers.remove(store.customer("2000000003"));
        MaintainActivity maintain = lookUp("8a20000000000001");
        answer(DialogInterface.BUTTON_POSITIVE);
        next(maintain, UserInfoActivity.class);
    }

    @Test
    public void quickSearchRefusesBadNumbersShowsServerMessageAndSearchesByHsm() {
        // Each row is an entry and the toast expected for it. The entry is the assertion message,
        // and the toast is reset before each search so a missing toast reads null, not the
        // previous row's text. None of them may start a screen.
        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class).setup().get();
        String[][] refused = {
                {"", "请输入加密卡序列号或机顶盒加密序列号！"},
                {"8000123456", "卡号位数错误，请重新输入！"},
                {"10001234566", "机顶盒加密序列号输入有误，请重新输入！"},
                {"800012345678", "加密卡序列号输入有误，请重新输入！"},
                {"80001234567A", "加密卡序列号输入有误，请重新输入！"},
                // valid, but no subscriber holds this card: the server's message is shown
                {"800012345693", "未查询到客户信息"},
        };
        for (String[] row : refused) {
            ShadowToast.reset();
            search(maintain, row[0]);
            assertEquals(row[0], row[1], ShadowToast.getTextOfLatestToast());
            assertNull(row[0], shadowOf(maintain).getNextStartedActivity());
        }

        // A free BD box number found by nobody, then the BD user found by its HSM number.
        search(maintain, "8A20000000000002");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("未查询到客户信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maintain).getNextStartedActivity());

        // An HSM number brings up a choice dialog; its negative button opens BdUserInfoActivity
        // for 王五.
        search(maintain, "4B50000000000001");
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(BdUserInfoActivity.class.getName(),
                shadowOf(maintain).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王五", App.getInstance().getUserInfo().getBdInfoViewBean().getCustName());
    }
}
