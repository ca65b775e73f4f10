/*
 * Exercises the business-change presenters against a stub server, then inspects the stub's Store
 * to see what each change left behind. Each test attaches a presenter to a Recorder-backed view
 * and drives it in the order a screen would: first look up the device or address, then submit the
 * change. It then checks both what reached the view and the store's new state. The @Before hook
 * logs in one operator before every test, so every request carries a session. The static helpers
 * build request beans around fixed customer and user ids, which the tests later look up in the
 * store.
 */
package com.mivinex.huhutong.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.location.AMapLocation;
import com.mivinex.huhutong.adduser.AddUserContract;
import com.mivinex.huhutong.adduser.AddUserPresenterImpl;
import com.mivinex.huhutong.card.CardContract;
import com.mivinex.huhutong.card.CardPresenterImpl;
import com.mivinex.huhutong.presenter.address.AddressContract;
import com.mivinex.huhutong.presenter.address.AddressPresenterImpl;
import com.mivinex.huhutong.presenter.address2.AddressPresenter;
import com.mivinex.huhutong.presenter.box2.BoxContract;
import com.mivinex.huhutong.presenter.box2.BoxPresenterImpl;
import com.mivinex.huhutong.presenter.user.ChangeEquipContract;
import com.mivinex.huhutong.presenter.user.ChangeEquipPresenter;
import com.mivinex.huhutong.stopchange.StopChangeContract;
import com.mivinex.huhutong.stopchange.StopChangePresenterImpl;
import com.mivinex.huhutong.userinfo.ChangeUserInfoContract;
import com.mivinex.huhutong.userinfo.ChangeUserInfoPresenterImpl;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.BelongIdViewBean;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeAddressViewBean;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Business-change presenters: card, box, BD box, box to BD, equipment, customer info, move and stop move. */
public class ChangePresentersTest extends PresenterTestBase {

    /**
     * Runs before every test, so every presenter call below is made as operator GH0001.
     */
    @Before
    public void logIn() {
        login("GH0001", "Abc12345");
    }

    /**
     * Sets only the customer id and the user idNo on the user-info bean. The store assertions
     * later look up resources and users by that idNo.
     */
    private static UserInfoViewBean.InfoViewBean info(String custId, String idNo) {
        UserInfoViewBean.InfoViewBean info = new UserInfoViewBean.InfoViewBean();
        info.setCustId(custId);
        info.setIdNo(idNo);
        return info;
    }

    /**
     * BD counterpart with the ids of the third stub user. Its standard address code 130102001 is
     * the one bdMovePreparationAndSubmit expects back as that user's old address.
     */
    private static UserInfoViewBean.BdInfoViewBean bdInfo() {
        UserInfoViewBean.BdInfoViewBean info = new UserInfoViewBean.BdInfoViewBean();
        info.setCustId("2000000003");
        info.setIdNo("3000000003");
        info.setAddrStand("130102001");
        return info;
    }

    /**
     * Copies the resource fields of a looked-up card into a box bean of class BDSTB. The BD change
     * calls therefore submit the exact device the lookup returned, so the card must come from a
     * showCard call.
     */
    private static BoxViewBean bdBox(CardViewBean card) {
        BoxViewBean box = new BoxViewBean();
        box.setResClass("BDSTB");
        box.setResNo(card.getResNo());
        box.setResType(card.getResType());
        box.setSocId(card.getSocId());
        box.setHsmId(card.getHsmId());
        return box;
    }

    /**
     * Fixed GPS fix that both move submissions attach to their request.
     */
    private static AMapLocation location() {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(39.92);
        location.setLongitude(116.46);
        location.setAddress("北京市朝阳区");
        return location;
    }

    /**
     * Wraps one field code/value pair in the single-element list that both addUsers variants take.
     * The otherValue is the same for every call.
     */
    private static List<AddUserInfo.userAddInfoBean> addInfo(String code, String value) {
        AddUserInfo.userAddInfoBean bean = new AddUserInfo.userAddInfoBean();
        bean.setFieldCode(code);
        bean.setFieldValue(value);
        bean.setOtherValue("外接");
        List<AddUserInfo.userAddInfoBean> list = new ArrayList<>();
        list.add(bean);
        return list;
    }

    /**
     * Carries only the customer id and user idNo that addUsers needs to find the user being
     * changed.
     */
    private static AddUserViewBean user(String custId, String idNo) {
        AddUserViewBean bean = new AddUserViewBean();
        bean.setCustId(custId);
        bean.setIdNo(idNo);
        return bean;
    }

