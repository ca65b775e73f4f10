/*
 * Loads the account data for the user-info screen and hands one finished UserInfoViewBean to the
 * view. loadUserInfo chooses between two flatMap chains by account length. The Bd chain fills the
 * bean's BdInfoViewBean and the ordinary chain its InfoViewBean, each along with a setBd flag.
 * Response beans are copied into view beans by hand, and each request's result passes through the
 * inherited checkResult before the next step sees it. Both chains run on the io scheduler and
 * deliver on the Android main thread; only the Bd chain also makes one region request per offer.
 */
package com.mivinex.huhutong.userinfo.presenter2;

import com.blankj.utilcode.utils.StringUtils;
import com.mivinex.huhutong.model.bean.BdCustInfoBean;
import com.mivinex.huhutong.model.bean.BdUserInfoBean;
import com.mivinex.huhutong.model.bean.CustInfoBean;
import com.mivinex.huhutong.model.bean.OffersInfoBean;
import com.mivinex.huhutong.model.bean.RegoinBean;
import com.mivinex.huhutong.model.bean.UserInfoBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.view.bean.OfferOrderViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.UserAddInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.bean.UserLocationInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

/**
 * Builds one UserInfoViewBean from three chained requests: customer info, then user info, then
 * offers. Each later step updates that same bean object in place, and the last one's result
 * reaches showUserInfo. With no customer found, the later two requests are not sent and the bean
 * reaches showUserInfo with no record.
 */
public class UserInfoPresenterImpl extends UserInfoContract.UserInfoPresenter {

    /**
     * Fetched once in the constructor from ApiManager.getInstance(); both chains and the per-offer
     * region requests use this one instance.
     */
    private final ApiManager api;

    public UserInfoPresenterImpl() {
        api = ApiManager.getInstance();
    }

