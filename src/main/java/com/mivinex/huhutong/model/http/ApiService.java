/*
 * Declares the HTTP endpoints the app calls for login, verification codes, user and customer
 * queries, account opening, equipment, box and card changes, address moves, statistics and update
 * checks. Retrofit generates the implementation from these annotations. Each call returns an
 * RxJava 1 Observable that parses the response into a bean, so the Retrofit instance needs a
 * converter for those beans and a call adapter for rx.Observable. Fixed paths that start with a
 * slash resolve against the base URL's host root. Methods taking @Url send to whatever address the
 * caller passes instead of the base URL.
 */
package com.mivinex.huhutong.model.http;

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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * This fixed path has no leading slash, so Retrofit resolves it against the base URL's path
     * rather than the host root; if the base URL ends in a path segment, that segment changes the
     * final address.
     */
    @POST("server-run/ws/rest/Login/loginSys4App")
    Observable<LoginBean> doLogin(@Body RequestBody body);

    /**
     * The phone number is appended as a query parameter to the caller's URL, even when that URL
     * already carries a query string.
     */
    @GET
    Observable<CommonNetBean> doGetCode(@Url String url, @Query("phone") String phone);

    @POST("/server-run/ws/rest/User/getVerificationCode")
    Observable<AuthCodeBean> doGetAuthCode(@Body RequestBody body);

    @FormUrlEncoded
    @POST    Observable<NoticeBean> doGetNotice(@Url String url, @Field("jid") String jid);

    /**
     * The caller builds the whole request body and chooses the target address.
     */
    @POST    Observable<AddressBean> doGetAddress(@Url String url, @Body RequestBody body);

    @POST("/server-run/ws/rest/User/IsMoveAddrCountry")
    Observable<ChangeAddressBean> doGetChangeStatus(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/moveAddr")
    Observable<CommonNetBean> doChangeAddress(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/stopMoveAddr")
    Observable<CommonNetBean> doStopChangeAddress(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/qryUserInfo")
    Observable<UserInfoBean> doGetUserInfo(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/userOpen")
    Observable<AddUserBean> doAddUser(@Body RequestBody body);

    /**
     * changeUser is declared twice: this method parses the reply as CommonNetBean<Object>, while
     * doChangeBdEquip parses it as raw CommonNetBean.
     */
    @POST("/server-run/ws/rest/User/changeUser")
    Observable<CommonNetBean<Object>> doChangeEquip(@Body RequestBody body);

    /**
     * The changeRes path backs three methods (this one, doChangeCard and doChangeBdBox). They
     * differ only in the parsed response type, so only the request body tells the server which
     * change is meant.
     */
    @POST("/server-run/ws/rest/User/changeRes")
    Observable<CommonNetBean> doChangeBox(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/changeRes")
    Observable<CommonNetBean<Object>> doChangeCard(@Body RequestBody body);


    /**
     * These four checks take the full URL from the caller, so one signature can serve card and box
     * lookups on any host.
     */
    @POST    Observable<CommonNetBean<Object>> doCheckCardNum(@Url String url, @Body RequestBody body);

    @POST    Observable<CardInfoBean> doCheckCardAuthNum(@Url String url, @Body RequestBody body);

    @POST    Observable<BoxInfoBean> doCheckBoxAuthNum(@Url String url, @Body RequestBody body);

    @POST    Observable<CommonNetBean> doCheckBoxNum(@Url String url, @Body RequestBody body);

    /**
     * checkTermUsed is shared by the box and card checks; only the generic type of the parsed
     * reply differs.
     */
    @POST("/server-run/ws/rest/User/checkTermUsed")
    Observable<CommonNetBean> doCheckBoxTermUsed(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/checkTermUsed")
    Observable<CommonNetBean<Object>> doCheckCardTermUsed(@Body RequestBody body);

    @POST("/server-run/ws/rest/Login/checkPwd")
    Observable<CheckPwdBean> doCheckPassword(@Body RequestBody body);

    @POST("/server-run/ws/rest/Login/updatePwd")
    Observable<CommonNetBean> doChangePwd(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/qryOperHis")
    Observable<HistoryBean> doGetHistory(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/qryCustInfo")
    Observable<CustInfoBean> doGetCustInfo(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/changeCust")
    Observable<CommonNetBean<Object>> doChangeUserInfo(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/queryBelongIdForProvince")
    Observable<BelongIdBean> doGetBelongId(@Body RequestBody body);

    @GET
    Observable<VerifyPhoneInfoBean> checkPhone(@Url String url,@Query("phone") String phone);

    /**
     * This POST has no body, so phone, code and deviceCode all travel in the request URL as query
     * parameters.
     */
    @POST
    Observable<CheckCodeBean> checkCode(@Url String url, @Query("phone") String phone
            , @Query("code") String code, @Query("deviceCode") String deviceCode);

    /**
     * Returning the raw ResponseBody means no converter runs, and the caller reads the reply
     * itself.
     */
    @POST
    Observable<ResponseBody> doLogOut(@Url String url, @Query("token") String token
            , @Query("phone") String phone, @Query("deviceCode") String deviceCode);

    /**
     * Nothing is added to the URL here, so the caller must supply the complete address including
     * any parameters.
     */
    @GET
    Observable<PhoneLoginStateBean> doGetPhoneLoginState(@Url String url);

    @POST("/server-run/ws/rest/User/qryUserFunc")
    Observable<UserFouctionsBean> doGetUserFouctions(@Body RequestBody body);

    /**
     * The statistics go as a single form field named data, so the caller must serialize them into
     * one string first.
     */
    @FormUrlEncoded
    @POST
    Observable<StatisticsBean> doStatistics(@Url String url, @Field("data") String data);

    @POST("/server-run/ws/rest/User/qryOfferRegion")
    Observable<RegoinBean> doGetRegoin(@Body RequestBody body);

    /**
     * In the same request, token is appended to the URL query while data goes into the form body.
     */
    @FormUrlEncoded
    @POST
    Observable<CommonNetBean> doCommitInfo(@Url String url, @Query("token") String token
            , @Field("data") String data);

    @GET
    Observable<VerifyInfoBean> doGetTitle(@Url String url, @Query("token") String token);


    /**
     * The auth service has two forms: this POST to a fixed path with a body, and doGetAuthService
     * below with a caller URL. Both parse into AuthService.
     */
    @POST("/server-run/ws/rest/User/userAuthService")
    Observable<AuthService> doPostAuthService(@Body RequestBody body);


    /**
     * sn and businessType are sent as query parameters on the caller's URL.
     */
    @GET
    Observable<AuthService> doGetAuthService(@Url String url, @Query("sn") String sn ,@Query("businessType") String businessType);

    @POST("/server-run/ws/rest/User/qryUserOrderInfo")
    Observable<OffersInfoBean> doGetOffersInfo(@Body RequestBody body);

    /**
     * This uses the same qryCustInfo path as doGetCustInfo but parses into BdCustInfoBean. The Bd
     * methods below likewise reuse qryUserOrderInfo, qryUserInfo, changeUser and changeRes with
     * their own response types.
     */
    @POST("/server-run/ws/rest/User/qryCustInfo")
    Observable<BdCustInfoBean> doGetBdCustInfo(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/qryUserOrderInfo")
    Observable<OffersInfoBean> doGetBdOffersInfo(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/qryUserInfo")
    Observable<BdUserInfoBean> doGetBdUserInfo(@Body RequestBody body);

    /**
     * Account opening for the Bd flow posts to BDuserOpen, a different path from doAddUser's
     * userOpen.
     */
    @POST("/server-run/ws/rest/User/BDuserOpen")
    Observable<BdAddUserBean> doAddBdUser(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/changeUser")
    Observable<CommonNetBean> doChangeBdEquip(@Body RequestBody body);

    @POST("/server-run/ws/rest/User/changeRes")
    Observable<CommonNetBean> doChangeBdBox(@Body RequestBody body);

    @POST
    Observable<BdBoxInfoBean> doCheckBdBoxAuthNum(@Url String url, @Body RequestBody body);

    @POST("/server-run/ws/rest/User/qryMoveAddr")
    Observable<OldAddressBean> doGetOldAddress(@Body RequestBody body);

    /**
     * Unlike doChangeBdBox, which reuses changeRes, this method posts to the separate
     * changeResToBD path.
     */
    @POST("/server-run/ws/rest/User/changeResToBD")
    Observable<CommonNetBean> doChangeBoxToBd(@Body RequestBody body);

    /**
     * 检测版本更新
     * @param url
     * @param actionType
     * @param packageName
     * @param version
     * @param hid
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<UpdateInfoBean> checkUpGrade(@Url String url, @Field("actionType") String actionType,
                                      @Field("packagename") String packageName,
                                      @Field("version") String version,
                                      @Field("hid") String hid);

    /**
     * Activation sits under the Login service, next to loginSys4App, checkPwd and updatePwd.
     */
    @POST("/server-run/ws/rest/Login/active")
    Observable<ActiveBean> doActive(@Body RequestBody body);



    /**
     * There are two verification-code endpoints: this one under Login (getShortMsg) and
     * doGetAuthCode under User. Each returns its own bean type.
     */
    @POST("/server-run/ws/rest/Login/getShortMsg")
    Observable<VerificationCodeBean> doGetVerificationCode(@Body RequestBody body);
}
