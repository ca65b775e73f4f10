/*
 * Checks BeanConverter's mapping from Gson-parsed network beans to view beans. It covers how login
 * fields are copied, how the first entry of box and card lists is picked, how a later result code
 * is merged into a box, newest-first history order, and the defaults for missing or empty data.
 * Each test parses a JSON literal with parse() and passes the bean straight to one converter
 * method.
 */
package com.mivinex.huhutong.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.BoxInfoBean;
import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.ChangeAddressBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.HistoryBean;
import com.mivinex.huhutong.model.bean.LoginBean;
import com.mivinex.huhutong.model.bean.RegoinBean;
import com.mivinex.huhutong.model.bean.UserFouctionsBean;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;

import org.junit.Test;

public class BeanConverterTest {

    /**
     * One Gson instance is shared by all tests.
     */
    private static final Gson GSON = new Gson();

    private static <T> T parse(String json, Class<T> type) {
        // Turns every ' into " so the JSON literals can be written without escapes; as a result,
        // no test value can contain an apostrophe.
        return GSON.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void loginCopiesUserAndFunctions() {
        // resultMessage must come back as getMsg(), the loginInfo fields are flattened onto the
        // view bean, and functionList keeps its order.
        LoginViewBean bean = BeanConverter.convertLogin(parse("{'resultCode':'0','resultMessage':'ok','resultData':{"
                + "'loginInfo':{'systemUserCode':'ADMIN01','channelId':'C1','channelName':'渠道','orgId':'O1','orgName':'机构'},"
                + "'functionList':[{'FunctionCode':'F01','functionName':'开户'},{'FunctionCode':'F02','functionName':'换卡'}]}}",
                LoginBean.class));
        assertEquals("0", bean.getResultCode());
        assertEquals("ok", bean.getMsg());
        assertEquals("ADMIN01", bean.getSystemUserCode());
        assertEquals("C1", bean.getChannelId());
        assertEquals("渠道", bean.getChannelName());
        assertEquals("O1", bean.getOrgId());
        assertEquals("机构", bean.getOrgName());
        assertEquals(2, bean.getList().size());
        assertEquals("F01", bean.getList().get(0).getFunctionCode());
        assertEquals("F02", bean.getList().get(1).getFunctionCode());
    }

    @Test
    public void failureCarriesCodeAndMessageOnly() {
        // An empty resultData object leaves the user fields and the function list null rather than
        // empty.
        LoginViewBean login = BeanConverter.convertLogin(parse(
                "{'resultCode':'590009','resultMessage':'密码错误','resultData':{}}", LoginBean.class));
        assertEquals("590009", login.getResultCode());
        assertEquals("密码错误", login.getMsg());
        assertNull(login.getSystemUserCode());
        assertNull(login.getList());
    }

    @Test
    public void boxAndCardTakeFirstEntryAndMergeKeepsThem() {
        // Only the first element of the resultData array is used; the second box is ignored.
        BoxViewBean box = BeanConverter.convertBoxInfo(parse("{'resultCode':'0','resultData':["
                + "{'imei_no':'10001234565','status_code':'A','res_code':'T1','res_name':'机顶盒'},"
                + "{'imei_no':'99999999999'}]}", BoxInfoBean.class));
        assertEquals("10001234565", box.getResNo());
        assertEquals("A", box.getResStatus());
        assertEquals("T1", box.getResType());
        // A box without an address number gets "" rather than null.
        assertEquals("", box.getResAddNo());
        // Merging takes the new result code but keeps the box's resource fields.
        BeanConverter.mergeBoxResult(parse("{'resultCode':'590001','resultMessage':'已占用'}", CommonNetBean.class), box);
        assertEquals("590001", box.getResultCode());
        assertEquals("10001234565", box.getResNo());

        CardViewBean card = BeanConverter.convertCardInfo(parse("{'resultCode':'0','resultData':["
                + "{'imei_no':'800012345677','socId':'S1','hsmId':'H1','res_code':'K1'}]}", CardInfoBean.class));
        assertEquals("800012345677", card.getResNo());
        // imei_no fills both resNo and imeiNo.
        assertEquals("800012345677", card.getImeiNo());
        assertEquals("S1", card.getSocId());
        assertEquals("H1", card.getHsmId());
        assertEquals("K1", card.getResType());
        // An empty resultData array still yields a card bean, with a null resNo.
        assertNull(BeanConverter.convertCardInfo(parse("{'resultCode':'0','resultData':[]}", CardInfoBean.class)).getResNo());
    }

    @Test
    public void historyIsNewestFirst() {
        // The input order is 开户, 换卡, 换机; sorted by opTime newest first, it must become 换卡
        // (2021-03-04), 换机 (2020-06-01), 开户 (2020-01-02).
        HistoryViewBean bean = BeanConverter.convertHistory(parse("{'resultCode':'0','resultData':{'operHisList':["
                + "{'opName':'开户','opTime':'2020-01-02 08:00:00'},"
                + "{'opName':'换卡','opTime':'2021-03-04 09:00:00'},"
                + "{'opName':'换机','opTime':'2020-06-01 10:00:00'}]}}", HistoryBean.class));
        assertEquals("换卡", bean.getOperInfoList().get(0).getOpName());
        assertEquals("换机", bean.getOperInfoList().get(1).getOpName());
        assertEquals("开户", bean.getOperInfoList().get(2).getOpName());
    }

    @Test
    public void longHistoryWithSharedTimesIsNewestFirst() {
        StringBuilder ops = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            // Day 1 + i % 3 cycles through 01-01, 01-02 and 01-03, giving 11, 11 and 10 entries,
            // so most pairs compare equal. Only the two ends of the list are checked.
            ops.append(i == 0 ? "" : ",").append("{'opName':'换卡','opTime':'2020-01-0").append(1 + i % 3).append(" 08:00:00'}");
        }
        HistoryViewBean bean = BeanConverter.convertHistory(parse("{'resultCode':'0','resultData':{'operHisList':["
                + ops + "]}}", HistoryBean.class));
        assertEquals("2020-01-03 08:00:00", bean.getOperInfoList().get(0).getOpTime());
        assertEquals("2020-01-01 08:00:00", bean.getOperInfoList().get(31).getOpTime());
    }

    @Test
    public void missingListsAndMoveFlag() {
        // A missing address list or function list comes back as an empty list, not null.
        assertTrue(BeanConverter.convertRegoin(parse("{'resultCode':'0','resultData':{}}", RegoinBean.class))
                .getAddrList().isEmpty());
        assertTrue(BeanConverter.convertUserFunctions(parse("{'resultCode':'0','resultData':{}}", UserFouctionsBean.class))
                .getListViewBeen().isEmpty());
        // An empty resultData array leaves resultData null.
        assertNull(BeanConverter.convertAddress(parse("{'resultCode':'0','resultData':[]}", AddressBean.class))
                .getResultData());
        // The string moveFlag 'true' or 'false' becomes isChange().
        assertTrue(BeanConverter.convertChangeAddress(parse("{'resultCode':'0','resultData':{'moveFlag':'true'}}",
                ChangeAddressBean.class)).isChange());
        assertFalse(BeanConverter.convertChangeAddress(parse("{'resultCode':'0','resultData':{'moveFlag':'false'}}",
                ChangeAddressBean.class)).isChange());
    }
}
