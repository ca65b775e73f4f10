/*
 * Converts response model beans into view beans for the screens. Every converter builds a new view
 * bean, copies the response's result code and result message, then copies payload fields when the
 * payload is present. List payloads are handled three ways: copied element by element in order,
 * cut down to their first element (box and card lookups), or, for the operation history, sorted
 * newest first. The two merge methods instead overwrite only the code and message on an existing
 * box or card view bean, so details already loaded stay in place. All methods are static and keep
 * no state between calls.
 */
package com.mivinex.huhutong.mapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.mivinex.huhutong.util.DateUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.model.bean.ActiveBean;
import com.mivinex.huhutong.model.bean.AddUserBean;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.AuthCodeBean;
import com.mivinex.huhutong.model.bean.BelongIdBean;
import com.mivinex.huhutong.model.bean.BoxInfoBean;
import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.ChangeAddressBean;
import com.mivinex.huhutong.model.bean.CheckCodeBean;
import com.mivinex.huhutong.model.bean.CheckPwdBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.HistoryBean;
import com.mivinex.huhutong.model.bean.LoginBean;
import com.mivinex.huhutong.model.bean.OldAddressBean;
import com.mivinex.huhutong.model.bean.RegoinBean;
import com.mivinex.huhutong.model.bean.UserFouctionsBean;
import com.mivinex.huhutong.model.bean.VerificationCodeBean;
import com.mivinex.huhutong.model.bean.VerifyInfoBean;
import com.mivinex.huhutong.model.bean.VerifyPhoneInfoBean;
import com.mivinex.huhutong.view.bean.ActiveViewBean;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.AddrInfo;
import com.mivinex.huhutong.view.bean.AddressInfo;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BaseBean;
import com.mivinex.huhutong.view.bean.BelongIdViewBean;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeAddressViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.ChangeCardViewBean;
import com.mivinex.huhutong.view.bean.ChangeEquipViewBean;
import com.mivinex.huhutong.view.bean.ChangeUserInfoViewBean;
import com.mivinex.huhutong.view.bean.CheckCodeViewBean;
import com.mivinex.huhutong.view.bean.CheckPwdViewBean;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.OperInfo;
import com.mivinex.huhutong.view.bean.RegoinViewBean;
import com.mivinex.huhutong.view.bean.StopChangeViewBean;
import com.mivinex.huhutong.view.bean.UserFouctionsViewBean;
import com.mivinex.huhutong.view.bean.VerificationCodeViewBean;
import com.mivinex.huhutong.view.bean.VerifyInfoViewBean;
import com.mivinex.huhutong.view.bean.VerifyPhoneViewBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Holds only static conversions and has no fields, so calls never depend on one another. Each
 * method returns a freshly built view bean, except the merge methods, which return the bean they
 * were given.
 */
public class BeanConverter {

    /**
     * The login token is copied only when the result data exists. Otherwise the view bean carries
     * just the code and message, and its token stays at whatever its own default is.
     */
    public static ActiveViewBean convertActive(ActiveBean activeBean) {
        ActiveViewBean viewBean = new ActiveViewBean();
        viewBean.setResultCode(activeBean.getResultCode());
        viewBean.setMsg(activeBean.getResultMessage());
        ActiveBean.ResultDataBean resultDataBean = activeBean.getResultData();
        if (resultDataBean != null) {
            viewBean.setLoginToken(resultDataBean.getLoginToken());
        }
        return viewBean;
    }

    /**
     * The four identifiers are copied together from the result data, or none of them is. A
     * response without a payload still yields a view bean holding its code and message.
     */
    public static AddUserViewBean convertAddUser(AddUserBean addUserBean) {
        AddUserViewBean viewBean = new AddUserViewBean();
        viewBean.setResultCode(addUserBean.getResultCode());
        viewBean.setMsg(addUserBean.getResultMessage());
        AddUserBean.ResultDataBean resultDataBean = addUserBean.getResultData();
        if (resultDataBean != null) {
            viewBean.setOpAccept(resultDataBean.getOpAccept());
            viewBean.setCustId(resultDataBean.getCustId());
            viewBean.setIdNo(resultDataBean.getIdNo());
            viewBean.setPhoneNo(resultDataBean.getPhoneNo());
        }
        return viewBean;
    }

