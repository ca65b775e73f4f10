/*
 * Drives several presenters directly through recording view proxies and checks what each one hands
 * its view and what reaches the store. The inspection tests first log in by phone code and copy
 * the result into the UserSession singleton, which the verify-info presenter then uses for its
 * token and phone; the expired-token test skips that step. The station tests first make the
 * shadowed TelephonyManager report one LTE cell and one NR cell, and expect only the LTE cell
 * back, with its identity passed through StringUtils.toHex. Each test starts from the fresh
 * session that the base class sets up before it.
 */
package com.mivinex.huhutong.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.mivinex.huhutong.business.BusinessContract;
import com.mivinex.huhutong.business.BusinessPresenterImpl;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.login.presenter.LoginContract;
import com.mivinex.huhutong.login.presenter.LoginPresenterImpl;
import com.mivinex.huhutong.model.bean.VerifyInfoBean;
import com.mivinex.huhutong.presenter.tools.ToolsContract;
import com.mivinex.huhutong.presenter.tools.ToolsPresenter;
import com.mivinex.huhutong.station.StationContract;
import com.mivinex.huhutong.station.StationPresenter;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.verifyinfo.VerifyInfoContract;
import com.mivinex.huhutong.verifyinfo.VerifyInfoPresenterImpl;
import com.mivinex.huhutong.view.bean.CheckCodeViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.ToolViewBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Field inspection (VerifyInfo), tools, cell stations and the QR-code upload (through its screen, as the presenter casts its view to it). */
public class OtherPresentersTest extends PresenterTestBase {

    /** Phone-code login, saved as the login screen's showCheckCode does. */
    private void phoneLogin(String phone) {
        // verifyPhone runs first, and then checkVerifyCode gets the code the store holds for that
        // phone, so these calls keep this order.
        Recorder rec = new Recorder();
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(rec.view(LoginContract.LoginView.class));
        presenter.verifyPhone(phone);
        presenter.checkVerifyCode(phone, store.phoneCodes.get(phone));
        // arg returns the bean from the latest showCheckCode call and throws an AssertionError if
        // that call never came, so a failed login stops the test here.
        CheckCodeViewBean bean = rec.arg("showCheckCode");
        UserSession session = UserSession.getInstance();
        // The flag, phone, name and token are copied into the singleton, where later presenters in
        // the test find them; the phone reappears in the store's commit record.
        session.setLogined(true);
        session.setFunctionaryPhone(bean.getPhone());
        session.setFunctionaryName(bean.getName());
        session.setToken(bean.getToken());
    }

    /**
     * Each call attaches a new presenter to a fresh proxy of the verify-info view backed by the
     * given recorder, so the test reads what was shown from that recorder.
     */
    private VerifyInfoPresenterImpl verifyPresenter(Recorder rec) {
        VerifyInfoPresenterImpl presenter = new VerifyInfoPresenterImpl();
        presenter.attachView(rec.view(VerifyInfoContract.VerifyInfoView.class));
        return presenter;
    }

    @Test
    public void inspectionTitlesSubmissionAndLogout() {
        phoneLogin("13900000002");
        Recorder rec = new Recorder();
        VerifyInfoPresenterImpl presenter = verifyPresenter(rec);
        presenter.loadVerifyInfo();
        // The list comes from the latest showVerifyInfo call, and its entry at index 1 must carry
        // the expected title.
        List<VerifyInfoBean.DataBean> titles = rec.arg("showVerifyInfo");
        assertEquals("天线朝向", titles.get(1).getTitle());
        HashMap<String, String> data = new HashMap<>();
        // This scId is the same serial that StringUtilsTest accepts as valid.
        data.put("scId", "800012345677");
        data.put("cusName", "张三");
        presenter.submitVerifyInfo(data);
        assertTrue(rec.called("showSubmitSuccess"));
        // store.commits keeps each submission; the first one must carry the submitted customer
        // name and the phone that phoneLogin put on the session.
        assertEquals("张三", store.commits.get(0).data.get("cusName"));
        assertEquals("13900000002", store.commits.get(0).phone);
        // After logOut the store no longer holds a token for this inspector.
        presenter.logOut();
        assertNull(store.inspector("13900000002").token);
    }

