package com.mivinex.huhutong.model.http;

import com.mivinex.huhutong.model.bean.ActiveBean;
import com.mivinex.huhutong.model.bean.AddUserBean;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.AuthCodeBean;
import com.mivinex.huhutong.model.bean.AuthService;
import com.mivinex.huhutong.model.bean.AuthServiceGet;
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

import rx.b_2;

public interface ApiService {

    /**
     * Unlike the other fixed paths, this one has no leading slash, so Retrofit resolves it against
     * the base URL's path rather than the host root.
     */
    @POST("server-run/ws/rest/Login/loginSys4App")
    b_2<LoginBean> doLogin(@Body RequestBody route);

    @GET
    b_2<CommonNetBean> doGetCode(@Url String url, @Query("phone") String phone);

    @POST("/server-run/ws/rest/User/getVerificationCode")
    b_2<AuthCodeBean> doGetAuthCode(@Body RequestBody route);

    @FormUrlEncoded
    @POST    b_2<NoticeBean> doGetNotice(@Url String url, @Field("jid") String jid);

    @POST    b_2<AddressBean> doGetAddress(@Url String url, @Body RequestBody route);

    @POST("/server-run/ws/rest/User/IsMoveAddrCountry")
    b_2<ChangeAddressBean> doGetChangeStatus(@Body RequestBody route);

    @POST("/server-run/ws/rest/User/moveAddr")
    b_2<CommonNetBean> doChangeAddress(@Body RequestBody route);

    @POST("/server-run/ws/rest/User/stopMoveAddr")
    b_2<CommonNetBean> doStopChangeAddress(@Body RequestBody route);

    @POST("/server-run/ws/rest/User/qryUserInfo")
    b_2<UserInfoBean> doGetUserInfo(@Body RequestBody route);

    @POST("/server-run/ws/rest/User/userOpen")
    b_2<AddUserBean> doAddUser(@Body RequestBody route);

    @POST("/server-run/ws/rest/User/changeUser")
    b_2<CommonNetBean> doChangeEquip(@Body RequestBody route);

    /**
     * doChangeCard and doChangeBdBox post to this same endpoint, so the server can tell the three
     * apart only by the request body.
     */
    @POST("/server-run/ws/rest/User/changeRes")
    b_2<CommonNetBean> doChangeBox(@Body RequestBody route);

    @POST("/server-run/ws/rest/User/changeRes")
    b_2<CommonNetBean> doChangeCard(@Body RequestBody route);


    @POST    b_2<CommonNetBean> doCheckCardNum(@Url String url, @Body RequestBody route);

    @POST    b_2<CardInfoBean> doCheckCardAuthNum(@Url String url, @Body RequestBody route);

    @POST    b_2<BoxInfoBean> doCheckBoxAuthNum(@Url String url, @Body RequestBody route);

    @POST    b_2<CommonNetBean> doCheckBoxNum(@Url String url, @Body RequestBody route);