    /**
     * Each server entry becomes one AddressInfo in the same order, moving the underscore-named
     * getters onto camel-case setters. For example, three entries give a three-element list. When
     * the list is null or empty, setResultData is never called, so the view bean keeps its own
     * default.
     */
    public static AddressViewBean convertAddress(AddressBean addressBean) {
        AddressViewBean viewBean = new AddressViewBean();
        viewBean.setResultCode(addressBean.getResultCode());
        viewBean.setMsg(addressBean.getResultMessage());
        List<AddressBean.ResultDataBean> list = addressBean.getResultData();
        if (list != null && list.size() > 0) {
            List<AddressInfo> addressInfoList = new ArrayList<>();
            for (AddressBean.ResultDataBean bean : list) {
                AddressInfo addressInfo = new AddressInfo();
                addressInfo.setAddressId(bean.getAddress_id());
                addressInfo.setAddressLevel(bean.getAddress_level());
                addressInfo.setAddressName(bean.getAddress_name());
                addressInfo.setBelongGroup(bean.getBelong_group());
                addressInfo.setHasChild(bean.getHas_child());
                addressInfoList.add(addressInfo);
            }
            viewBean.setResultData(addressInfoList);
        }
        return viewBean;
    }

    /**
     * getResultData is dereferenced without a check, so the response must carry a payload. The
     * random binary string is Base64 text: it is decoded into bytes, and BitmapFactory turns those
     * into an image. BitmapFactory returns null for bytes it cannot decode as an image, so the
     * bitmap can be null. When StringUtils.isBlank reports the string blank, no decoding is
     * attempted and no bitmap is set.
     */
    public static AuthCodeViewBean convertAuthCode(AuthCodeBean authCodeBean) {
        AuthCodeViewBean viewBean = new AuthCodeViewBean();
        viewBean.setResultCode(authCodeBean.getResultCode());
        viewBean.setMsg(authCodeBean.getResultMessage());
        String codeStr = authCodeBean.getResultData().getRandomBinary();
        if (!StringUtils.isBlank(codeStr)) {
            byte[] buffer = Base64.decode(codeStr.getBytes(), Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            viewBean.setBitmap(bitmap);
        }
        return viewBean;
    }

    /**
     * Only the source belong group id is taken from the payload, and only when the payload exists.
     */
    public static BelongIdViewBean convertBelongId(BelongIdBean belongIdBean) {
        BelongIdViewBean viewBean = new BelongIdViewBean();
        viewBean.setResultCode(belongIdBean.getResultCode());
        viewBean.setMsg(belongIdBean.getResultMessage());
        BelongIdBean.ResultDataBean resultDataBean = belongIdBean.getResultData();
        if (resultDataBean != null) {
            viewBean.setSrcBelongGroupId(resultDataBean.getSrcBelongGroupId());
        }
        return viewBean;
    }

    /**
     * Only the first entry of the result list is read, and any further entries are ignored. The
     * view bean's resource number comes from the entry's imei_no and its type from res_code and
     * res_name.
     */
    public static BoxViewBean convertBoxInfo(BoxInfoBean boxInfoBean) {
        BoxViewBean viewBean = new BoxViewBean();
        viewBean.setResultCode(boxInfoBean.getResultCode());
        viewBean.setMsg(boxInfoBean.getResultMessage());
        List<BoxInfoBean.ResultDataBean> list = boxInfoBean.getResultData();
        if (list != null && list.size() > 0) {
            BoxInfoBean.ResultDataBean resultDataBean = list.get(0);
            viewBean.setResNo(resultDataBean.getImei_no());
            viewBean.setResStatus(resultDataBean.getStatus_code());
            viewBean.setResStatusName(resultDataBean.getStatus_name());
            // A null password is stored as an empty string, so when the list has an entry,
            // resAddNo is never null.
            viewBean.setResAddNo(resultDataBean.getPassword() == null ? "" : resultDataBean.getPassword());
            viewBean.setResType(resultDataBean.getRes_code());
            viewBean.setResTypeName(resultDataBean.getRes_name());
        }
        return viewBean;
    }

    /**
     * Mutates and returns the caller's own view bean rather than a copy. Fields filled earlier by
     * convertBoxInfo, such as the resource number and status, are left as they were, and only the
     * code and message are replaced by the newer response's. Both arguments must be non-null
     * because both are dereferenced.
     */
    public static BoxViewBean mergeBoxResult(CommonNetBean netBean, BoxViewBean viewBean) {
        viewBean.setResultCode(netBean.getResultCode());
        viewBean.setMsg(netBean.getResultMessage());
        return viewBean;
    }

    /**
     * As with boxes, only the first list entry is used. Here imei_no is written to both resNo and
     * imeiNo, so the two fields always match after conversion.
     */
    public static CardViewBean convertCardInfo(CardInfoBean cardInfoBean) {
        CardViewBean viewBean = new CardViewBean();
        viewBean.setResultCode(cardInfoBean.getResultCode());
        viewBean.setMsg(cardInfoBean.getResultMessage());
        List<CardInfoBean.ResultDataBean> list = cardInfoBean.getResultData();
        if (list != null && list.size() > 0) {
            CardInfoBean.ResultDataBean resultDataBean = list.get(0);
            viewBean.setResNo(resultDataBean.getImei_no());
            viewBean.setResStatus(resultDataBean.getStatus_code());
            viewBean.setResStatusName(resultDataBean.getStatus_name());
            viewBean.setSocId(resultDataBean.getSocId());
            viewBean.setImeiNo(resultDataBean.getImei_no());
            viewBean.setHsmId(resultDataBean.getHsmId());
            viewBean.setResType(resultDataBean.getRes_code());
            viewBean.setResTypeName(resultDataBean.getRes_name());
        }
        return viewBean;
    }

    /**
     * Counterpart of mergeBoxResult for cards. The passed-in bean keeps its card details and takes
     * only the follow-up response's code and message.
     */
    public static CardViewBean mergeCardResult(CommonNetBean commonNetBean, CardViewBean cardViewBean) {
        cardViewBean.setResultCode(commonNetBean.getResultCode());
        cardViewBean.setMsg(commonNetBean.getResultMessage());
        return cardViewBean;
    }

    /**
     * getResultData must be non-null here. The move flag is compared by calling equals on the
     * literal, so only the exact text "true" gives true, while null, "TRUE" or "1" all give false.
     */
    public static ChangeAddressViewBean convertChangeAddress(ChangeAddressBean bean) {
        ChangeAddressViewBean viewBean = new ChangeAddressViewBean();
        viewBean.setResultCode(bean.getResultCode());
        viewBean.setMsg(bean.getResultMessage());
        viewBean.setChange("true".equals(bean.getResultData().getMoveFlag()));
        return viewBean;
    }

    /**
     * The change-card response carries nothing beyond code and message, so only those two values
     * are copied.
     */
    public static ChangeCardViewBean convertChangeCard(CommonNetBean commonNetBean) {
        ChangeCardViewBean changeCardViewBean = new ChangeCardViewBean();
        changeCardViewBean.setResultCode(commonNetBean.getResultCode());
        changeCardViewBean.setMsg(commonNetBean.getResultMessage());
        return changeCardViewBean;
    }

    /**
     * The token is read from the outer response, not from the data bean. It is still copied only
     * when the data bean is present, so a response with a token but no data yields a view bean
     * without the token.
     */
    public static CheckCodeViewBean convertCheckCode(CheckCodeBean checkCodeBean) {
        CheckCodeViewBean viewBean = new CheckCodeViewBean();
        viewBean.setResultCode(checkCodeBean.getResultCode());
        viewBean.setMsg(checkCodeBean.getResultMessage());
        CheckCodeBean.DataBean dataBean = checkCodeBean.getData();
        if (dataBean != null) {
            viewBean.setName(dataBean.getName());
            viewBean.setToken(checkCodeBean.getToken());
            viewBean.setPhone(dataBean.getPhone());
        }
        return viewBean;
    }

    /**
     * Only the message and result code are kept. Any payload the password check returns is not
     * carried over.
     */
    public static CheckPwdViewBean convertCheckPwd(CheckPwdBean checkPwdBean) {
        CheckPwdViewBean bean = new CheckPwdViewBean();
        bean.setMsg(checkPwdBean.getResultMessage());
        bean.setResultCode(checkPwdBean.getResultCode());
        return bean;
    }

    /**
     * getResultData is dereferenced directly, so a history response must carry a payload even when
     * its operation list is empty. When the list is null or empty, setOperInfoList is never
     * called.
     */
    public static HistoryViewBean convertHistory(HistoryBean historyBean) {
        HistoryViewBean viewBean = new HistoryViewBean();
        viewBean.setResultCode(historyBean.getResultCode());
        viewBean.setMsg(historyBean.getResultMessage());
        List<HistoryBean.ResultDataBean.OperHisListBean> operHisListBeanList =
                historyBean.getResultData().getOperHisList();
        if (operHisListBeanList != null && operHisListBeanList.size() > 0) {
            List<OperInfo> list = new ArrayList<>();
            // Each history entry is copied field by field into an OperInfo before sorting, so the
            // sort reorders the new list and leaves the server's list untouched.
            for (HistoryBean.ResultDataBean.OperHisListBean bean : operHisListBeanList) {
                OperInfo info = new OperInfo();
                info.setLoginNo(bean.getLoginNo());
                info.setOpName(bean.getOpName());
                info.setOpNote(bean.getOpNote());
                info.setOpTime(bean.getOpTime());
                list.add(info);
            }
            // Orders newest first: an earlier opTime sorts after the other, and entries with equal
            // times keep the server's order. Every opTime must parse, because the result of
            // parseDateTime is dereferenced directly.
            Collections.sort(list, new Comparator<OperInfo>() {
                @Override
                public int compare(OperInfo info, OperInfo t1) {
                    return compareByOpTime(info, t1);
                }

                private int compareByOpTime(OperInfo info, OperInfo t1) {
                    // Both times are parsed again on every comparison, so the parse runs many
                    // times for each entry during one sort. For example, with info at 09:00 and t1
                    // at 10:00 on the same day, the result is positive and info is placed after
                    // t1.
                    Date date = DateUtils.parseDateTime(info.getOpTime());
                    Date date1 = DateUtils.parseDateTime(t1.getOpTime());
                    // Latest operation time first
                    return date1.compareTo(date);
                }
            });
            // The list is attached only after sorting, so the view bean always receives it already
            // ordered newest first.
            viewBean.setOperInfoList(list);
        }
        return viewBean;
    }

    /**
     * getResultData is read before the code and message are copied, so the response must carry a
     * payload. When login info is present, the function list is iterated without a null check, so
     * a present login info also requires a non-null function list. An empty function list produces
     * an empty, non-null list on the view bean.
     */
    public static LoginViewBean convertLogin(LoginBean loginBean) {
        LoginViewBean viewBean = new LoginViewBean();
        LoginBean.ResultDataBean.LoginInfoBean loginInfoBean = loginBean.getResultData().getLoginInfo();
        viewBean.setResultCode(loginBean.getResultCode());
        viewBean.setMsg(loginBean.getResultMessage());
        if (loginInfoBean != null) {
            viewBean.setSystemUserCode(loginInfoBean.getSystemUserCode());
            viewBean.setChannelId(loginInfoBean.getChannelId());
            viewBean.setChannelName(loginInfoBean.getChannelName());
            viewBean.setOrgId(loginInfoBean.getOrgId());
            viewBean.setOrgName(loginInfoBean.getOrgName());
            List<LoginBean.ResultDataBean.FunctionListBean> list = loginBean.getResultData().getFunctionList();
            List<FunctionListViewBean> functions = new ArrayList<>();
            for (LoginBean.ResultDataBean.FunctionListBean listBean : list) {
                FunctionListViewBean functionBean = new FunctionListViewBean();
                functionBean.setFunctionName(listBean.getFunctionName());
                functionBean.setFunctionCode(listBean.getFunctionCode());
                functions.add(functionBean);
            }
            viewBean.setList(functions);
        }
        return viewBean;
    }

    /**
     * getResultData must be non-null. The four address fields are copied only when the customer
     * address info inside it exists; otherwise the view bean holds just the code and message.
     */
    public static OldAddressViewBean convertOldAddress(OldAddressBean oldAddressBean) {
        OldAddressViewBean viewBean = new OldAddressViewBean();
        viewBean.setResultCode(oldAddressBean.getResultCode());
        viewBean.setMsg(oldAddressBean.getResultMessage());
        OldAddressBean.ResultDataBean.CustAddrInfoBean bean = oldAddressBean.getResultData().getCustAddrInfo();
        if (bean != null) {
            viewBean.setAddrStand(bean.getAddrStand());
            viewBean.setAddrStandName(bean.getAddrStandName());
            viewBean.setAddrId(bean.getAddrId());
            viewBean.setAddrMsg(bean.getAddrMsg());
        }
        return viewBean;
    }

    /**
     * Unlike convertAddress, this always sets a list, empty when the group list is null or empty,
     * so addrList on the result is never null. getResultData must be non-null. The index loop
     * keeps the server's order, one AddrInfo per group.
     */
    public static RegoinViewBean convertRegoin(RegoinBean regoinBean) {
        RegoinViewBean viewBean = new RegoinViewBean();
        viewBean.setResultCode(regoinBean.getResultCode());
        viewBean.setMsg(regoinBean.getResultMessage());
        List<RegoinBean.ResultDataBean.GroupIdListBean> list = regoinBean.getResultData().getGroupIdList();
        ArrayList<AddrInfo> listGroup = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RegoinBean.ResultDataBean.GroupIdListBean bean = list.get(i);
                AddrInfo addrInfo = new AddrInfo();
                addrInfo.setGroupId(bean.getGroupId());
                addrInfo.setGroupName(bean.getGroupName());
                listGroup.add(addrInfo);
            }
        }
        viewBean.setAddrList(listGroup);
        return viewBean;
    }

    /**
     * getResultData must be non-null. The resulting function list is always set and never null:
     * zero server entries give an empty list, and n entries give n FunctionListViewBean items in
     * the same order.
     */
    public static UserFouctionsViewBean convertUserFunctions(UserFouctionsBean functionsBean) {
        UserFouctionsViewBean functionsViewBean = new UserFouctionsViewBean();
        functionsViewBean.setResultCode(functionsBean.getResultCode());
        functionsViewBean.setMsg(functionsBean.getResultMessage());
        List<UserFouctionsBean.ResultDataBean.FunctionListBean> list = functionsBean.getResultData().getFunctionList();
        ArrayList<FunctionListViewBean> functionList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (UserFouctionsBean.ResultDataBean.FunctionListBean bean : list) {
                FunctionListViewBean viewBean = new FunctionListViewBean();
                viewBean.setFunctionCode(bean.getFunctionCode());
                viewBean.setFunctionName(bean.getFunctionName());
                functionList.add(viewBean);
            }
        }
        functionsViewBean.setListViewBeen(functionList);
        return functionsViewBean;
    }

    /**
     * Only the code and message are copied from the verification-code response.
     */
    public static VerificationCodeViewBean convertVerificationCode(VerificationCodeBean bean) {
        VerificationCodeViewBean viewBean = new VerificationCodeViewBean();
        viewBean.setResultCode(bean.getResultCode());
        viewBean.setMsg(bean.getResultMessage());
        return viewBean;
    }

    /**
     * The data object is passed to the view bean as returned by getData, without any per-field
     * mapping, together with the server time.
     */
    public static VerifyInfoViewBean convertVerifyInfo(VerifyInfoBean infoBean) {
        VerifyInfoViewBean viewBean = new VerifyInfoViewBean();
        viewBean.setResultCode(infoBean.getResultCode());
        viewBean.setMsg(infoBean.getResultMessage());
        viewBean.setData(infoBean.getData());
        viewBean.setServerTime(infoBean.getServerTime());
        return viewBean;
    }

    /**
     * Only the code and message are kept from the phone verification response.
     */
    public static VerifyPhoneViewBean convertVerifyPhone(VerifyPhoneInfoBean infoBean) {
        VerifyPhoneViewBean viewBean = new VerifyPhoneViewBean();
        viewBean.setResultCode(infoBean.getResultCode());
        viewBean.setMsg(infoBean.getResultMessage());
        return viewBean;
    }

    /**
     * Carries only the code and message of a box change request. Unlike mergeBoxResult, it creates
     * a new view bean.
     */
    public static ChangeBoxViewBean convertChangeBox(CommonNetBean commonNetBean) {
        ChangeBoxViewBean changeBoxViewBean = new ChangeBoxViewBean();
        changeBoxViewBean.setResultCode(commonNetBean.getResultCode());
        changeBoxViewBean.setMsg(commonNetBean.getResultMessage());
        return changeBoxViewBean;
    }

    /**
     * Same shape as convertChangeBox, applied to a stop-change response.
     */
    public static StopChangeViewBean convertStopChange(CommonNetBean commonNetBean) {
        StopChangeViewBean stopChangeViewBean = new StopChangeViewBean();
        stopChangeViewBean.setResultCode(commonNetBean.getResultCode());
        stopChangeViewBean.setMsg(commonNetBean.getResultMessage());
        return stopChangeViewBean;
    }

    /**
     * Same shape, applied to a user-info change response.
     */
    public static ChangeUserInfoViewBean convertChangeUserInfo(CommonNetBean commonNetBean) {
        ChangeUserInfoViewBean changeUserInfoViewBean = new ChangeUserInfoViewBean();
        changeUserInfoViewBean.setResultCode(commonNetBean.getResultCode());
        changeUserInfoViewBean.setMsg(commonNetBean.getResultMessage());
        return changeUserInfoViewBean;
    }

    /**
     * Same shape, applied to an equipment change response.
     */
    public static ChangeEquipViewBean convertChangeEquip(CommonNetBean commonNetBean) {
        ChangeEquipViewBean changeEquipViewBean = new ChangeEquipViewBean();
        changeEquipViewBean.setResultCode(commonNetBean.getResultCode());
        changeEquipViewBean.setMsg(commonNetBean.getResultMessage());
        return changeEquipViewBean;
    }

    /**
     * A generic form of the code-and-message copy for responses that need no dedicated view bean
     * type.
     */
    public static BaseBean convertBase(CommonNetBean commonNetBean){
        BaseBean baseBean = new BaseBean();
        baseBean.setResultCode(commonNetBean.getResultCode());
        baseBean.setMsg(commonNetBean.getResultMessage());
        return baseBean;
    }
}