    @Override
    public void loadUserInfo(final String account, final boolean isHsm) {
        // Shown before either chain starts; in this method hideLoading is called only from
        // onSuccess.
        getView().showLoading();

        // account must not be null, since its length is read first. Exactly 16 characters selects
        // the Bd chain: a 16-character account goes to getBdCustInfo, while a 15- or 17-character
        // one goes to getCustInfo.
        if (account.length() == 16) {
            Subscription subscription = api.getBdCustInfo(account, isHsm)
                    .flatMap(new Func1<BdCustInfoBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(BdCustInfoBean bdCustInfoBean) {

                            final UserInfoViewBean userInfoViewBean = new UserInfoViewBean();

                            // This is the only place the bean is created on this chain. Each later
                            // request overwrites resultCode and msg, so the bean that is delivered
                            // carries the code and message of the last request that ran, or this
                            // customer response's when the later steps are bypassed.
                            userInfoViewBean.setResultCode(bdCustInfoBean.getResultCode());
                            userInfoViewBean.setMsg(bdCustInfoBean.getResultMessage());
                            List<BdCustInfoBean.ResultDataBean.CustInfoListBean> custInfoList =
                                    bdCustInfoBean.getResultData().getCustInfoList();
                            // With no customer entry no BdInfoViewBean is set and setBd(true) is
                            // not called. The later Bd steps read getBdInfoViewBean(), so they
                            // are skipped when no entry is found here.
                            if (custInfoList != null && custInfoList.size() > 0) {

                                // Only the first customer entry is used; any further entries in
                                // the list are ignored.
                                BdCustInfoBean.ResultDataBean.CustInfoListBean custInfoListBean = custInfoList.get(0);

                                UserInfoViewBean.BdInfoViewBean bdInfoViewBean = new UserInfoViewBean.BdInfoViewBean();
                                bdInfoViewBean.setCustStatus(Integer.valueOf(custInfoListBean.getCustStatus()));
                                bdInfoViewBean.setCustId(custInfoListBean.getCustId());
                                bdInfoViewBean.setCustName(custInfoListBean.getCustName());
                                bdInfoViewBean.setCustStatusName(custInfoListBean.getCustStatusName());
                                bdInfoViewBean.setOwnType(custInfoListBean.getOwnType());
                                bdInfoViewBean.setOwnTypeName(custInfoListBean.getOwnTypeName());
                                bdInfoViewBean.setOwnerGrade(custInfoListBean.getOwnerGrade());
                                bdInfoViewBean.setOwnerGradeName(custInfoListBean.getOwnerGradeName());
                                bdInfoViewBean.setCusPhone(custInfoListBean.getCusPhone());
                                bdInfoViewBean.setContactPhone(custInfoListBean.getContactPhone());
                                bdInfoViewBean.setBirthday(custInfoListBean.getBirthday());
                                bdInfoViewBean.setContactPost(custInfoListBean.getContactPost());
                                bdInfoViewBean.setContactAddress(custInfoListBean.getContactAddress());

                                userInfoViewBean.setBdInfoViewBean(bdInfoViewBean);

                                userInfoViewBean.setBd(true);

                            }

                            // Observable.just lets this flatMap emit the locally built bean
                            // without another request, so the next step receives it as an ordinary
                            // emission.
                            return Observable.just(checkResult(userInfoViewBean));
                        }
                    })//UserInfoViewBean
                    .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfoViewBean) {
                            // Runs only after the customer step. The same userInfoViewBean is filled
                            // further and returned, not replaced. With no customer found there is
                            // no user to look up, and the bean goes on with no record.
                            if (userInfoViewBean.getBdInfoViewBean() == null) return Observable.just(userInfoViewBean);
                            // account and isHsm are final so the anonymous functions can capture
                            // them; this request uses the same account passed in, not any id read
                            // from the customer response.
                            return api.getBdUserInfo(account, isHsm)
                                    .map(new Func1<BdUserInfoBean, UserInfoViewBean>() {
                                        @Override
                                        public UserInfoViewBean call(BdUserInfoBean bdUserInfoBean) {

                                            // These overwrite the customer step's code and message
                                            // even when the user list comes back empty.
                                            userInfoViewBean.setResultCode(bdUserInfoBean.getResultCode());
                                            userInfoViewBean.setMsg(bdUserInfoBean.getResultMessage());

                                            List<BdUserInfoBean.ReturnListBean> returnListBeanList = bdUserInfoBean.getReturnList();
                                            if (returnListBeanList != null && returnListBeanList.size() > 0) {

                                                // Only the first user entry is read; the others are
                                                // ignored.
                                                BdUserInfoBean.ReturnListBean returnListBean = returnListBeanList.get(0);

                                                // idNo is stored as its String form through
                                                // String.valueOf; idNo and phoneNo set here become
                                                // the two arguments of the offers request in the
                                                // next step.
                                                userInfoViewBean.getBdInfoViewBean().setIdNo(String.valueOf(returnListBean.getIdNo()));
                                                userInfoViewBean.getBdInfoViewBean().setPhoneNo(returnListBean.getPhoneNo());
                                                userInfoViewBean.getBdInfoViewBean().setTerminalNo(returnListBean.getTerminalNo());
                                                userInfoViewBean.getBdInfoViewBean().setOpenTime(returnListBean.getOpenTime());
                                                userInfoViewBean.getBdInfoViewBean().setUserStatus(returnListBean.getUserStatus());
                                                userInfoViewBean.getBdInfoViewBean().setUserStatusName(returnListBean.getUserStatusName());
                                                userInfoViewBean.getBdInfoViewBean().setRunTime(returnListBean.getRunTime());
                                                userInfoViewBean.getBdInfoViewBean().setAddrStand(returnListBean.getAddrStand());
                                                userInfoViewBean.getBdInfoViewBean().setAddress(returnListBean.getAddress());
                                                userInfoViewBean.getBdInfoViewBean().setSmCode(returnListBean.getSmCode());
                                                userInfoViewBean.getBdInfoViewBean().setSmName(returnListBean.getSmName());

                                                UserLocationInfo userLocationInfo = new UserLocationInfo();
                                                // Each location value and outComm is read before any
                                                // is stored, from this entry's nested
                                                // UserLocationInfo and UserAddInfo objects, so both
                                                // must be present in the response.
                                                String electricFence = returnListBean.getUserLocationInfo().getElectricFence();
                                                String installType = returnListBean.getUserLocationInfo().getInstallType();
                                                String pisLatitude = returnListBean.getUserLocationInfo().getPisLatitude();
                                                String pisLongitude = returnListBean.getUserLocationInfo().getPisLongitude();
                                                String latitude = returnListBean.getUserLocationInfo().getLatitude();
                                                String longitude = returnListBean.getUserLocationInfo().getLongitude();
                                                String outComm = returnListBean.getUserAddInfo().getOutComm();
                                                // When StringUtils.isEmpty holds for a value an empty string is
                                                // stored instead. Otherwise the value is kept, and
                                                // the fence gets the unit 米 appended, so "150"
                                                // becomes "150米".
                                                userLocationInfo.setElectricFence(StringUtils.isEmpty(electricFence) ? "" :electricFence + "米");
                                                // installType "0" becomes "上门安装", any other
                                                // non-empty value such as "1" becomes "非上门安装", and
                                                // an empty value is stored as "".
                                                userLocationInfo.setInstallType(StringUtils.isEmpty(installType) ? "" :installType.equals("0") ? "上门安装" : "非上门安装");
                                                // Coordinates are passed through unchanged when
                                                // non-empty, e.g. a pisLatitude of "31.2" is stored
                                                // as "31.2".
                                                userLocationInfo.setPisLatitude(StringUtils.isEmpty(pisLatitude) ? "" :pisLatitude);
                                                userLocationInfo.setPisLongitude(StringUtils.isEmpty(pisLongitude) ? "" :pisLongitude);
                                                userLocationInfo.setLatitude(StringUtils.isEmpty(latitude) ? "" :latitude);
                                                userLocationInfo.setLongitude(StringUtils.isEmpty(longitude) ? "" :longitude);
                                                userLocationInfo.setOutComm(StringUtils.isEmpty(outComm) ? "" : outComm);

                                                userInfoViewBean.getBdInfoViewBean().setUserLocationInfo(userLocationInfo);

                                                BdUserInfoBean.ReturnListBean.UserAddInfoBean userAddInfoBean = returnListBean.getUserAddInfo();

                                                UserAddInfoViewBean userAddInfoViewBean = new UserAddInfoViewBean();

                                                // Only the installer phone is copied on this chain;
                                                // the ordinary chain copies the whole set of
                                                // add-info fields.
                                                userAddInfoViewBean.setInstallPersonTell(userAddInfoBean.getInstallPersonTell());

                                                userInfoViewBean.getBdInfoViewBean().setUserAddInfo(userAddInfoViewBean);

                                                // One ResInfoListViewBean is reused for every match,
                                                // so when several resources have class "BDSTB" the
                                                // last one's fields are kept. With no match
                                                // setBdInfo is never called, and resources of any
                                                // other class are skipped. The resource list must
                                                // not be null, because the for-each loop
                                                // dereferences it.
                                                ResInfoListViewBean resInfoViewBean = new ResInfoListViewBean();
                                                for (BdUserInfoBean.ReturnListBean.ResInfoListBean resInfoListBean : returnListBean.getResInfoList()) {

                                                    if (resInfoListBean.getResClass().equals("BDSTB")) {

                                                        resInfoViewBean.setResClass(resInfoListBean.getResClass());
                                                        resInfoViewBean.setResTypeName(resInfoListBean.getResTypeName());
                                                        resInfoViewBean.setResType(resInfoListBean.getResType());
                                                        resInfoViewBean.setResNo(resInfoListBean.getResNo());
                                                        resInfoViewBean.setResAddNo(resInfoListBean.getResAddNo());
                                                        // hsmId is copied only on this chain; the ordinary
                                                        // chain's card and box holders get no hsmId.
                                                        resInfoViewBean.setHsmId(resInfoListBean.getHsmId());

                                                        userInfoViewBean.getBdInfoViewBean().setBdInfo(resInfoViewBean);
                                                    }
                                                }


                                            }

                                            // The filled bean passes through checkResult again
                                            // before the offers step receives it.
                                            return checkResult(userInfoViewBean);
                                        }
                                    });
                        }
                    })
                    .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfoViewBean) {
                            if (userInfoViewBean.getBdInfoViewBean() == null) return Observable.just(userInfoViewBean);
                            // idNo and phoneNo come from the user step; if that step found no
                            // entry it did not set them, and the offers request is still sent with
                            // whatever the bean holds.
                            return api.getBdOffersInfo(userInfoViewBean.getBdInfoViewBean().getIdNo(), userInfoViewBean.getBdInfoViewBean().getPhoneNo())
                                    .map(new Func1<OffersInfoBean, UserInfoViewBean>() {
                                        @Override
                                        public UserInfoViewBean call(OffersInfoBean offersInfoBean) {

                                            userInfoViewBean.setResultCode(offersInfoBean.getResultCode());
                                            userInfoViewBean.setMsg(offersInfoBean.getResultMessage());

                                            List<OffersInfoBean.ResultDataBean.OfferOrderListBean> offerOrderListBeanList = offersInfoBean.getResultData().getOfferOrderList();


                                            // Declared final so the region callbacks below can add
                                            // to it. A null or empty offer list leaves it empty,
                                            // and the empty list is still stored on the bean.
                                            final List<OfferOrderViewBean> offerOrderViewBeanList = new ArrayList<>();
                                            if (offerOrderListBeanList != null && offerOrderListBeanList.size() > 0) {
                                                // Each offer starts its own getRegion request keyed
                                                // by its offer id, e.g. three offers make three
                                                // region requests.
                                                for (final OffersInfoBean.ResultDataBean.OfferOrderListBean offerOrderListBean : offerOrderListBeanList) {


                                                    //获取行政区
                                                    api.getRegion(offerOrderListBean.getOfferId())
                                                            .onErrorReturn(new Func1<Throwable, RegoinBean>() {
                                                                @Override
                                                                public RegoinBean call(Throwable throwable) {
                                                                    // A failed region request lists the offer without its area.
                                                                    return new RegoinBean();
                                                                }
                                                            })
                                                            .subscribe(new Action1<RegoinBean>() {
                                                                @Override
                                                                public void call(RegoinBean regoinBean) {

                                                                    // One OfferOrderViewBean is built for each region
                                                                    // emission, copying id, names and product status
                                                                    // from the captured offerOrderListBean, which is
                                                                    // final so the callback can read it.
                                                                    OfferOrderViewBean offerOrderViewBean = new OfferOrderViewBean();
                                                                    offerOrderViewBean.setOfferId(offerOrderListBean.getOfferId());
                                                                    offerOrderViewBean.setOfferName(offerOrderListBean.getOfferName());
                                                                    offerOrderViewBean.setOfferTypeName(offerOrderListBean.getOfferTypeName());
                                                                    offerOrderViewBean.setProdStatus(offerOrderListBean.getProdStatus());
                                                                    offerOrderViewBean.setProdStatusName(offerOrderListBean.getProdStatusName());
                                                                    // The null check lets a region bean with no result
                                                                    // code skip isSuccessCode; the area is then left
                                                                    // unset, as it is for any non-success code.
                                                                    if (regoinBean.getResultCode() != null && ResponseCodeUtils.isSuccessCode(regoinBean.getResultCode())) {
                                                                        List<RegoinBean.ResultDataBean.GroupIdListBean> regionList = regoinBean.getResultData().getGroupIdList();
                                                                        if (regionList != null && regionList.size() > 0) {
                                                                            // Only the first group's name becomes the area, e.g.
                                                                            // groups named A then B give the area A.
                                                                            offerOrderViewBean.setArea(regionList.get(0).getGroupName());
                                                                        }
                                                                    }
                                                                    // The offer is added only here, inside the region
                                                                    // callback, so the list order follows the order in
                                                                    // which the region results arrive.
                                                                    offerOrderViewBeanList.add(offerOrderViewBean);
                                                                }
                                                            });
                                                }
                                            }

                                            // The list stored here is the same object the region
                                            // callbacks add to.
                                            userInfoViewBean.getBdInfoViewBean().setOfferOrderList(offerOrderViewBeanList);

                                            // The last checkResult on this chain before the bean
                                            // reaches onSuccess.
                                            return checkResult(userInfoViewBean);
                                        }
                                    });//UserInfoViewBean
                                        }
                                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<UserInfoViewBean>(false) {
                        // Reached after observeOn(AndroidSchedulers.mainThread()); hideLoading
                        // here matches the showLoading at the top of the method.
                        @Override
                        protected void onSuccess(UserInfoViewBean userInfoViewBean) {
                            getView().hideLoading();
                            getView().showUserInfo(userInfoViewBean);
                        }
                    });
            // Each call adds a new subscription; this method cancels none of the earlier ones.
            subscriptions.add(subscription);

        } else {
            // The ordinary path has the same three-step shape as the Bd path, but it sends no
            // isHsm, keeps card and box resources, and does no region lookup.
            Subscription subscription = api.getCustInfo(account)
                    //UserInfoViewBean
                    .flatMap(new Func1<CustInfoBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(CustInfoBean custInfoBean) {

                            // Built fresh for each customer response as on the Bd chain, but
                            // filled through InfoViewBean rather than BdInfoViewBean.
                            final UserInfoViewBean userInfoViewBean = new UserInfoViewBean();
                            userInfoViewBean.setResultCode(custInfoBean.getResultCode());
                            userInfoViewBean.setMsg(custInfoBean.getResultMessage());
                            List<CustInfoBean.ResultDataBean.CustInfoListBean> custInfoList =
                                    custInfoBean.getResultData().getCustInfoList();
                            if (custInfoList != null && custInfoList.size() > 0) {

                                // Only the first customer entry is used.
                                CustInfoBean.ResultDataBean.CustInfoListBean custInfoListBean = custInfoList.get(0);

                                UserInfoViewBean.InfoViewBean infoViewBean = new UserInfoViewBean.InfoViewBean();
                                infoViewBean.setCustStatus(Integer.valueOf(custInfoListBean.getCustStatus()));
                                infoViewBean.setCustId(custInfoListBean.getCustId());
                                infoViewBean.setCustName(custInfoListBean.getCustName());
                                infoViewBean.setCustStatusName(custInfoListBean.getCustStatusName());
                                infoViewBean.setOwnType(custInfoListBean.getOwnType());
                                infoViewBean.setOwnTypeName(custInfoListBean.getOwnTypeName());
                                infoViewBean.setOwnerGrade(custInfoListBean.getOwnerGrade());
                                infoViewBean.setOwnerGradeName(custInfoListBean.getOwnerGradeName());
                                infoViewBean.setCusPhone(custInfoListBean.getCusPhone());
                                infoViewBean.setContactPhone(custInfoListBean.getContactPhone());
                                infoViewBean.setBirthday(custInfoListBean.getBirthday());
                                infoViewBean.setContactPost(custInfoListBean.getContactPost());
                                infoViewBean.setContactAddress(custInfoListBean.getContactAddress());

                                userInfoViewBean.setInfoViewBean(infoViewBean);

                                // setBd(false) is stored only when a customer entry exists; with
                                // none, neither setBd call happens and both later steps are
                                // bypassed by their InfoViewBean null checks.
                                userInfoViewBean.setBd(false);

                            }

                            // Wrapped with Observable.just for the same reason as on the Bd chain:
                            // the next flatMap receives the locally built bean as an emission.
                            return Observable.just(checkResult(userInfoViewBean));
                        }
                    })
                    //UserInfoViewBean
                    .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfoViewBean) {
                            // With no InfoViewBean the bean is re-emitted as it is, without a
                            // request and without another checkResult.
                            if (userInfoViewBean.getInfoViewBean() == null) return Observable.just(userInfoViewBean);
                            return api.getUserInfo(account)
                                    .map(new Func1<UserInfoBean, UserInfoViewBean>() {
                                        @Override
                                        public UserInfoViewBean call(UserInfoBean userInfoBean) {

                                            // As on the Bd chain, this response's code and message
                                            // replace the customer step's even when its list is
                                            // empty.
                                            userInfoViewBean.setResultCode(userInfoBean.getResultCode());
                                            userInfoViewBean.setMsg(userInfoBean.getResultMessage());

                                            List<UserInfoBean.ReturnListBean> returnListBeanList = userInfoBean.getReturnList();
                                            if (returnListBeanList != null && returnListBeanList.size() > 0) {

                                                UserInfoBean.ReturnListBean returnListBean = returnListBeanList.get(0);

                                                // idNo is stored as returned, without the
                                                // String.valueOf conversion used on the Bd chain; it
                                                // and phoneNo feed the offers request.
                                                userInfoViewBean.getInfoViewBean().setIdNo(returnListBean.getIdNo());
                                                userInfoViewBean.getInfoViewBean().setPhoneNo(returnListBean.getPhoneNo());
                                                userInfoViewBean.getInfoViewBean().setTerminalNo(returnListBean.getTerminalNo());
                                                userInfoViewBean.getInfoViewBean().setOpenTime(returnListBean.getOpenTime());
                                                userInfoViewBean.getInfoViewBean().setUserStatus(returnListBean.getUserStatus());
                                                userInfoViewBean.getInfoViewBean().setUserStatusName(returnListBean.getUserStatusName());
                                                userInfoViewBean.getInfoViewBean().setRunTime(returnListBean.getRunTime());
                                                userInfoViewBean.getInfoViewBean().setAddrStand(returnListBean.getAddrStand());
                                                userInfoViewBean.getInfoViewBean().setAddress(returnListBean.getAddress());
                                                userInfoViewBean.getInfoViewBean().setSmCode(returnListBean.getSmCode());
                                                userInfoViewBean.getInfoViewBean().setSmName(returnListBean.getSmName());

                                                UserInfoBean.ReturnListBean.UserAddInfoBean userAddInfoBean = returnListBean.getUserAddInfo();

                                                UserAddInfoViewBean userAddInfoViewBean = new UserAddInfoViewBean();
                                                // Unlike the Bd chain, every add-info field is
                                                // copied as returned, with no empty-string
                                                // substitution.
                                                userAddInfoViewBean.setInstallTime(userAddInfoBean.getInstallTime());
                                                userAddInfoViewBean.setInstallPersonTell(userAddInfoBean.getInstallPersonTell());
                                                userAddInfoViewBean.setIfOutConn(userAddInfoBean.getIfOutConn());
                                                userAddInfoViewBean.setOutConnTell(userAddInfoBean.getOutConnTell());
                                                userAddInfoViewBean.setCheckResultStr(userAddInfoBean.getCheckResultStr());
                                                userAddInfoViewBean.setCheckAddress(userAddInfoBean.getCheckAddress());
                                                userAddInfoViewBean.setCunName(userAddInfoBean.getCunName());
                                                userAddInfoViewBean.setLongitude(userAddInfoBean.getLongitude());
                                                userAddInfoViewBean.setLatitude(userAddInfoBean.getLatitude());

                                                userInfoViewBean.getInfoViewBean().setUserAddInfo(userAddInfoViewBean);

                                                // Two reusable holders: a resource of class "SC"
                                                // fills the card holder and one of class "STB" fills
                                                // the box holder. Any other class is ignored. A
                                                // later match of the same class overwrites the
                                                // earlier one's fields, and a holder is set on
                                                // InfoViewBean only if some resource matches it.
                                                ResInfoListViewBean cardInfoViewBean = new ResInfoListViewBean();
                                                ResInfoListViewBean boxInfoViewBean = new ResInfoListViewBean();
                                                for (UserInfoBean.ReturnListBean.ResInfoListBean resInfoListBean : returnListBean.getResInfoList()) {
                                                    if (resInfoListBean.getResClass().equals("SC")) {

                                                        cardInfoViewBean.setResClass(resInfoListBean.getResClass());
                                                        cardInfoViewBean.setResTypeName(resInfoListBean.getResTypeName());
                                                        cardInfoViewBean.setResType(resInfoListBean.getResType());
                                                        cardInfoViewBean.setResNo(resInfoListBean.getResNo());
                                                        cardInfoViewBean.setResAddNo(resInfoListBean.getResAddNo());

                                                        userInfoViewBean.getInfoViewBean().setCardInfo(cardInfoViewBean);
                                                    } else if (resInfoListBean.getResClass().equals("STB")) {
                                                        boxInfoViewBean.setResClass(resInfoListBean.getResClass());
                                                        boxInfoViewBean.setResTypeName(resInfoListBean.getResTypeName());
                                                        boxInfoViewBean.setResType(resInfoListBean.getResType());
                                                        boxInfoViewBean.setResNo(resInfoListBean.getResNo());
                                                        boxInfoViewBean.setResAddNo(resInfoListBean.getResAddNo());

                                                        userInfoViewBean.getInfoViewBean().setBoxInfo(boxInfoViewBean);
                                                    }
                                                }

                                            }

                                            // Checked again before the offers step receives the
                                            // bean.
                                            return checkResult(userInfoViewBean);
                                        }
                                    });
                        }
                    })
                    .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfoViewBean) {
                            if (userInfoViewBean.getInfoViewBean() == null) return Observable.just(userInfoViewBean);
                            // Uses the idNo and phoneNo from the user step; if the user list was
                            // empty they were not set there, and the request is still made.
                            return api.getOffersInfo(userInfoViewBean.getInfoViewBean().getIdNo(), userInfoViewBean.getInfoViewBean().getPhoneNo())
                                    //UserInfoViewBean
                                    .map(new Func1<OffersInfoBean, UserInfoViewBean>() {
                                        @Override
                                        public UserInfoViewBean call(OffersInfoBean offersInfoBean) {
                                            // These replace the user step's code and message, so a
                                            // successful load delivers the offers response's code
                                            // and message.
                                            userInfoViewBean.setResultCode(offersInfoBean.getResultCode());
                                            userInfoViewBean.setMsg(offersInfoBean.getResultMessage());

                                            List<OffersInfoBean.ResultDataBean.OfferOrderListBean> offerOrderListBeanList = offersInfoBean.getResultData().getOfferOrderList();

                                            // Filled in the loop while this map runs, so it holds
                                            // one view bean per offer in response order; a null or
                                            // empty offer list stores an empty list.
                                            List<OfferOrderViewBean> offerOrderViewBeanList = new ArrayList<>();
                                            if (offerOrderListBeanList != null && offerOrderListBeanList.size() > 0) {
                                                for (OffersInfoBean.ResultDataBean.OfferOrderListBean offerOrderListBean : offerOrderListBeanList) {
                                                    OfferOrderViewBean offerOrderViewBean = new OfferOrderViewBean();
                                                    offerOrderViewBean.setOfferId(offerOrderListBean.getOfferId());
                                                    offerOrderViewBean.setOfferName(offerOrderListBean.getOfferName());
                                                    offerOrderViewBean.setOfferTypeName(offerOrderListBean.getOfferTypeName());
                                                    offerOrderViewBean.setProdStatus(offerOrderListBean.getProdStatus());
                                                    offerOrderViewBean.setProdStatusName(offerOrderListBean.getProdStatusName());

                                                    offerOrderViewBeanList.add(offerOrderViewBean);
                                                }
                                            }

                                            userInfoViewBean.getInfoViewBean().setOfferOrderList(offerOrderViewBeanList);

                                            // The final checkResult before the bean is delivered.
                                            return checkResult(userInfoViewBean);
                                        }
                                    });
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<UserInfoViewBean>(false) {
                        // Delivered on the Android main thread as on the Bd chain; loading is
                        // hidden, then the bean is shown.
                        @Override
                        protected void onSuccess(UserInfoViewBean userInfoViewBean) {
                            getView().hideLoading();
                            getView().showUserInfo(userInfoViewBean);
                        }
                    });
            // Only the branch that ran registers a subscription, one per call.
            subscriptions.add(subscription);
        }


    }

}