    @Test
    public void cardInUseIsRefusedWithServerMessage() {
        Recorder rec = new Recorder();
        CardPresenterImpl presenter = new CardPresenterImpl();
        presenter.attachView(rec.view(CardContract.CardView.class));
        // The store already marks this card as used. The presenter must toast the server's message
        // and never call showCard, so a refused card cannot be saved.
        presenter.loadCard("800012345685");
        assertEquals("该终端已被使用", lastToast());
        assertFalse(rec.called("showCard"));
    }

    @Test
    public void freeCardIsCheckedAndReplacesTheOldOne() {
        Recorder rec = new Recorder();
        CardPresenterImpl presenter = new CardPresenterImpl();
        presenter.attachView(rec.view(CardContract.CardView.class));
        presenter.loadCard("800012345693");
        // loadCard must run before saveCard, because saveCard is given the very bean the presenter
        // handed to showCard.
        CardViewBean card = rec.arg("showCard");
        presenter.saveCard(info("2000000001", "3000000001"), card);
        assertTrue(rec.called("showCardChange"));
        // The new card is bound to user 3000000001. The user's previous card, 800012345677 (which
        // LookupPresentersTest shows as belonging to that user), loses its idNo.
        assertEquals("3000000001", store.res("800012345693").idNo);
        assertNull(store.res("800012345677").idNo);
    }

    @Test
    public void freeBoxIsCheckedAndReplacesTheOldOne() {
        Recorder rec = new Recorder();
        BoxPresenterImpl presenter = new BoxPresenterImpl();
        presenter.attachView(rec.view(BoxContract.View.class));
        presenter.queryBox("10001234581");
        // Same lookup-then-save order as the card test. The bean passed to saveBox is the one
        // shown by queryBox.
        BoxViewBean box = rec.arg("showBox");
        presenter.saveBox(info("2000000001", "3000000001"), box);
        assertTrue(rec.called("showChangeBox"));
        assertEquals("3000000001", store.res("10001234581").idNo);
        // 10001234565 is the box the workbench lookup reports for user 3000000001, so the old box
        // is released when the new one is saved.
        assertNull(store.res("10001234565").idNo);
    }

    @Test
    public void bdChipIsCheckedAndReplacesTheBdBox() {
        Recorder rec = new Recorder();
        // This presenter shares its simple name with the card presenter imported above, so it and
        // its view contract are written with full package names.
        com.mivinex.huhutong.mvp.box.CardPresenterImpl presenter = new com.mivinex.huhutong.mvp.box.CardPresenterImpl();
        presenter.attachView(rec.view(com.mivinex.huhutong.mvp.box.CardContract.CardView.class));
        presenter.loadCard("8A20000000000002");
        CardViewBean card = rec.arg("showCard");
        // bdInfo() targets BD user 3000000003. Its current chip 8A20000000000001 must end up
        // unbound, and the looked-up chip 8A20000000000002 must be bound.
        presenter.changeBox(bdInfo(), bdBox(card));
        assertTrue(rec.called("showChangeBox"));
        assertEquals("3000000003", store.res("8A20000000000002").idNo);
        assertNull(store.res("8A20000000000001").idNo);
    }

    @Test
    public void boxIsReplacedByBdChip() {
        Recorder rec = new Recorder();
        com.mivinex.huhutong.presenter.userinfo.UserInfoPresenterImpl presenter = new com.mivinex.huhutong.presenter.userinfo.UserInfoPresenterImpl();
        presenter.attachView(rec.view(com.mivinex.huhutong.presenter.userinfo.UserInfoContract.UserInfoView.class));
        presenter.loadCard("8A20000000000003");
        // A standard user is moved onto a BD chip. The box bean is built straight from the card
        // that loadCard delivered to showCard.
        presenter.changeBoxToBd(info("2000000001", "3000000001"), bdBox(rec.<CardViewBean>arg("showCard")));
        assertTrue(rec.called("showChangeBox"));
        // Besides binding the chip, the change rewrites the user's smCode in the store, so both
        // the user record and the resource are checked.
        assertEquals("d5", store.user("3000000001").smCode);
        assertEquals("3000000001", store.res("8A20000000000003").idNo);
    }

    @Test
    public void equipmentChangeIsStored() {
        Recorder rec = new Recorder();
        AddUserPresenterImpl presenter = new AddUserPresenterImpl();
        presenter.attachView(rec.view(AddUserContract.AddUserView.class));
        // The single field 100001 must land in the user's addInfo map under that same code, with
        // the submitted value.
        presenter.addUsers(addInfo("100001", "010-88889999"), user("2000000002", "3000000002"));
        assertTrue(rec.called("showEquipChange"));
        assertEquals("010-88889999", store.user("3000000002").addInfo.get("100001"));
    }

