/*
 * Turns UI-level arguments into calls on the Retrofit interface ApiService and returns RxJava
 * Observables whose requests run on the thread that subscribes. Most methods build a JSON body
 * with json(), merging a bean or key/value pairs with the current UserSession token, user code and
 * phone plus a timestamp. Methods that also call url() give the service a full address: baseUrl
 * plus the REST prefix plus a path. The Phone, Verify, App, Notice, Statistics and User calls pass
 * plain parameters and get no session fields. getInstance keeps one instance and replaces it when
 * ServerSettings.baseUrl no longer matches the one it was built with.
 */
package com.mivinex.huhutong.model.http;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.ServerSettings;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.bean.ActiveBean;
import com.mivinex.huhutong.model.bean.AddUserBean;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.AuthCodeBean;
import com.mivinex.huhutong.model.bean.AuthService;
import com.mivinex.huhutong.model.bean.BdAddUserBean;
import com.mivinex.huhutong.model.bean.BdBoxInfoBean;
import com.mivinex.huhutong.model.bean.BdCustInfoBean;
import com.mivinex.huhutong.model.bean.BdUserInfoBean;
import com.mivinex.huhutong.model.bean.BelongIdBean;
import com.mivinex.huhutong.model.bean.BoxInfoBean;
import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.ChangeAddressBean;
import com.mivinex.huhutong.model.bean.CheckCodeBean;
import com.mivinex.huhutong.model.bean.CheckPwdBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.CustInfoBean;
import com.mivinex.huhutong.model.bean.HistoryBean;
import com.mivinex.huhutong.model.bean.LoginBean;
import com.mivinex.huhutong.model.bean.NoticeBean;
import com.mivinex.huhutong.model.bean.OffersInfoBean;
import com.mivinex.huhutong.model.bean.OldAddressBean;
import com.mivinex.huhutong.model.bean.PhoneLoginStateBean;
import com.mivinex.huhutong.model.bean.RegoinBean;
import com.mivinex.huhutong.model.bean.StatisticsBean;
import com.mivinex.huhutong.model.bean.UpdateInfoBean;
import com.mivinex.huhutong.model.bean.UserFouctionsBean;
import com.mivinex.huhutong.model.bean.UserInfoBean;
import com.mivinex.huhutong.model.bean.VerificationCodeBean;
import com.mivinex.huhutong.model.bean.VerifyInfoBean;
import com.mivinex.huhutong.model.bean.VerifyPhoneInfoBean;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.BdAddUserInfo;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * 网络请求入口：由参数组装请求，调用 ApiService。服务器地址见 ServerSettings。
 */
public class ApiManager {

    /**
     * Placed by url() between baseUrl and each endpoint path, e.g. Phone/getCode becomes baseUrl
     * followed by server-run/ws/rest/Phone/getCode.
     */
    private static final String REST = "server-run/ws/rest/";

    private static ApiManager instance;

    /**
     * Remembered so getInstance can detect that ServerSettings.baseUrl has changed since this
     * instance was built.
     */
    private final String baseUrl;
    private final ApiService service;
    private final Gson gson = new Gson();

    private ApiManager() {
        baseUrl = ServerSettings.baseUrl;
        // Each new instance builds its own OkHttpClient and Retrofit; Gson maps responses onto the
        // bean types, and the RxJava adapter makes each call an Observable that sends nothing
        // until subscribed.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiManager getInstance() {
        // Compared with equals, so assigning a different baseUrl rebuilds the client on the next
        // call; code still holding the old instance keeps using the old address.
        if (instance == null || !instance.baseUrl.equals(ServerSettings.baseUrl)) {
            instance = new ApiManager();
        }
        return instance;
    }

    private static String url(String path) {
        // Reads ServerSettings.baseUrl at call time rather than this instance's field, so a full
        // URL follows the latest setting.
        return ServerSettings.baseUrl + REST + path;
    }

