/*
 * Tests the read-only lookup presenters. These cover workbench lookups by card or BD chip,
 * maintenance lookups by box or security number, the query screen, BD user box and history, user
 * function lists, and notices. The workbench presenter built by installPresenter also answers the
 * permission check and the notice calls. One test replaces RxJava's IO scheduler with a
 * TestScheduler, then detaches the views before any queued work runs. It asserts that the server
 * receives no requests.
 */
package com.mivinex.huhutong.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.presenter.box.BoxContract;
import com.mivinex.huhutong.presenter.box.BoxPresenterImpl;
import com.mivinex.huhutong.presenter.query.QueryContract;
import com.mivinex.huhutong.presenter.query.QueryPresenter;
import com.mivinex.huhutong.presenter.record.RecordContract;
import com.mivinex.huhutong.presenter.record.RecordPresenter;
import com.mivinex.huhutong.presenter.userfunctions.UserFunctionsContract;
import com.mivinex.huhutong.presenter.userfunctions.UserFunctionsPresenterImpl;
import com.mivinex.huhutong.userinfo.presenter.UserInfoPresenter;
import com.mivinex.huhutong.userinfo.presenter.UserListContract;
import com.mivinex.huhutong.userinfo.presenter2.UserInfoContract;
import com.mivinex.huhutong.userinfo.presenter2.UserInfoPresenterImpl;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.view.bean.RegoinViewBean;
import com.mivinex.huhutong.view.bean.UserFouctionsViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Workbench (InstallFragment), maintenance, query, BD box, functions and notice-record presenters. */
public class LookupPresentersTest extends PresenterTestBase {

    /**
     * Fresh workbench presenter attached to the recorder's UserListView.
     */
    private UserInfoPresenter installPresenter(Recorder rec) {
        UserInfoPresenter presenter = new UserInfoPresenter();
        presenter.attachView(rec.view(UserListContract.UserListView.class));
        return presenter;
    }

    @Test
    public void openAccountPermissionFollowsLoginFunctions() {
        // GH0002's log-in function list must make the open-account permission come back false.
        login("GH0002", "Xyz67890");
        Recorder rec = new Recorder();
        installPresenter(rec).checkAddUserPermission();
        assertEquals(false, rec.<Boolean>arg("showAddUserPermission"));
    }

    @Test
    public void workbenchLookupByCardShowsCustomerUserAndOffers() {
        Recorder rec = new Recorder();
        // Card 800012345677 resolves to customer 张三 and user 3000000001, box 10001234565 and two
        // offers. These are the ids the change tests rebind.
        installPresenter(rec).queryUserInfo("800012345677", false);
        UserInfoViewBean.InfoViewBean info = rec.<UserInfoViewBean>arg("showUserInfo").getInfoViewBean();
        assertEquals("张三", info.getCustName());
        assertEquals("3000000001", info.getIdNo());
        assertEquals("10001234565", info.getBoxInfo().getResAddNo());
        assertEquals(2, info.getOfferOrderList().size());
    }

    @Test
    public void workbenchLookupByBdChipShowsBdUser() {
        Recorder rec = new Recorder();
        // A BD chip switches the result to its BD form: isBd is true and the BD bean carries the
        // customer and install type.
        installPresenter(rec).queryUserInfo("8A20000000000001", false);
        UserInfoViewBean bean = rec.arg("showUserInfo");
        assertTrue(bean.isBd());
        assertEquals("王五", bean.getBdInfoViewBean().getCustName());
        assertEquals("上门安装", bean.getBdInfoViewBean().getUserLocationInfo().getInstallType());
    }

    @Test
    public void workbenchLookupOfFreeCardShowsServerMessage() {
        Recorder rec = new Recorder();
        // 800012345693 is an unbound card, so the lookup ends in a toast and showUserInfo is never
        // called.
        installPresenter(rec).queryUserInfo("800012345693", false);
        assertEquals("未查询到客户信息", lastToast());
        assertFalse(rec.called("showUserInfo"));
    }

    @Test
    public void workbenchLookupOfUserWithoutCustomerRecordShowsNoRecord() {
        // Removes both customer records while the user and device records remain.
        store.customers.remove(store.customer("2000000001"));
        store.customers.remove(store.customer("2000000003"));
        Recorder rec = new Recorder();
        UserInfoPresenter presenter = installPresenter(rec);
        presenter.queryUserInfo("800012345677", false);
        // Even without a customer record, showUserInfo is still called, but with a null info bean.
        assertNull(rec.<UserInfoViewBean>arg("showUserInfo").getInfoViewBean());
        // clear drops the first lookup's call, so arg reads the BD lookup's result.
        rec.clear();
        presenter.queryUserInfo("8A20000000000001", false);
        UserInfoViewBean bean = rec.arg("showUserInfo");
        assertFalse(bean.isBd());
        assertNull(bean.getBdInfoViewBean());
    }