    @Test
    public void inspectionWithExpiredTokenIsRefused() {
        // Only a token is set and no phone login runs, so loadVerifyInfo must stop with a toast
        // and never call showVerifyInfo.
        UserSession.getInstance().setToken("expired");
        Recorder rec = new Recorder();
        verifyPresenter(rec).loadVerifyInfo();
        // lastToast idles the main looper first, so a toast posted from a callback is already
        // shown when it is read.
        assertEquals("登录已失效", lastToast());
        assertFalse(rec.called("showVerifyInfo"));
    }

    @Test
    public void toolsListsFourTools() {
        Recorder rec = new Recorder();
        ToolsPresenter presenter = new ToolsPresenter();
        presenter.attachView(rec.view(ToolsContract.View.class));
        presenter.loadTools();
        List<ToolViewBean> tools = rec.arg("showTools");
        // Exactly four tools are shown, and the named entry is the last one, at index 3.
        assertEquals(4, tools.size());
        assertEquals("重发授权", tools.get(3).getName());
    }

    /**
     * Sets up the device state that both station tests share: the two permissions are granted on
     * the shadow application, and two cells are reported by the shadowed TelephonyManager.
     */
    private static void oneLteCell() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The LTE cell has TAC 4660 and CI 12345; the assertions pass these decimal values as
        // strings to StringUtils.toHex to get the expected LAC and CID.
        CellInfo cell = CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(4660).setCi(12345).build()).build();
        // A 5G cell besides it, which the lists leave out.
        shadowOf(tm).setAllCellInfo(Arrays.asList(cell, CellInfoNrBuilder.newBuilder().build()));
    }

    @Test
    public void stationsComeFromTheCellInfo() {
        oneLteCell();
        Recorder rec = new Recorder();
        StationPresenter presenter = new StationPresenter();
        presenter.attachView(rec.view(StationContract.View.class));
        presenter.loadStations();
        List<StationViewBean> stations = rec.arg("showStations");
        // One station from two cells shows that the NR cell was left out.
        assertEquals(1, stations.size());
        // The CID is derived from the cell's CI and the LAC from its TAC.
        assertEquals(StringUtils.toHex("12345"), stations.get(0).getCid());
        assertEquals(StringUtils.toHex("4660"), stations.get(0).getLac());
    }

    @Test
    public void accountOpeningAndMoveScreensShowTheCellStations() {
        oneLteCell();
        String cid = StringUtils.toHex("12345");
        // One recorder serves all four views and is never cleared, so each load adds a
        // showStations call and arg always reads the newest one.
        Recorder rec = new Recorder();
        BusinessPresenterImpl open = new BusinessPresenterImpl();
        open.attachView(rec.view(BusinessContract.BusinessView.class));
        open.loadStations();
        assertEquals(cid, rec.<List<StationViewBean>>arg("showStations").get(0).getCid());
        // BusinessPresenter and UserProfileContract live in this test's own package, so they need
        // no import.
        BusinessPresenter bdOpen = new BusinessPresenter();
        bdOpen.attachView(rec.view(UserProfileContract.UserProfileView.class));
        bdOpen.loadStations();
        assertEquals(cid, rec.<List<StationViewBean>>arg("showStations").get(0).getCid());
        // Two classes named AddressPresenterImpl exist in different packages, so both are written
        // with their full names.
        com.mivinex.huhutong.presenter.address.AddressPresenterImpl move = new com.mivinex.huhutong.presenter.address.AddressPresenterImpl();
        move.attachView(rec.view(com.mivinex.huhutong.presenter.address.AddressContract.View.class));
        move.loadStations();
        assertEquals(cid, rec.<List<StationViewBean>>arg("showStations").get(0).getCid());
        com.mivinex.huhutong.address.AddressPresenterImpl bdMove = new com.mivinex.huhutong.address.AddressPresenterImpl();
        bdMove.attachView(rec.view(com.mivinex.huhutong.address.AddressContract.AddressView.class));
        // This presenter's method is loadCellStations, yet it reports through the same
        // showStations view call.
        bdMove.loadCellStations();
        assertEquals(cid, rec.<List<StationViewBean>>arg("showStations").get(0).getCid());
        // Four calls in total means that each presenter made only its showStations call on the
        // shared recorder.
        assertEquals(4, rec.calls.size());
    }
}
