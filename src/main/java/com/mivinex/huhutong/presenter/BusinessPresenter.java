/*
 * Collects the cell stations around the device and runs the network request chains behind a user
 * profile screen: binding a user, checking a card, and fetching an auth code and an address. The
 * results go to the view from the base contract. Each network method shows the loading state,
 * builds an RxJava chain that subscribes on the io scheduler and delivers on the Android main
 * thread, and stores the resulting Subscription in the inherited subscriptions field. The bind
 * chain carries a single UserInfoViewBean through four requests, and each request fills in more of
 * it. loadStations runs synchronously and needs no network call.
 */
package com.mivinex.huhutong.presenter;

import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.AuthCodeBean;
import com.mivinex.huhutong.model.bean.BdAddUserBean;
import com.mivinex.huhutong.model.bean.BdCustInfoBean;
import com.mivinex.huhutong.model.bean.BdUserInfoBean;
import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.OffersInfoBean;
import com.mivinex.huhutong.model.bean.RegoinBean;
import com.mivinex.huhutong.model.exception.UndefinedStateException;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BdAddUserInfo;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.OfferOrderViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserAddInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.bean.UserLocationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the presenter contract from UserProfileContract, so getView(), checkResult and
 * subscriptions all come from the base class.
 */
public class BusinessPresenter extends UserProfileContract.UserProfilePresenterBase {

    /**
     * The request facade, fetched once in the constructor and used by every network method below.
     */
    private final ApiManager api;

    public BusinessPresenter() {
        this.api = ApiManager.getInstance();
    }

