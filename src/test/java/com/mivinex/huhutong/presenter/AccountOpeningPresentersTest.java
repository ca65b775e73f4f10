/*
 * Drives the two account-opening presenters against the data behind PresenterTestBase, after a
 * login that runs before each test. Each test attaches a recording view, then loads the captcha,
 * address, card and box or chip through the presenter. It builds the opening request from the
 * values the view was shown, submits it, and checks both the view calls and the customer stored
 * under the card or chip number. The captcha is looked up in store.captchaCodes by the session's
 * random key, so loadAuthCode(key) has to run before that lookup.
 */
package com.mivinex.huhutong.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mivinex.huhutong.business.BusinessContract;
import com.mivinex.huhutong.business.BusinessPresenterImpl;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.presenter.BusinessPresenter;
import com.mivinex.huhutong.presenter.UserProfileContract;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BdAddUserInfo;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Account opening, regular (AddUserActivity) and BD (BdAddUserActivity). */
public class AccountOpeningPresentersTest extends PresenterTestBase {

    @Before
    public void logIn() {
        login("GH0001", "Abc12345");
    }

    /**
     * Builds a regular opening request with the new-customer and new-address flags set to "Y". The
     * resource list holds the card and then the box, copied from what the presenter showed, and
     * the box also carries its address number. The captcha is a parameter so tests can send a
     * right or a wrong one.
     */
    private static AddUserInfo addUserInfo(CardViewBean card, BoxViewBean box, String captcha) {
        AddUserInfo info = new AddUserInfo();
        info.setOpCode("2191");
        info.setSmCode("d2");
        info.setNewCustFlag("Y");
        info.setNewAddrFlag("Y");
        info.setRandomWord(captcha);
        AddUserInfo.CustInfoBean cust = new AddUserInfo.CustInfoBean();
        cust.setCustName("赵六");
        cust.setContactPhone("13622220000");
        info.setCustInfo(cust);
        AddUserInfo.CustAddrInfoBean addr = new AddUserInfo.CustAddrInfoBean();
        addr.setAddrStand("110108001");
        addr.setAddrMsg("中关村大街9号");
        info.setCustAddrInfo(addr);
        List<AddUserInfo.ResListBean> res = new ArrayList<>();
        AddUserInfo.ResListBean cardRes = new AddUserInfo.ResListBean();
        cardRes.setResType(card.getResType());
        cardRes.setResNo(card.getResNo());
        AddUserInfo.ResListBean boxRes = new AddUserInfo.ResListBean();
        boxRes.setResType(box.getResType());
        boxRes.setResNo(box.getResNo());
        boxRes.setResAddNo(box.getResAddNo());
        res.add(cardRes);
        res.add(boxRes);
        info.setResList(res);
        return info;
    }

    @Test
    public void openingAnAccountMakesTheCustomerFindableByCardNumber() {
        Recorder rec = new Recorder();
        BusinessPresenterImpl presenter = new BusinessPresenterImpl();
        presenter.attachView(rec.view(BusinessContract.BusinessView.class));
        String key = UserSession.getInstance().getRandomKey();
        presenter.loadAuthCode(key);
        assertNotNull(rec.<AuthCodeViewBean>arg("showAuthCode").getBitmap());
        presenter.loadAddress("*");
        assertEquals("北京市", rec.<AddressViewBean>arg("showAddress").getResultData().get(0).getAddressName());
        presenter.loadCard("800012345693");
        presenter.loadBox("10001234581");
        // The card and box are taken from the values passed to showCard and showBox, so the
        // request carries the resource numbers the presenter loaded.
        AddUserInfo info = addUserInfo(rec.<CardViewBean>arg("showCard"), rec.<BoxViewBean>arg("showBox"), store.captchaCodes.get(key));
        // The account number matches the card number, and looking the customer up by it afterwards
        // shows that the opening was stored.
        presenter.addUser(info, "800012345693");
        UserInfoViewBean.InfoViewBean shown = rec.<UserInfoViewBean>arg("showUserInfo").getInfoViewBean();
        assertEquals("赵六", shown.getCustName());
        assertEquals("10001234581", shown.getBoxInfo().getResAddNo());
        assertEquals("赵六", store.customerByAccount("800012345693").custName);
    }