    @Test
    public void bdEquipmentChangeIsStored() {
        Recorder rec = new Recorder();
        ChangeEquipPresenter presenter = new ChangeEquipPresenter();
        presenter.attachView(rec.view(ChangeEquipContract.ChangeEquipView.class));
        // BD variant of the equipment change, using a different presenter and view method
        // (showChangeEquip). The value is stored under code 100061 for BD user 3000000003.
        presenter.addUsers(addInfo("100061", "0"), user("2000000003", "3000000003"));
        assertTrue(rec.called("showChangeEquip"));
        assertEquals("0", store.user("3000000003").addInfo.get("100061"));
    }

    @Test
    public void customerInfoChangeIsStored() {
        Recorder rec = new Recorder();
        // A third presenter named UserInfoPresenterImpl, in userinfo2, which takes the target user
        // and the change bean together.
        com.mivinex.huhutong.userinfo2.UserInfoPresenterImpl presenter = new com.mivinex.huhutong.userinfo2.UserInfoPresenterImpl();
        presenter.attachView(rec.view(com.mivinex.huhutong.userinfo2.UserInfoContract.UserInfoView.class));
        ChangeUserInfo change = new ChangeUserInfo();
        change.setCustFlag("normal");
        change.setCustId("2000000001");
        change.setCustName("张三丰");
        presenter.updateUserInfo(info("2000000001", "3000000001"), change);
        assertTrue(rec.called("showUserInfoChange"));
        assertEquals("张三丰", store.customer("2000000001").custName);
    }

    @Test
    public void bdCustomerInfoChangeOfUnknownCustomerIsRefused() {
        Recorder rec = new Recorder();
        ChangeUserInfoPresenterImpl presenter = new ChangeUserInfoPresenterImpl();
        presenter.attachView(rec.view(ChangeUserInfoContract.ChangeUserInfoView.class));
        ChangeUserInfo change = new ChangeUserInfo();
        change.setCustId("2000000003");
        change.setContactPhone("13711112222");
        // First call uses a customer that exists. The new contact phone must reach the store and
        // showChangeUserInfo.
        presenter.changeUserInfo(change);
        assertTrue(rec.called("showChangeUserInfo"));
        assertEquals("13711112222", store.customer("2000000003").contactPhone);
        // The same bean is resent with only the customer id switched to one the store lacks. The
        // server's refusal must surface as the toast.
        change.setCustId("2999999999");
        presenter.changeUserInfo(change);
        assertEquals("客户不存在", lastToast());
    }

    @Test
    public void movePreparationShowsOldAddressRegionFlagBelongIdAndAddresses() {
        Recorder rec = new Recorder();
        AddressPresenterImpl presenter = new AddressPresenterImpl();
        presenter.attachView(rec.view(AddressContract.View.class));
        // Steps run in screen order, and each one feeds the next. With flag "0" the old address
        // comes back as 110105001, which is later passed to bindBelongId.
        presenter.queryOldAddress("2000000001", "3000000001", "0");
        assertEquals("110105001", rec.<OldAddressViewBean>arg("showOldAddress").getAddrStand());
        presenter.changeAddress("13800000001", "3000000001");
        assertTrue(rec.<ChangeAddressViewBean>arg("showChangeAddress").isChange());
        // The address code from the first step yields belong group G11. That group id is what
        // queryAddress takes next.
        presenter.bindBelongId("13800000001", "3000000001", "110105001");
        assertEquals("G11", rec.<BelongIdViewBean>arg("showBelongId").getSrcBelongGroupId());
        presenter.queryAddress("G11");
        assertEquals("市辖区", rec.<AddressViewBean>arg("showAddress").getResultData().get(0).getAddressName());
    }

    @Test
    public void moveIsStoredAsPendingTarget() {
        Recorder rec = new Recorder();
        AddressPresenterImpl presenter = new AddressPresenterImpl();
        presenter.attachView(rec.view(AddressContract.View.class));
        // Submits target code 110105002 for user 3000000001. The store must then hold it as that
        // user's pending move.
        presenter.submitInfo(location(), info("2000000001", "3000000001"), "110105002", "呼家楼1号");
        assertTrue(rec.called("showResult"));
        assertEquals("110105002", store.pendingMove("3000000001").addrStand);
    }