    /**
     * This shares its endpoint with doCheckCardTermUsed, and only the body distinguishes a box
     * check from a card check.
     */
    @POST("/server-run/ws/rest/User/checkTermUsed")
    b_2<CommonNetBean> doCheckBoxTermUsed(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/checkTermUsed")
    b_2<CommonNetBean> doCheckCardTermUsed(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/Login/checkPwd")
    b_2<CheckPwdBean> doCheckPassword(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/Login/updatePwd")
    b_2<CommonNetBean> doChangePwd(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/qryOperHis")
    b_2<HistoryBean> doGetHistory(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/qryCustInfo")
    b_2<CustInfoBean> doGetCustInfo(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/changeCust")
    b_2<CommonNetBean> doChangeUserInfo(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/queryBelongIdForProvince")
    b_2<BelongIdBean> doGetBelongId(@Body RequestBody piepline);

    @GET
    b_2<VerifyPhoneInfoBean> checkPhone(@Url String url,@Query("phone") String phone);

    /**
     * Even though this is a POST, phone, code and deviceCode are sent in the query string, not in
     * the body.
     */
    @POST
    b_2<CheckCodeBean> checkCode(@Url String url, @Query("phone") String phone
            , @Query("code") String code, @Query("deviceCode") String deviceCode);

    /**
     * The reply is handed back as a raw ResponseBody with no conversion, so the subscriber must
     * read or close it to release the connection. All three values go in the query string, so this
     * POST has no body.
     */
    @POST
    b_2<ResponseBody> doLogOut(@Url String url, @Query("token") String token
            , @Query("phone") String phone, @Query("deviceCode") String deviceCode);

    /**
     * No parameters are added here, so the caller must build the complete URL, including any query
     * string.
     */
    @GET
    b_2<PhoneLoginStateBean> doGetPhoneLoginState(@Url String url);

    @POST("/server-run/ws/rest/User/qryUserFunc")
    b_2<UserFouctionsBean> doGetUserFouctions(@Body RequestBody piepline);

    /**
     * The data value is form-encoded into the request body under the key data.
     */
    @FormUrlEncoded
    @POST
    b_2<StatisticsBean> doStatistics(@Url String url, @Field("data") String data);

    @POST("/server-run/ws/rest/User/qryOfferRegion")
    b_2<RegoinBean> doGetRegoin(@Body RequestBody piepline);

    @FormUrlEncoded
    @POST
    b_2<CommonNetBean> doCommitInfo(@Url String url, @Query("token") String token
            , @Field("data") String data);

    @GET
    b_2<VerifyInfoBean> doGetTitle(@Url String url, @Query("token") String token);


    @POST("/server-run/ws/rest/User/userAuthService")
    b_2<AuthService> doPostAuthService(@Body RequestBody piepline);


    @GET
    b_2<AuthServiceGet> doGetAuthService(@Url String url, @Query("sn") String sn ,@Query("businessType") String businessType);

    @POST("/server-run/ws/rest/User/qryUserOrderInfo")
    b_2<OffersInfoBean> doGetOffersInfo(@Body RequestBody piepline);

    /**
     * This is the same endpoint as doGetCustInfo, but the reply is mapped onto BdCustInfoBean
     * instead of CustInfoBean.
     */
    @POST("/server-run/ws/rest/User/qryCustInfo")
    b_2<BdCustInfoBean> doGetBdCustInfo(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/qryUserOrderInfo")
    b_2<OffersInfoBean> doGetBdOffersInfo(@Body RequestBody piepline);

    /**
     * This is the same endpoint as doGetUserInfo, with the reply mapped onto BdUserInfoBean.
     */
    @POST("/server-run/ws/rest/User/qryUserInfo")
    b_2<BdUserInfoBean> doGetBdUserInfo(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/BDuserOpen")
    b_2<BdAddUserBean> doAddBdUser(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/changeUser")
    b_2<CommonNetBean> doChangeBdEquip(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/changeRes")
    b_2<CommonNetBean> doChangeBdBox(@Body RequestBody piepline);

    @POST
    b_2<BdBoxInfoBean> doCheckBdBoxAuthNum(@Url String url, @Body RequestBody route);

    @POST("/server-run/ws/rest/User/qryMoveAddr")
    b_2<OldAddressBean> doGetOldAddress(@Body RequestBody piepline);

    @POST("/server-run/ws/rest/User/changeResToBD")
    b_2<CommonNetBean> doChangeBoxToBd(@Body RequestBody piepline);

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
    b_2<UpdateInfoBean> checkUpGrade(@Url String url, @Field("actionType") String actionType,
                                      @Field("packagename") String packageName,
                                      @Field("version") String version,
                                      @Field("hid") String hid);

    @POST("/server-run/ws/rest/Login/active")
    b_2<ActiveBean> doActive(@Body RequestBody piepline);



    @POST("/server-run/ws/rest/Login/getShortMsg")
    b_2<VerificationCodeBean> doGetVerificationCode(@Body RequestBody piepline);
}