    @Test
    public void openingWithWrongCaptchaIsRefused() {
        Recorder rec = new Recorder();
        BusinessPresenterImpl presenter = new BusinessPresenterImpl();
        presenter.attachView(rec.view(BusinessContract.BusinessView.class));
        presenter.loadCard("800012345693");
        // Loading is shown and hidden before the card arrives, and no other view call happens in
        // between.
        assertEquals(Arrays.asList("showLoading", "hideLoading", "showCard"), rec.calls);
        presenter.loadBox("10001234581");
        // No loadAuthCode ran, and "0000" is sent as the captcha.
        presenter.addUser(addUserInfo(rec.<CardViewBean>arg("showCard"), rec.<BoxViewBean>arg("showBox"), "0000"), "800012345693");
        assertEquals("验证码错误", lastToast());
        assertFalse(rec.called("showUserInfo"));
        // A refused opening shows a toast, never reaches showUserInfo and stores no customer.
        assertNull(store.customerByAccount("800012345693"));
    }

    @Test
    public void openingABdAccountMakesTheCustomerFindableByChipNumber() {
        Recorder rec = new Recorder();
        BusinessPresenter presenter = new BusinessPresenter();
        // The BD presenter reports to a UserProfileView rather than a BusinessView.
        presenter.attachView(rec.view(UserProfileContract.UserProfileView.class));
        String key = UserSession.getInstance().getRandomKey();
        presenter.loadAuthCode(key);
        assertNotNull(rec.<AuthCodeViewBean>arg("showAuthCode").getBitmap());
        presenter.loadAddress("130000");
        // The first address under 130000 must be 石家庄市.
        assertEquals("石家庄市", rec.<AddressViewBean>arg("showAddress").getResultData().get(0).getAddressName());
        presenter.loadCard("8A20000000000002");
        CardViewBean card = rec.arg("showCard");
        BdAddUserInfo info = new BdAddUserInfo();
        info.setOpCode("m210");
        info.setSmCode("d5");
        info.setRandomWord(store.captchaCodes.get(key));
        BdAddUserInfo.CustInfoBean cust = new BdAddUserInfo.CustInfoBean();
        cust.setCustId("");
        cust.setCustName("孙七");
        info.setCustInfo(cust);
        BdAddUserInfo.CustAddrInfoBean addr = new BdAddUserInfo.CustAddrInfoBean();
        addr.setAddrStand("130602001");
        addr.setAddrMsg("先锋路8号");
        info.setCustAddrInfo(addr);
        ArrayList<BdAddUserInfo.ResListBean> res = new ArrayList<>();
        BdAddUserInfo.ResListBean chip = new BdAddUserInfo.ResListBean();
        // The chip resource copies socId, resType, resNo and hsmId from the card the presenter
        // showed.
        chip.setSocId(card.getSocId());
        chip.setResType(card.getResType());
        chip.setResNo(card.getResNo());
        chip.setHsmId(card.getHsmId());
        res.add(chip);
        info.setResList(res);
        presenter.bindUser(info, "8A20000000000002");
        UserInfoViewBean.BdInfoViewBean shown = rec.<UserInfoViewBean>arg("showUserInfo").getBdInfoViewBean();
        assertEquals("孙七", shown.getCustName());
        // The shown BD info's first offer order carries the area 河北省, and the customer can then be
        // found by the chip number.
        assertEquals("河北省", shown.getOfferOrderList().get(0).getArea());
        assertEquals("孙七", store.customerByAccount("8A20000000000002").custName);
    }
}