    /**
     * JSON 请求体：src（bean 或 Map，可为 null）加上键值对，再加上公共字段。
     */
    private RequestBody json(Object src, String... pairs) {
        // src must serialize to a JSON object or getAsJsonObject throws; a bean or a Map, as in
        // changeEquip, qualifies.
        JsonObject body = src == null ? new JsonObject() : gson.toJsonTree(src).getAsJsonObject();
        // pairs alternate key and value, e.g. json(null, "phone", p) starts as {"phone": p}; an
        // odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            body.addProperty(pairs[i], pairs[i + 1]);
        }
        // Session fields go in after src and pairs, and addProperty replaces existing keys, so
        // loginToken, sysUserCode, mobilePhone and timestamp always come from here even if a
        // caller set them.
        UserSession session = UserSession.getInstance();
        body.addProperty("loginToken", session.getToken());
        body.addProperty("sysUserCode", session.getSystemUserCode());
        body.addProperty("mobilePhone", session.getPhone());
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared;
        // the pattern yields 14 digits, year down to seconds, in the default time zone.
        body.addProperty("timestamp", new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()));
        // The body is built when the ApiManager method is called, so its token and timestamp are
        // those at call time, not at subscription.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(body));
    }

    // 登录、账号

    public Observable<LoginBean> login(String account, String password) {
        // Credentials go as systemUserCode and passWord, next to whatever token the session
        // already holds.
        return service.doLogin(json(null, "systemUserCode", account, "passWord", password));
    }

    public Observable<CheckPwdBean> checkPassword(String account, String password) {
        return service.doCheckPassword(json(null, "systemUserCode", account, "passWord", password));
    }

    /**
     * Only the two passwords are added; the user is identified solely by the session fields json()
     * appends.
     */
    public Observable<CommonNetBean> changePassword(String oldPassword, String newPassword) {
        return service.doChangePwd(json(null, "oldPassWord", oldPassword, "newPassWord", newPassword));
    }

    public Observable<VerificationCodeBean> getVerificationCode(String phone) {
        return service.doGetVerificationCode(json(null, "phone", phone));
    }

    public Observable<ActiveBean> activate(String phone, String code) {
        return service.doActive(json(null, "phone", phone, "code", code));
    }

    // 手机号登录（信息核查）

    public Observable<PhoneLoginStateBean> getPhoneLoginState() {
        // From here through getAuthService, arguments reach the service as separate parameters at
        // a full URL, without json(), so no session fields or timestamp are attached.
        return service.doGetPhoneLoginState(url("Phone/loginState"));
    }

    public Observable<VerifyPhoneInfoBean> checkPhone(String phone) {
        return service.checkPhone(url("Phone/checkPhone"), phone);
    }

    public Observable<CommonNetBean> getCode(String phone) {
        return service.doGetCode(url("Phone/getCode"), phone);
    }

    public Observable<CheckCodeBean> checkCode(String phone, String code) {
        return service.checkCode(url("Phone/checkCode"), phone, code, StringUtils.getDeviceId());
    }

    public Observable<ResponseBody> logOut(String token, String phone, String deviceCode) {
        return service.doLogOut(url("Phone/logOut"), token, phone, deviceCode);
    }

    public Observable<VerifyInfoBean> getTitle(String token) {
        return service.doGetTitle(url("Verify/getTitle"), token);
    }

    public Observable<CommonNetBean> commitInfo(String token, Map<String, String> data) {
        // The map is sent as one JSON string parameter, e.g. a map with key a and value 1 becomes
        // {"a":"1"}.
        return service.doCommitInfo(url("Verify/commitInfo"), token, gson.toJson(data));
    }

    // 首页

    public Observable<UpdateInfoBean> checkUpgrade() {
        // Sends the package name, a version string fixed in this line rather than read from the
        // package, and the device id.
        return service.checkUpGrade(url("App/checkUpgrade"), "checkUpgrade",
                App.getContext().getPackageName(), "1.0.5", StringUtils.getDeviceId());
    }

    public Observable<NoticeBean> getNotice(String jid) {
        return service.doGetNotice(url("Notice/getNotice"), jid);
    }

    public Observable<StatisticsBean> getStatistics(String data) {
        return service.doStatistics(url("Statistics/report"), data);
    }

    public Observable<AuthService> getAuthService(String sn, String businessType) {
        return service.doGetAuthService(url("User/authService"), sn, businessType);
    }

    // 用户查询

    public Observable<CustInfoBean> getCustInfo(String account) {
        return service.doGetCustInfo(json(null, "account", account));
    }

    public Observable<BdCustInfoBean> getBdCustInfo(String account, boolean isHsm) {
        // isHsm picks the accountType: ("123", true) sends account 123 with accountType HSM, and
        // false sends SOC.
        return service.doGetBdCustInfo(json(null, "account", account, "accountType", isHsm ? "HSM" : "SOC"));
    }

    public Observable<UserInfoBean> getUserInfo(String account) {
        return service.doGetUserInfo(json(null, "account", account));
    }

    public Observable<BdUserInfoBean> getBdUserInfo(String account, boolean isHsm) {
        return service.doGetBdUserInfo(json(null, "account", account, "accountType", isHsm ? "HSM" : "SOC"));
    }

    public Observable<OffersInfoBean> getOffersInfo(String idNo, String phoneNo) {
        return service.doGetOffersInfo(json(null, "idNo", idNo, "phoneNo", phoneNo));
    }

    public Observable<OffersInfoBean> getBdOffersInfo(String idNo, String phoneNo) {
        return service.doGetBdOffersInfo(json(null, "idNo", idNo, "phoneNo", phoneNo));
    }

    public Observable<RegoinBean> getRegion(String offerId) {
        return service.doGetRegoin(json(null, "offerId", offerId));
    }

    public Observable<HistoryBean> getHistory(String custId, String idNo) {
        return service.doGetHistory(json(null, "custId", custId, "idNo", idNo));
    }

    public Observable<UserFouctionsBean> getUserFunctions(String smCode, String idNo, String orgId, String userStatus, String ownType) {
        return service.doGetUserFouctions(json(null, "smCode", smCode, "idNo", idNo, "orgId", orgId,
                "userStatus", userStatus, "ownType", ownType));
    }

    // 加密卡、机顶盒校验

    public Observable<CardInfoBean> getCardAuthInfo(String cardNo) {
        // The card and Bd card lookups share doCheckCardAuthNum and differ only in URL and key,
        // resNo against socId.
        return service.doCheckCardAuthNum(url("Res/qryCardAuth"), json(null, "resNo", cardNo));
    }

    public Observable<CardInfoBean> getBdCardAuthInfo(String socId) {
        return service.doCheckCardAuthNum(url("Res/qryBdCardAuth"), json(null, "socId", socId));
    }

    public Observable<BoxInfoBean> getBoxAuthInfo(String boxNo) {
        return service.doCheckBoxAuthNum(url("Res/qryBoxAuth"), json(null, "resNo", boxNo));
    }

    public Observable<BdBoxInfoBean> getBdBoxAuthInfo(String resNo) {
        return service.doCheckBdBoxAuthNum(url("Res/qryBdBoxAuth"), json(null, "resNo", resNo));
    }

    public Observable<CommonNetBean<Object>> checkCardTermUsed(CardViewBean card) {
        // The term and IMEI checks share doCheckCardTermUsed; resClass is SC here, and the IMEI
        // form sends BDSTB plus socId and hsmId.
        return service.doCheckCardTermUsed(json(null, "resClass", "SC", "resNo", card.getResNo(), "resType", card.getResType()));
    }

    public Observable<CommonNetBean<Object>> checkCardImeiUsed(CardViewBean card) {
        return service.doCheckCardTermUsed(json(null, "resClass", "BDSTB", "resNo", card.getResNo(), "resType", card.getResType(),
                "socId", card.getSocId(), "hsmId", card.getHsmId()));
    }

    public Observable<CommonNetBean> checkBoxTermUsed(BoxViewBean box) {
        return service.doCheckBoxTermUsed(json(null, "resClass", "STB", "resNo", box.getResNo(), "resType", box.getResType()));
    }

    public Observable<CommonNetBean<Object>> checkCardNumByResNo(CardViewBean card) {
        // The ResNo and SocId checks share doCheckCardNum with different URLs; the SocId form
        // sends socId and hsmId instead of resNo.
        return service.doCheckCardNum(url("Res/checkCardNumByResNo"), json(null, "resNo", card.getResNo(), "resType", card.getResType()));
    }

    public Observable<CommonNetBean<Object>> checkCardNumBySocId(CardViewBean card) {
        return service.doCheckCardNum(url("Res/checkCardNumBySocId"), json(null, "socId", card.getSocId(), "hsmId", card.getHsmId(),
                "resType", card.getResType()));
    }

    public Observable<CommonNetBean> checkBoxNum(BoxViewBean box) {
        return service.doCheckBoxNum(url("Res/checkBoxNum"), json(null, "resNo", box.getResNo(), "resAddNo", box.getResAddNo(),
                "resType", box.getResType()));
    }

    // 开户

    public Observable<AuthCodeBean> getAuthCode(String randomKey) {
        return service.doGetAuthCode(json(null, "randomKey", randomKey));
    }

    public Observable<AddressBean> getAddress(String addressId) {
        return service.doGetAddress(url("Address/qryAddress"), json(null, "addressId", addressId));
    }

    public Observable<AddUserBean> addUser(AddUserInfo info) {
        // The whole bean becomes the body, so its Gson field names are the request keys, with the
        // session fields appended.
        return service.doAddUser(json(info));
    }

    public Observable<BdAddUserBean> addBdUser(BdAddUserInfo info) {
        return service.doAddBdUser(json(info));
    }

    // 业务变更

    public Observable<OldAddressBean> getOldAddress(String custId, String idNo, String addrFlag) {
        return service.doGetOldAddress(json(null, "custId", custId, "idNo", idNo, "addrFlag", addrFlag));
    }

    public Observable<ChangeAddressBean> getChangeStatus(String phone, String idNo) {
        return service.doGetChangeStatus(json(null, "phone", phone, "idNo", idNo));
    }

    public Observable<BelongIdBean> getBelongId(String phone, String idNo, String addrStand) {
        return service.doGetBelongId(json(null, "phone", phone, "idNo", idNo, "addrStand", addrStand));
    }

    public Observable<CommonNetBean> changeAddress(AMapLocation location, UserInfoViewBean.InfoViewBean info, String addrStand, String addrMsg) {
        // The plain and Bd address changes take the same fields from different view beans and
        // share moveAddress.
        return moveAddress(location, info.getCustId(), info.getIdNo(), info.getPhoneNo(), info.getTerminalNo(), addrStand, addrMsg);
    }

    public Observable<CommonNetBean> changeBdAddress(AMapLocation location, UserInfoViewBean.BdInfoViewBean info, String addrStand, String addrMsg) {
        return moveAddress(location, info.getCustId(), info.getIdNo(), info.getPhoneNo(), info.getTerminalNo(), addrStand, addrMsg);
    }

    private Observable<CommonNetBean> moveAddress(AMapLocation location, String custId, String idNo, String phoneNo,
                                                  String terminalNo, String addrStand, String addrMsg) {
        // Coordinates go as text via String.valueOf, e.g. latitude 31.25 is sent as "31.25";
        // address is the location's own address text.
        return service.doChangeAddress(json(null, "custId", custId, "idNo", idNo, "phoneNo", phoneNo,
                "terminalNo", terminalNo, "addrStand", addrStand, "addrMsg", addrMsg,
                "latitude", String.valueOf(location.getLatitude()), "longitude", String.valueOf(location.getLongitude()),
                "address", location.getAddress()));
    }

    public Observable<CommonNetBean> stopChangeAddress(String idNo, String custId, String addrMsg, String addrStand, String terminalNo) {
        return service.doStopChangeAddress(json(null, "idNo", idNo, "custId", custId, "addrMsg", addrMsg,
                "addrStand", addrStand, "terminalNo", terminalNo));
    }

    public Observable<CommonNetBean<Object>> changeCard(UserInfoViewBean.InfoViewBean info, CardViewBean card) {
        // The card, box, Bd box and box-to-Bd changes send the user's custId, idNo and phoneNo
        // plus the device; resClass is SC, STB or BDSTB, and the BDSTB ones add socId and hsmId.
        return service.doChangeCard(json(null, "custId", info.getCustId(), "idNo", info.getIdNo(), "phoneNo", info.getPhoneNo(),
                "resClass", "SC", "resNo", card.getResNo(), "resAddNo", card.getResAddNo(), "resType", card.getResType()));
    }

    public Observable<CommonNetBean> changeBox(UserInfoViewBean.InfoViewBean info, BoxViewBean box) {
        return service.doChangeBox(json(null, "custId", info.getCustId(), "idNo", info.getIdNo(), "phoneNo", info.getPhoneNo(),
                "resClass", "STB", "resNo", box.getResNo(), "resAddNo", box.getResAddNo(), "resType", box.getResType()));
    }

    public Observable<CommonNetBean> changeBdBox(UserInfoViewBean.BdInfoViewBean info, BoxViewBean box) {
        return service.doChangeBdBox(json(null, "custId", info.getCustId(), "idNo", info.getIdNo(), "phoneNo", info.getPhoneNo(),
                "resClass", "BDSTB", "resNo", box.getResNo(), "resAddNo", box.getResAddNo(), "resType", box.getResType(),
                "socId", box.getSocId(), "hsmId", box.getHsmId()));
    }

    public Observable<CommonNetBean> changeBoxToBd(UserInfoViewBean.InfoViewBean info, BoxViewBean box) {
        return service.doChangeBoxToBd(json(null, "custId", info.getCustId(), "idNo", info.getIdNo(), "phoneNo", info.getPhoneNo(),
                "resClass", "BDSTB", "resNo", box.getResNo(), "resAddNo", box.getResAddNo(), "resType", box.getResType(),
                "socId", box.getSocId(), "hsmId", box.getHsmId()));
    }

    public Observable<CommonNetBean<Object>> changeEquip(List<AddUserInfo.userAddInfoBean> list, AddUserViewBean user) {
        // The list is wrapped in a one-key map so Gson yields an object holding userAddInfoList,
        // which json() requires, and then custId and idNo are added.
        return service.doChangeEquip(json(Collections.singletonMap("userAddInfoList", list), "custId", user.getCustId(), "idNo", user.getIdNo()));
    }

    public Observable<CommonNetBean> changeBdEquip(List<AddUserInfo.userAddInfoBean> list, AddUserViewBean user) {
        return service.doChangeBdEquip(json(Collections.singletonMap("userAddInfoList", list), "custId", user.getCustId(), "idNo", user.getIdNo()));
    }

    public Observable<CommonNetBean<Object>> changeUserInfo(ChangeUserInfo info) {
        // As in addUser, the bean's fields form the body, with the session fields appended.
        return service.doChangeUserInfo(json(info));
    }
}