    @Test
    public void lookupsOfADetachedViewAreNotSent() {
        // Requests scheduled on IO now wait in this TestScheduler until triggerActions, so the
        // detaches below happen before any request would run.
        final TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return io;
            }
        });
        Recorder rec = new Recorder();
        UserInfoPresenter install = installPresenter(rec);
        install.queryUserInfo("800012345677", false);
        install.queryUserInfo("8A20000000000001", false);
        install.detachView();
        UserInfoPresenterImpl maintain = new UserInfoPresenterImpl();
        maintain.attachView(rec.view(UserInfoContract.UserInfoView.class));
        maintain.loadUserInfo("10001234573", false);
        maintain.loadUserInfo("4B50000000000001", true);
        maintain.detachView();
        // Runs everything still queued after both presenters detached. No request may reach the
        // stub server.
        io.triggerActions();
        assertEquals(0, server.requests().size());
    }

    @Test
    public void noticesAreFetchedStoredAndMarkedRead() {
        login("GH0001", "Abc12345");
        Recorder rec = new Recorder();
        UserInfoPresenter presenter = installPresenter(rec);
        // refreshNotices fetches three notices from the server. The first one is then marked read
        // through the same presenter.
        presenter.refreshNotices();
        List<Notice> notices = rec.arg("showNotices");
        assertEquals(3, notices.size());
        presenter.markNoticeRead(notices.get(0));
        rec.clear();
        // loadNotices, called after clear, must return the first notice already marked read.
        presenter.loadNotices();
        assertTrue(rec.<List<Notice>>arg("showNotices").get(0).isRead());

        Recorder records = new Recorder();
        RecordPresenter recordPresenter = new RecordPresenter();
        recordPresenter.attachView(records.view(RecordContract.View.class));
        // Saving the second notice as a record makes it read in the record list. The untouched
        // third stays unread.
        recordPresenter.saveRecord(notices.get(1));
        recordPresenter.loadRecords();
        List<Notice> shown = records.arg("showRecords");
        assertEquals(3, shown.size());
        assertTrue(shown.get(1).isRead());
        assertFalse(shown.get(2).isRead());
    }

    @Test
    public void maintenanceLookupByBoxShowsUser() {
        Recorder rec = new Recorder();
        UserInfoPresenterImpl presenter = new UserInfoPresenterImpl();
        presenter.attachView(rec.view(UserInfoContract.UserInfoView.class));
        // Maintenance lookup by box 10001234573 with flag false yields the standard info bean for
        // customer 李四.
        presenter.loadUserInfo("10001234573", false);
        assertEquals("李四", rec.<UserInfoViewBean>arg("showUserInfo").getInfoViewBean().getCustName());
    }

    @Test
    public void maintenanceLookupBySecurityNumberShowsBdOffersWithArea() {
        Recorder rec = new Recorder();
        UserInfoPresenterImpl presenter = new UserInfoPresenterImpl();
        presenter.attachView(rec.view(UserInfoContract.UserInfoView.class));
        // With flag true the number is treated as a security number and resolves to BD user
        // 3000000003. Each offer carries its area.
        presenter.loadUserInfo("4B50000000000001", true);
        UserInfoViewBean.BdInfoViewBean bd = rec.<UserInfoViewBean>arg("showUserInfo").getBdInfoViewBean();
        assertEquals("3000000003", bd.getIdNo());
        assertEquals("河北省", bd.getOfferOrderList().get(0).getArea());
    }

    @Test
    public void queryScreenShowsRegionCardBoxAndHistory() {
        Recorder rec = new Recorder();
        QueryPresenter presenter = new QueryPresenter();
        presenter.attachView(rec.view(QueryContract.View.class));
        // The integer argument is echoed back as showRegion's first argument, and the region bean
        // comes second.
        presenter.queryRegion(101, "101");
        assertEquals(Integer.valueOf(101), rec.<Integer>arg("showRegion", 0));
        assertEquals("北京市", rec.<RegoinViewBean>arg("showRegion", 1).getAddrList().get(0).getGroupName());
        presenter.queryCard("800012345677");
        assertEquals("已使用", rec.<CardViewBean>arg("showCard").getResStatusName());
        presenter.queryBox("10001234565");
        assertEquals("STB01", rec.<BoxViewBean>arg("showBox").getResType());
        presenter.queryHistory("2000000001", "3000000001");
        assertEquals("开户", rec.<HistoryViewBean>arg("showHistory").getOperInfoList().get(0).getOpName());
        // An unknown card ends in the server's message as a toast.
        presenter.queryCard("800099999999");
        assertEquals("加密卡不存在", lastToast());
    }

    @Test
    public void bdUserScreenShowsBoxAndHistory() {
        Recorder rec = new Recorder();
        BoxPresenterImpl presenter = new BoxPresenterImpl();
        presenter.attachView(rec.view(BoxContract.BoxView.class));
        presenter.loadBox("8A20000000000001");
        assertEquals("已使用", rec.<BoxViewBean>arg("showBox").getResStatusName());
        presenter.loadHistory("2000000003", "3000000003");
        // The first history entry's note combines the resource class and the chip number.
        assertEquals("BDSTB 8A20000000000001", rec.<HistoryViewBean>arg("showHistory").getOperInfoList().get(0).getOpNote());
    }

    @Test
    public void userFunctionsOfferStopMoveOnlyWithPendingMove() {
        Recorder rec = new Recorder();
        UserFunctionsPresenterImpl presenter = new UserFunctionsPresenterImpl();
        presenter.attachView(rec.view(UserFunctionsContract.UserFunctionsView.class));
        // User 3000000002 is the user whose pending move the stop-move test ends. The function
        // list must include m006 and exclude 1954.
        presenter.loadUserFunctions("d2", "3000000002", "1101", "1", "N");
        List<String> codes = new ArrayList<>();
        for (FunctionListViewBean f : rec.<UserFouctionsViewBean>arg("showUserFunctions").getListViewBeen()) {
            codes.add(f.getFunctionCode());
        }
        assertTrue(codes.contains("m006"));
        assertFalse(codes.contains("1954"));
    }
}