    @Test
    public void crossProvinceMoveOfRegionBoundUserIsRefused() {
        Recorder rec = new Recorder();
        AddressPresenterImpl presenter = new AddressPresenterImpl();
        presenter.attachView(rec.view(AddressContract.View.class));
        // Same user and request shape as the previous test, but the target is 130102001. That is
        // the BD user's code, which resolves to group G13 rather than G11. The server refuses, and
        // no pending move may be stored.
        presenter.submitInfo(location(), info("2000000001", "3000000001"), "130102001", "建北街1号");
        assertEquals("该用户订购了区域产品，不能跨省移机", lastToast());
        assertNull(store.pendingMove("3000000001"));
    }

    @Test
    public void bdMovePreparationAndSubmit() {
        Recorder rec = new Recorder();
        com.mivinex.huhutong.address.AddressPresenterImpl presenter = new com.mivinex.huhutong.address.AddressPresenterImpl();
        presenter.attachView(rec.view(com.mivinex.huhutong.address.AddressContract.AddressView.class));
        // BD chain of the same four steps. It uses queryBelongId where the standard presenter uses
        // bindBelongId, and group G13 must list two addresses.
        presenter.queryOldAddress("2000000003", "3000000003", "0");
        assertEquals("130102001", rec.<OldAddressViewBean>arg("showOldAddress").getAddrStand());
        presenter.changeAddress("13800000001", "3000000003");
        assertTrue(rec.<ChangeAddressViewBean>arg("showChangeAddress").isChange());
        presenter.queryBelongId("13800000001", "3000000003", "130102001");
        assertEquals("G13", rec.<BelongIdViewBean>arg("showBelongId").getSrcBelongGroupId());
        presenter.queryAddress("G13");
        assertEquals(2, rec.<AddressViewBean>arg("showAddress").getResultData().size());
        // The BD submission stores the free-text address as addrMsg on the pending move of user
        // 3000000003.
        presenter.submitBdInfo(location(), bdInfo(), "130602001", "先锋路2号");
        assertTrue(rec.called("showResult"));
        assertEquals("先锋路2号", store.pendingMove("3000000003").addrMsg);
    }

    @Test
    public void stoppedMoveLeavesNoPendingTargetAddress() {
        Recorder rec = new Recorder();
        AddressPresenter presenter = new AddressPresenter();
        presenter.attachView(rec.view(com.mivinex.huhutong.presenter.address2.AddressContract.View.class));
        // With flag "1" the lookup returns the user's pending target, 110105002, rather than the
        // current address.
        presenter.queryOldAddress("2000000002", "3000000002", "1");
        OldAddressViewBean target = rec.arg("showOldAddress");
        assertEquals("110105002", target.getAddrStand());
        // The target's addrMsg and addrStand are passed back unchanged, so changeStop names the
        // same target the server holds.
        presenter.changeStop("3000000002", "2000000002", target.getAddrMsg(), target.getAddrStand(), "5000000002");
        assertTrue(rec.called("showStopChange"));
        assertNull(store.pendingMove("3000000002"));
        // Repeating the flag-"1" lookup after the stop must be refused, because no pending move is
        // left.
        presenter.queryOldAddress("2000000002", "3000000002", "1");
        assertEquals("该用户没有在途的移机", lastToast());
    }

    @Test
    public void bdStopMoveWithOtherTargetIsRefused() {
        // Seeds a pending move for BD user 3000000003 directly in the store, so the stop flow has
        // a known target to compare against.
        Store.Move move = new Store.Move();
        move.addrStand = "130602001";
        move.addrMsg = "先锋路2号";
        store.user("3000000003").move = move;
        Recorder rec = new Recorder();
        StopChangePresenterImpl presenter = new StopChangePresenterImpl();
        presenter.attachView(rec.view(StopChangeContract.StopChangeView.class));
        presenter.queryOldAddress("2000000003", "3000000003", "1");
        assertEquals("先锋路2号", rec.<OldAddressViewBean>arg("showOldAddress").getAddrMsg());
        // Passing the user's current address (130102001) instead of the seeded target makes the
        // server refuse with a mismatch message.
        presenter.stopChange("3000000003", "2000000003", "建北街3号", "130102001", "5000000003");
        assertEquals("移机目标地址不一致", lastToast());
        // Passing the seeded target's message and code succeeds and clears the pending move.
        presenter.stopChange("3000000003", "2000000003", "先锋路2号", "130602001", "5000000003");
        assertTrue(rec.called("showStopChange"));
        assertNull(store.pendingMove("3000000003"));
    }
}