    /**
     * Gathers the cell stations around the device and shows them; it requests no user data.
     */
    @Override
    public void loadStations() {
        List<StationViewBean> stationViews = new ArrayList<>();
        // Asks the platform telephony service for every cell it can report. A null or empty answer
        // switches to the neighbouring-cell branch further down.
        TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfos = tm.getAllCellInfo();
        if (cellInfos != null && cellInfos.size() > 0) {
            for (CellInfo cellInfo : cellInfos) {
                // A fresh bean is made for each cell. A cell skipped by continue is never added to
                // the list.
                StationViewBean stationView = new StationViewBean();

                if (cellInfo instanceof CellInfoGsm) {
                    CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
                    // A cell whose identity object is missing is skipped instead of producing a
                    // bean with no LAC or CID.
                    if (cellIdentityGsm == null) {
                        continue;
                    }
                    // The platform numbers are turned into strings and then passed through
                    // StringUtils.toHex. An unavailable value is converted like any other number.
                    stationView.setLac(StringUtils.toHex(String.valueOf(cellIdentityGsm.getLac())));
                    stationView.setCid(StringUtils.toHex(String.valueOf(cellIdentityGsm.getCid())));
                    // The signal is kept in dBm. sortStations later orders stations by this
                    // number.
                    stationView.setSignal(((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm());
                } else if (cellInfo instanceof CellInfoCdma) {
                    //CDMA基站不做处理
                    continue;
                } else if (cellInfo instanceof CellInfoLte) {
                    //CellInfoLte extends CellInfo
                    CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                    if (cellIdentityLte == null) {
                        continue;
                    }
                    // LTE has no LAC or CID, so its tracking area code and cell identity fill
                    // those two view fields.
                    stationView.setLac(StringUtils.toHex(String.valueOf(cellIdentityLte.getTac())));
                    stationView.setCid(StringUtils.toHex(String.valueOf(cellIdentityLte.getCi())));
                    stationView.setSignal(((CellInfoLte) cellInfo).getCellSignalStrength().getDbm());
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
                    if (cellIdentityWcdma == null) {
                        continue;
                    }
                    // WCDMA cells are read the same way as GSM cells: LAC, CID and the dBm signal.
                    stationView.setLac(StringUtils.toHex(String.valueOf(cellIdentityWcdma.getLac())));
                    stationView.setCid(StringUtils.toHex(String.valueOf(cellIdentityWcdma.getCid())));
                    stationView.setSignal(((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm());
                } else {
                    // Other cell types (such as 5G NR) carry no LAC or CID here and are skipped.
                    continue;
                }
                // Every branch that reaches this line has set LAC. A converted LAC equal to
                // exactly "1" is shown as "--", and any other value is kept as it is.
                if (stationView.getLac().equals("1")) {
                    stationView.setLac("--");
                }
                stationViews.add(stationView);
            }
            // This runs even when every cell was skipped, for example when all cells are CDMA. The
            // view then gets an empty list.
            getView().showStations(sortStations(stationViews));
        } else {
            //取不到全部基站信息时，改用邻近基站信息
            List<NeighboringCellInfo> cellInfoList = tm.getNeighboringCellInfo();
            // If the neighbour list is also null or empty, showStations is never called and the
            // view keeps whatever it showed before.
            if (cellInfoList != null && cellInfoList.size() != 0) {
                for (NeighboringCellInfo cellInfo : cellInfoList) {
                    StationViewBean stationView = new StationViewBean();
                    stationView.setLac(StringUtils.toHex(String.valueOf(cellInfo.getLac())));
                    stationView.setCid(StringUtils.toHex(String.valueOf(cellInfo.getCid())));
                    // This branch stores the raw getRssi value, not a dBm figure. The two branches
                    // never mix, so sorting only compares values of one kind.
                    stationView.setSignal(cellInfo.getRssi());
                    if (stationView.getLac().equals("1")) {
                        stationView.setLac("--");
                    }
                    stationViews.add(stationView);
                }
                getView().showStations(sortStations(stationViews));
            }
        }
    }

    @Override
    public void bindUser(BdAddUserInfo bdAddUserInfo, final String custId) {
        // The loading state is shown before the chain starts. It is hidden in onSuccess.
        getView().showLoading();

        // Four steps run in order, each one only after the previous step has emitted: add the
        // user, read the customer record, read the user record, then read the offers. An error at
        // any step ends the chain, so the later requests are not sent.
        final Subscription subscription = api.addBdUser(bdAddUserInfo)
                // 成功增加用户，提示，并延迟5s查询是否开户成功
                .flatMap(new Func1<BdAddUserBean, Observable<BdAddUserBean>>() {
                    @Override
                    public Observable<BdAddUserBean> call(BdAddUserBean bean) {
                        // The throw inside flatMap becomes an onError on the chain. A rejected add
                        // therefore skips the toast, the delay and all three lookups.
                        if (!ResponseCodeUtils.isSuccessCode(bean.getResultCode())) {
                            throw new UndefinedStateException(bean.getResultMessage());
                        }
                        // The Safe toast variant is used because this callback runs on a
                        // background thread, not the main thread.
                        ToastUtils.showShortToastSafe("开户成功！");
                        // The bean is re-emitted after 5000 ms. RxJava's delay uses the
                        // computation scheduler by default, so the next requests are issued from
                        // that scheduler.
                        return Observable
                                .just(bean)
                                .delay(5000, TimeUnit.MILLISECONDS);
                    }
                })
                //装载用户信息
                .flatMap(new Func1<BdAddUserBean, Observable<UserInfoViewBean>>() {

                    @Override
                    public Observable<UserInfoViewBean> call(BdAddUserBean bdAddUserBean) {
                        return api
                                .getBdCustInfo(custId, false)
                                .map(new Func1<BdCustInfoBean, UserInfoViewBean>() {
                                    @Override
                                    public UserInfoViewBean call(BdCustInfoBean bdCustInfoBean) {
                                        // This instance is created once here and passed through
                                        // every later step, which fill it in place.
                                        UserInfoViewBean userInfo = new UserInfoViewBean();
                                        // This code and message are overwritten by the next two
                                        // steps before any checkResult call sees them.
                                        userInfo.setResultCode(bdCustInfoBean.getResultCode());
                                        userInfo.setMsg(bdCustInfoBean.getResultMessage());
                                        List<BdCustInfoBean.ResultDataBean.CustInfoListBean> custInfoList = bdCustInfoBean.getResultData().getCustInfoList();
                                        // With no customer in the list, an empty BD bean is
                                        // attached for the later steps. The fields come from the
                                        // first entry.
                                        if (custInfoList != null && custInfoList.size() > 0) {
                                            // Only the first customer is read. Any further entries
                                            // are ignored.
                                            BdCustInfoBean.ResultDataBean.CustInfoListBean cust = custInfoList.get(0);
                                            UserInfoViewBean.BdInfoViewBean bdInfo = new UserInfoViewBean.BdInfoViewBean();
                                            bdInfo.setCustStatus(Integer.valueOf(cust.getCustStatus()));
                                            bdInfo.setCustId(cust.getCustId());
                                            bdInfo.setCustName(cust.getCustName());
                                            bdInfo.setCustStatusName(cust.getCustStatusName());
                                            bdInfo.setOwnType(cust.getOwnType());
                                            bdInfo.setOwnTypeName(cust.getOwnTypeName());
                                            bdInfo.setOwnerGrade(cust.getOwnerGrade());
                                            bdInfo.setOwnerGradeName(cust.getOwnerGradeName());
                                            bdInfo.setCusPhone(cust.getCusPhone());
                                            bdInfo.setContactPhone(cust.getContactPhone());
                                            bdInfo.setBirthday(cust.getBirthday());
                                            bdInfo.setContactPost(cust.getContactPost());
                                            bdInfo.setContactAddress(cust.getContactAddress());
                                            userInfo.setBdInfoViewBean(bdInfo);
                                            // Both branches attach a non-null BdInfoViewBean, so
                                            // the later steps can call getBdInfoViewBean() without
                                            // a null check.
                                            userInfo.setBd(true);
                                        } else {
                                            userInfo.setBdInfoViewBean(new UserInfoViewBean.BdInfoViewBean());
                                            userInfo.setBd(true);
                                        }
                                        return userInfo;
                                    }
                                });
                    }
                })
                //装载用户开户成功信息
                .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                    @Override
                    public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfo) {
                        // The user record is read with the same custId that the customer lookup
                        // used.
                        return api
                                .getBdUserInfo(custId, false)
                                .map(new Func1<BdUserInfoBean, UserInfoViewBean>() {
                                    @Override
                                    public UserInfoViewBean call(BdUserInfoBean netBean) {
                                        // The result code from the user record replaces the one
                                        // from the customer record, and checkResult at the end of
                                        // this step judges that code.
                                        userInfo.setResultCode(netBean.getResultCode());
                                        userInfo.setMsg(netBean.getResultMessage());
                                        List<BdUserInfoBean.ReturnListBean> returnList = netBean.getReturnList();
                                        if (returnList != null && returnList.size() > 0) {
                                            // Only the first returned user is read. If the list is
                                            // empty, the bean keeps only the customer fields, and
                                            // idNo and phoneNo stay unset for the offer lookup.
                                            BdUserInfoBean.ReturnListBean bdInfo = returnList.get(0);
                                            // idNo is stored as a string and, together with
                                            // phoneNo, becomes the key for the offer request in
                                            // the next step.
                                            userInfo.getBdInfoViewBean().setIdNo(String.valueOf(bdInfo.getIdNo()));
                                            userInfo.getBdInfoViewBean().setPhoneNo(bdInfo.getPhoneNo());
                                            userInfo.getBdInfoViewBean().setTerminalNo(bdInfo.getTerminalNo());
                                            userInfo.getBdInfoViewBean().setOpenTime(bdInfo.getOpenTime());
                                            userInfo.getBdInfoViewBean().setUserStatus(bdInfo.getUserStatus());
                                            userInfo.getBdInfoViewBean().setUserStatusName(bdInfo.getUserStatusName());
                                            userInfo.getBdInfoViewBean().setRunTime(bdInfo.getRunTime());
                                            userInfo.getBdInfoViewBean().setAddrStand(bdInfo.getAddrStand());
                                            userInfo.getBdInfoViewBean().setAddress(bdInfo.getAddress());
                                            userInfo.getBdInfoViewBean().setSmCode(bdInfo.getSmCode());
                                            userInfo.getBdInfoViewBean().setSmName(bdInfo.getSmName());
                                            UserLocationInfo userLocationInfo = new UserLocationInfo();
                                            String electricFence = bdInfo.getUserLocationInfo().getElectricFence();
                                            String installType = bdInfo.getUserLocationInfo().getInstallType();
                                            String pisLatitude = bdInfo.getUserLocationInfo().getPisLatitude();
                                            String pisLongitude = bdInfo.getUserLocationInfo().getPisLongitude();
                                            String latitude = bdInfo.getUserLocationInfo().getLatitude();
                                            String longitude = bdInfo.getUserLocationInfo().getLongitude();
                                            String outComm = bdInfo.getUserAddInfo().getOutComm();
                                            // A field for which StringUtils.isEmpty returns true becomes "",
                                            // otherwise its raw value is kept. The fence value
                                            // also gains the unit 米, so "50" becomes "50米".
                                            userLocationInfo.setElectricFence(com.blankj.utilcode.utils.StringUtils.isEmpty(electricFence) ? "" : electricFence + "米");
                                            // An installType of "0" becomes 上门安装, and any other
                                            // non-empty value becomes 非上门安装. For example, "1"
                                            // gives the second label.
                                            userLocationInfo.setInstallType(com.blankj.utilcode.utils.StringUtils.isEmpty(installType) ? "" : installType.equals("0") ? "上门安装" : "非上门安装");
                                            userLocationInfo.setPisLatitude(com.blankj.utilcode.utils.StringUtils.isEmpty(pisLatitude) ? "" : pisLatitude);
                                            userLocationInfo.setPisLongitude(com.blankj.utilcode.utils.StringUtils.isEmpty(pisLongitude) ? "" : pisLongitude);
                                            userLocationInfo.setLatitude(com.blankj.utilcode.utils.StringUtils.isEmpty(latitude) ? "" : latitude);
                                            userLocationInfo.setLongitude(com.blankj.utilcode.utils.StringUtils.isEmpty(longitude) ? "" : longitude);
                                            userLocationInfo.setOutComm(com.blankj.utilcode.utils.StringUtils.isEmpty(outComm) ? "" : outComm);
                                            userInfo.getBdInfoViewBean().setUserLocationInfo(userLocationInfo);

                                            // The same add-info object that supplied outComm above
                                            // now supplies the installer's phone number.
                                            BdUserInfoBean.ReturnListBean.UserAddInfoBean addInfoBean = bdInfo.getUserAddInfo();
                                            UserAddInfoViewBean userAddInfoViewBean = new UserAddInfoViewBean();
                                            userAddInfoViewBean.setInstallPersonTell(addInfoBean.getInstallPersonTell());
                                            userInfo.getBdInfoViewBean().setUserAddInfo(userAddInfoViewBean);

                                            // A single view bean is reused for every match. With
                                            // two BDSTB entries, the second entry's values
                                            // overwrite the first. With none, setBdInfo is never
                                            // called.
                                            ResInfoListViewBean resInfoListViewBean = new ResInfoListViewBean();
                                            for (BdUserInfoBean.ReturnListBean.ResInfoListBean resInfoListBean : bdInfo.getResInfoList()) {
                                                if (resInfoListBean.getResClass().equals("BDSTB")) {
                                                    resInfoListViewBean.setResClass(resInfoListBean.getResClass());
                                                    resInfoListViewBean.setResTypeName(resInfoListBean.getResTypeName());
                                                    resInfoListViewBean.setResType(resInfoListBean.getResType());
                                                    resInfoListViewBean.setResNo(resInfoListBean.getResNo());
                                                    resInfoListViewBean.setResAddNo(resInfoListBean.getResAddNo());
                                                    resInfoListViewBean.setHsmId(resInfoListBean.getHsmId());
                                                    userInfo.getBdInfoViewBean().setBdInfo(resInfoListViewBean);
                                                }
                                            }
                                        }
                                        // checkResult receives the bean carrying the result code
                                        // of the user-record request.
                                        return checkResult(userInfo);
                                    }
                                });
                    }
                })
                //获取优惠信息
                .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                    @Override
                    public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfo) {
                        // This uses the idNo and phoneNo written in the previous step.
                        return api
                                .getBdOffersInfo(userInfo.getBdInfoViewBean().getIdNo(), userInfo.getBdInfoViewBean().getPhoneNo())
                                .map(new Func1<OffersInfoBean, UserInfoViewBean>() {

                                    @Override
                                    public UserInfoViewBean call(OffersInfoBean offersInfo) {
                                        userInfo.setResultCode(offersInfo.getResultCode());
                                        userInfo.setMsg(offersInfo.getResultMessage());
                                        List<OffersInfoBean.ResultDataBean.OfferOrderListBean> offerOrderList = offersInfo.getResultData().getOfferOrderList();
                                        // The list is final because the region callbacks below add
                                        // to it from inside an anonymous class.
                                        final List<OfferOrderViewBean> offerOrders = new ArrayList<>();
                                        if (offerOrderList != null && offerOrderList.size() > 0) {
                                            for (final OffersInfoBean.ResultDataBean.OfferOrderListBean offerOrder : offerOrderList) {
                                                // Each offer starts its own region lookup, keyed by
                                                // offer id. The subscription handles only onNext and
                                                // is not added to subscriptions.
                                                api.getRegion(offerOrder.getOfferId()).subscribe(new Action1<RegoinBean>() {
                                                    @Override
                                                    public void call(RegoinBean regoinBean) {
                                                        // The offer bean is built inside the callback, so an
                                                        // offer appears in the list only once its region
                                                        // response arrives. Its fields come from the offer
                                                        // order captured by the loop variable.
                                                        OfferOrderViewBean offer = new OfferOrderViewBean();
                                                        offer.setOfferId(offerOrder.getOfferId());
                                                        offer.setOfferName(offerOrder.getOfferName());
                                                        offer.setOfferTypeName(offerOrder.getOfferTypeName());
                                                        offer.setProdStatus(offerOrder.getProdStatus());
                                                        offer.setProdStatusName(offerOrder.getProdStatusName());
                                                        // The area is set only when the region response has
                                                        // a success code and a non-empty group list. It then
                                                        // takes the first group's name and otherwise stays
                                                        // unset.
                                                        if (ResponseCodeUtils.isSuccessCode(regoinBean.getResultCode())) {
                                                            List<RegoinBean.ResultDataBean.GroupIdListBean> groupIdList = regoinBean.getResultData().getGroupIdList();
                                                            if (groupIdList != null && groupIdList.size() > 0) {
                                                                offer.setArea(groupIdList.get(0).getGroupName());
                                                            }
                                                        }
                                                        offerOrders.add(offer);
                                                    }
                                                });
                                            }
                                        }
                                        // getRegion has no scheduler of its own, so every lookup has
                                        // run on this thread by now. An offer whose lookup failed
                                        // to reach the server is not in the list.
                                        userInfo.getBdInfoViewBean().setOfferOrderList(offerOrders);
                                        return checkResult(userInfo);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoViewBean>(false) {

                    @Override
                    protected void onSuccess(UserInfoViewBean bean) {
                        // Loading is hidden before the profile is shown. Both calls run on the
                        // main thread.
                        getView().hideLoading();
                        getView().showUserInfo(bean);
                    }

                });

        // subscribe has already started the request. The Subscription is only stored here.
        subscriptions.add(subscription);
    }


    @Override
    public void loadCard(String socId) {
        getView().showLoading();

        // The card check runs three requests in order: auth info by socId, then the IMEI-used
        // check, then the card-number check by socId.
        final Subscription subscription = api.getBdCardAuthInfo(socId)
                .flatMap(new Func1<CardInfoBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(CardInfoBean cardInfoBean) {
                        // Wrapping the value in just makes this flatMap act as a map. The
                        // converted bean passes checkResult before any further request is sent.
                        return Observable.just(checkResult(BeanConverter.convertCardInfo(cardInfoBean)));
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean cardViewBean) {
                        // The same CardViewBean instance is handed to the IMEI check and then
                        // carried into the next step.
                        return api.checkCardImeiUsed(cardViewBean).map(new Func1<CommonNetBean, CardViewBean>() {
                            @Override
                            public CardViewBean call(CommonNetBean commonNetBean) {
                                // The return value of mergeCardResult is unused, so any effect
                                // lands on cardViewBean itself. checkResult then judges the merged
                                // bean.
                                BeanConverter.mergeCardResult(commonNetBean, cardViewBean);
                                return checkResult(cardViewBean);
                            }
                        });
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean cardViewBean) {
                        // The second check receives the bean already merged with the IMEI result,
                        // so the order of these two steps is fixed by the chain.
                        return api.checkCardNumBySocId(cardViewBean).map(new Func1<CommonNetBean, CardViewBean>() {
                            @Override
                            public CardViewBean call(CommonNetBean commonNetBean) {
                                BeanConverter.mergeCardResult(commonNetBean, cardViewBean);
                                return checkResult(cardViewBean);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CardViewBean>(true) {
                    @Override
                    protected void onSuccess(CardViewBean bean) {
                        getView().hideLoading();
                        // The toast shows the message the final bean holds after both merges, then
                        // the card is passed to the view.
                        ToastUtils.showShortToast(bean.getMsg());
                        getView().showCard(bean);
                    }
                });
        // Stored in the inherited subscriptions field, like the other requests.
        subscriptions.add(subscription);
    }

    @Override
    public void loadAuthCode(String randomKey) {
        getView().showLoading();

        // A single request whose response is converted and passed through checkResult inside map,
        // on the io thread.
        final Subscription subscription = api.getAuthCode(randomKey)
                .map(new Func1<AuthCodeBean, AuthCodeViewBean>() {
                    @Override
                    public AuthCodeViewBean call(AuthCodeBean authCodeBean) {
                        return checkResult(BeanConverter.convertAuthCode(authCodeBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AuthCodeViewBean>(false) {
                    @Override
                    protected void onSuccess(AuthCodeViewBean bean) {
                        getView().hideLoading();
                        // Called after hideLoading on the main thread.
                        getView().showAuthCode(bean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadAddress(String addressId) {
        getView().showLoading();

        // The addressId argument is passed straight to getAddress.
        final Subscription subscription = api.getAddress(addressId)
                .map(new Func1<AddressBean, AddressViewBean>() {
                    @Override
                    public AddressViewBean call(AddressBean addressBean) {
                        // The converted address bean passes checkResult before it reaches the
                        // subscriber.
                        return checkResult(BeanConverter.convertAddress(addressBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AddressViewBean>(true) {
                    @Override
                    protected void onSuccess(AddressViewBean bean) {
                        getView().hideLoading();
                        // Called on the main thread once the conversion and check have passed.
                        getView().showAddress(bean);
                    }
                });

        subscriptions.add(subscription);
    }


    /**
     * 按小区号去重，再按信号强度从强到弱排序
     */
    private static ArrayList<StationViewBean> sortStations(List<StationViewBean> stationViews) {
        // Null or empty input gives a new empty list, so callers never receive null.
        ArrayList<StationViewBean> stationViewsTemp = null;
        if (stationViews != null && stationViews.size() > 0) {
            // The TreeSet treats two stations with the same cid as one station and compares
            // nothing else. Both cids must be non-null for compareTo.
            Set<StationViewBean> set = new TreeSet<>(new Comparator<StationViewBean>() {

                public int compare(StationViewBean s1, StationViewBean s2) {
                    return s1.getCid().compareTo(s2.getCid());
                }
            });

            // addAll walks the list in order, and TreeSet keeps the first station added for each
            // cid. A later duplicate is dropped even if its signal is stronger.
            set.addAll(stationViews);
            // The copy comes out in the string order of cid. That order survives among stations
            // with equal signal, because Collections.sort is stable.
            stationViewsTemp = new ArrayList<>(set);

            Collections.sort(stationViewsTemp, new Comparator<StationViewBean>() {
                @Override
                public int compare(StationViewBean s1, StationViewBean s2) {
                    // Stronger signals come first. With s1 at -90 and s2 at -70 the result is 20,
                    // which is positive, so the -70 station is placed ahead of the -90 one.
                    return s2.getSignal() - s1.getSignal();
                }
            });
        } else {
            stationViewsTemp = new ArrayList<>();
        }
        return stationViewsTemp;
    }

}
