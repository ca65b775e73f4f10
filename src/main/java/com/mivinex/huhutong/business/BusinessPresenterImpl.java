/*
 * Collects cell-tower readings from the phone's telephony service and runs chains of network
 * requests through ApiManager for the business screen, handing each result to the matching show
 * method on the view. Network chains are built on the io scheduler and deliver on Android's main
 * thread, and each Subscription goes into the inherited subscriptions. addUser, loadCard and
 * loadBox chain several requests, each step passing one view bean on to the next. If any step
 * throws, the chain goes to onError and onSuccess is not reached. loadStations runs synchronously
 * on the calling thread and uses no network.
 */
package com.mivinex.huhutong.business;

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
import com.mivinex.huhutong.model.bean.AddUserBean;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.AuthCodeBean;
import com.mivinex.huhutong.model.bean.BoxInfoBean;
import com.mivinex.huhutong.model.bean.CardInfoBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.CustInfoBean;
import com.mivinex.huhutong.model.bean.OffersInfoBean;
import com.mivinex.huhutong.model.bean.UserInfoBean;
import com.mivinex.huhutong.model.exception.UndefinedStateException;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.OfferOrderViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserAddInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each network call converts its response into a view bean and passes it through checkResult
 * before the view sees it.
 */
public class BusinessPresenterImpl extends BusinessContract.BusinessPresenter {
    /**
     * One ApiManager instance, obtained when the presenter is built. Every request method below
     * builds its Observable from it.
     */
    private final ApiManager apiService = ApiManager.getInstance();

    /**
     * Returns a new list with one entry per cid, strongest signal first. A null or empty input
     * gives an empty, mutable list and never null.
     */
    private static ArrayList<StationViewBean> sortStations(List<StationViewBean> stations) {
        ArrayList<StationViewBean> newList;
        if (stations != null && stations.size() > 0) {
            // Remove duplicated cid
            Set<StationViewBean> uniqueStations = new TreeSet<>(new Comparator<StationViewBean>() {
                @Override
                public int compare(StationViewBean o1, StationViewBean o2) {
                    return o1.getCid().compareTo(o2.getCid());
                }
            });
            uniqueStations.addAll(stations);
            newList = new ArrayList<>(uniqueStations);

            // Strongest signal first
            Collections.sort(newList, new Comparator<StationViewBean>() {
                @Override
                public int compare(StationViewBean o1, StationViewBean o2) {
                    return o2.getSignal() - o1.getSignal();
                }
            });
        } else {
            // A fresh list is returned here as well, so callers can always add to the result.
            newList = new ArrayList<>();
        }

        return newList;
    }

    /**
     * Reads the current cells on the calling thread and shows them through sortStations. Both
     * lookups feed the same bean format, with LAC, CID and signal.
     */
    @Override
    public void loadStations() {
        List<StationViewBean> stations = new ArrayList<StationViewBean>();
        TelephonyManager telephonyManager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getAllCellInfo may return null or an empty list. In that case the code falls back to the
        // older neighbouring-cell API.
        List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
        if (cellInfos == null || cellInfos.size() == 0) {
            List<NeighboringCellInfo> neighboringLocationInfoList = telephonyManager.getNeighboringCellInfo();
            // If the fallback also yields nothing, showStations is not called and the view keeps
            // what it already shows.
            if (neighboringLocationInfoList != null && neighboringLocationInfoList.size() != 0) {
                for (NeighboringCellInfo neighboringCellInfo : neighboringLocationInfoList) {
                    StationViewBean stationViewBean = new StationViewBean();
                    int lac = neighboringCellInfo.getLac();
                    int cid = neighboringCellInfo.getCid();
                    // The value is taken as NeighboringCellInfo reports it. Unlike the CellInfo
                    // branch below, no getDbm value is used here.
                    int rssi = neighboringCellInfo.getRssi();

                    // LAC and CID go through StringUtils.toHex as decimal strings. The stored form
                    // is whatever toHex returns, and sortStations compares cids in that string
                    // form.
                    stationViewBean.setLac(StringUtils.toHex(String.valueOf(lac)));
                    stationViewBean.setCid(StringUtils.toHex(String.valueOf(cid)));
                    stationViewBean.setSignal(rssi);
                    // A LAC that comes out of toHex as "1" is shown as "--" instead.
                    if (stationViewBean.getLac().equals("1")) {
                        stationViewBean.setLac("--");
                    }
                    stations.add(stationViewBean);
                }
                getView().showStations(sortStations(stations));
            }
        } else {
            // Each reported cell becomes at most one bean. A cell is skipped when its identity is
            // null or its type is not GSM, LTE or WCDMA.
            for (CellInfo cellInfo : cellInfos) {
                StationViewBean stationViewBean = new StationViewBean();
                if (cellInfo instanceof CellInfoGsm) {
                    CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
                    // Without a cell identity there is no LAC or CID to show, so the cell is
                    // dropped rather than added half-filled.
                    if (null == cellIdentityGsm) continue;
                    stationViewBean.setLac(StringUtils.toHex(String.valueOf(cellIdentityGsm.getLac())));
                    stationViewBean.setCid(StringUtils.toHex(String.valueOf(cellIdentityGsm.getCid())));
                    // For GSM, LTE and WCDMA the signal is getDbm, so larger values, closer to
                    // zero, sort as stronger.
                    stationViewBean.setSignal(((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm());
                } else if (cellInfo instanceof CellInfoCdma) {
                    // CDMA cells are skipped
                    continue;
                } else if (cellInfo instanceof CellInfoLte) {
                    CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                    if (null == cellIdentityLte) continue;
                    // LTE has no LAC or CID, so its TAC goes into the lac field and its CI into
                    // the cid field.
                    stationViewBean.setLac(StringUtils.toHex(String.valueOf(cellIdentityLte.getTac())));
                    stationViewBean.setCid(StringUtils.toHex(String.valueOf(cellIdentityLte.getCi())));
                    stationViewBean.setSignal(((CellInfoLte) cellInfo).getCellSignalStrength().getDbm());
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
                    if (null == cellIdentityWcdma) continue;
                    stationViewBean.setLac(StringUtils.toHex(String.valueOf(cellIdentityWcdma.getLac())));
                    stationViewBean.setCid(StringUtils.toHex(String.valueOf(cellIdentityWcdma.getCid())));
                    stationViewBean.setSignal(((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm());
                } else {
                    // Other cell types (such as 5G NR) carry no LAC or CID here and are skipped.
                    continue;
                }
                // The same "1" to "--" substitution as in the neighbouring-cell branch.
                if (stationViewBean.getLac().equals("1")) {
                    stationViewBean.setLac("--");
                }
                stations.add(stationViewBean);
            }
            // This branch calls showStations even when every cell was skipped; the view then
            // receives an empty list from sortStations.
            getView().showStations(sortStations(stations));
        }
    }

    /**
     * Requests an auth code for randomKey. Unlike addUser, there is no result-code check before
     * checkResult.
     */
    @Override
    public void loadAuthCode(String randomKey) {
        // The loading indicator is shown before the request starts; only onSuccess hides it.
        getView().showLoading();
        Subscription subscription = apiService.getAuthCode(randomKey)
                .map(new Func1<AuthCodeBean, AuthCodeViewBean>() {
                    @Override
                    public AuthCodeViewBean call(AuthCodeBean authCodeBean) {
                        // Conversion and checkResult run on the io thread, because map sits
                        // upstream of observeOn.
                        return checkResult(BeanConverter.convertAuthCode(authCodeBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AuthCodeViewBean>(false) {

                    @Override
                    protected void onSuccess(AuthCodeViewBean authCodeViewBean) {
                        getView().hideLoading();
                        // showAuthCode receives the bean only after checkResult has returned it.
                        getView().showAuthCode(authCodeViewBean);
                    }
                });

        // The Subscription joins the inherited subscriptions with those of the other requests.
        subscriptions.add(subscription);
    }

    /**
     * Opens an account from info, waits five seconds, then for custId loads customer info, user
     * info and offers in that order. Every lookup fills the same UserInfoViewBean, and the view
     * receives that one bean through showUserInfo. custId is final because the inner classes
     * capture it.
     */
    @Override
    public void addUser(AddUserInfo info, final String custId) {
        getView().showLoading();
        Subscription subscription = apiService.addUser(info)
                .flatMap(new Func1<AddUserBean, Observable<AddUserViewBean>>() {
                    @Override
                    public Observable<AddUserViewBean> call(AddUserBean addUserBean) {
                        AddUserViewBean addUserViewBean = BeanConverter.convertAddUser(addUserBean);
                        // A non-success result code throws UndefinedStateException carrying the
                        // server message. The chain then errors, so no success toast appears and
                        // no lookup runs.
                        if (!ResponseCodeUtils.isSuccessCode(addUserViewBean.getResultCode())) {
                            throw new UndefinedStateException(addUserViewBean.getMsg());
                        }
                        // The success toast appears as soon as the account is created, before the
                        // five-second wait.
                        ToastUtils.showShortToastSafe("开户成功！");

                        // The delay holds the following lookups back by five seconds. The emitted
                        // bean only triggers the next step; its contents are not read after this
                        // point.
                        return Observable.just(addUserViewBean).delay(5, TimeUnit.SECONDS);
                    }
                })
                .flatMap(new Func1<AddUserViewBean, Observable<UserInfoViewBean>>() {
                    @Override
                    public Observable<UserInfoViewBean> call(AddUserViewBean addUserViewBean) {

                        // A custId of exactly 16 characters ends here with an empty Observable:
                        // the chain completes without emitting, so onSuccess and showUserInfo are
                        // not called. A 15-character custId continues to the lookups.
                        if (custId.length() == 16) return Observable.empty();

                        return apiService.getCustInfo(custId)
                                .map(new Func1<CustInfoBean, UserInfoViewBean>() {
                                    @Override
                                    public UserInfoViewBean call(CustInfoBean custInfoBean) {
                                        UserInfoViewBean userInfoViewBean = new UserInfoViewBean();
                                        // Each step overwrites resultCode and msg, so checkResult
                                        // always judges the latest response.
                                        userInfoViewBean.setResultCode(custInfoBean.getResultCode());
                                        userInfoViewBean.setMsg(custInfoBean.getResultMessage());
                                        // getResultData() is dereferenced directly, with no null
                                        // check on its result.
                                        List<CustInfoBean.ResultDataBean.CustInfoListBean> custInfoList = custInfoBean.getResultData().getCustInfoList();
                                        // Only the first customer entry is used. With no entries,
                                        // an empty InfoViewBean is attached for the later steps.
                                        if (null != custInfoList && custInfoList.size() > 0) {
                                            CustInfoBean.ResultDataBean.CustInfoListBean infoListBean = custInfoList.get(0);
                                            UserInfoViewBean.InfoViewBean infoViewBean = new UserInfoViewBean.InfoViewBean();

                                            // custStatus is parsed with Integer.valueOf. A
                                            // non-numeric value throws NumberFormatException and
                                            // sends the chain to onError.
                                            infoViewBean.setCustStatus(Integer.valueOf(infoListBean.getCustStatus()));
                                            infoViewBean.setCustId(infoListBean.getCustId());
                                            infoViewBean.setCustName(infoListBean.getCustName());
                                            infoViewBean.setCustStatusName(infoListBean.getCustStatusName());
                                            infoViewBean.setOwnType(infoListBean.getOwnType());
                                            infoViewBean.setOwnTypeName(infoListBean.getOwnTypeName());
                                            infoViewBean.setOwnerGrade(infoListBean.getOwnerGrade());
                                            infoViewBean.setOwnerGradeName(infoListBean.getOwnerGradeName());
                                            infoViewBean.setCusPhone(infoListBean.getCusPhone());
                                            infoViewBean.setContactPhone(infoListBean.getContactPhone());
                                            infoViewBean.setBirthday(infoListBean.getBirthday());
                                            infoViewBean.setContactPost(infoListBean.getContactPost());
                                            infoViewBean.setContactAddress(infoListBean.getContactAddress());
                                            userInfoViewBean.setInfoViewBean(infoViewBean);
                                            // setBd(false) is only called when a customer entry
                                            // was found; the else branch leaves that flag as the
                                            // new bean has it.
                                            userInfoViewBean.setBd(false);
                                        } else {
                                            userInfoViewBean.setInfoViewBean(new UserInfoViewBean.InfoViewBean());
                                        }

                                        // checkResult judges the customer-info code before the
                                        // user-info request is made.
                                        return checkResult(userInfoViewBean);
                                    }
                                })
                                .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                                    @Override
                                    public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfoViewBean) {

                                        // The bean from the previous step is captured as final and
                                        // changed in place, so the offers step below receives the
                                        // same object.
                                        return apiService.getUserInfo(custId)
                                                .map(new Func1<UserInfoBean, UserInfoViewBean>() {
                                                    @Override
                                                    public UserInfoViewBean call(UserInfoBean userInfoBean) {
                                                        // The result code and message of the user-info
                                                        // response replace those of the customer-info
                                                        // response.
                                                        userInfoViewBean.setResultCode(userInfoBean.getResultCode());
                                                        userInfoViewBean.setMsg(userInfoBean.getResultMessage());
                                                        List<UserInfoBean.ReturnListBean> returnList = userInfoBean.getReturnList();
                                                        if (null != returnList && returnList.size() > 0) {
                                                            //只取第一条数据
                                                            UserInfoBean.ReturnListBean returnListBean = returnList.get(0);
                                                            // All of these setters write into the InfoViewBean
                                                            // that the customer step attached, which is always
                                                            // present after that step.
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
                                                            // The additional user info is copied field by field
                                                            // into a new UserAddInfoViewBean, which is attached
                                                            // to the info bean.
                                                            UserInfoBean.ReturnListBean.UserAddInfoBean userAddInfo = returnListBean.getUserAddInfo();
                                                            UserAddInfoViewBean userAddInfoViewBean = new UserAddInfoViewBean();
                                                            userAddInfoViewBean.setInstallTime(userAddInfo.getInstallTime());
                                                            userAddInfoViewBean.setInstallPersonTell(userAddInfo.getInstallPersonTell());
                                                            userAddInfoViewBean.setIfOutConn(userAddInfo.getIfOutConn());
                                                            userAddInfoViewBean.setOutConnTell(userAddInfo.getOutConnTell());
                                                            userAddInfoViewBean.setCheckResultStr(userAddInfo.getCheckResultStr());
                                                            userAddInfoViewBean.setCheckAddress(userAddInfo.getCheckAddress());
                                                            userAddInfoViewBean.setCunName(userAddInfo.getCunName());
                                                            userAddInfoViewBean.setLongitude(userAddInfo.getLongitude());
                                                            userAddInfoViewBean.setLatitude(userAddInfo.getLatitude());
                                                            userInfoViewBean.getInfoViewBean().setUserAddInfo(userAddInfoViewBean);
                                                            // The card and box beans are created once per
                                                            // response and attached only when a resource of the
                                                            // matching class is found.
                                                            ResInfoListViewBean cardInfoViewBean = new ResInfoListViewBean();
                                                            ResInfoListViewBean boxInfoViewBean = new ResInfoListViewBean();
                                                            List<UserInfoBean.ReturnListBean.ResInfoListBean> resInfoList = returnListBean.getResInfoList();
                                                            // Resources of class "SC" fill the card and those of
                                                            // class "STB" fill the box; other classes are
                                                            // ignored. If two "SC" entries appear, the second
                                                            // overwrites the fields of the same card bean, so
                                                            // the last one wins.
                                                            for (UserInfoBean.ReturnListBean.ResInfoListBean resInfoListBean : resInfoList) {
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

                                                        // The offers request is made only if checkResult
                                                        // returns here.
                                                        return checkResult(userInfoViewBean);
                                                    }
                                                });
                                    }

                                })
                                .flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                                    @Override
                                    public Observable<UserInfoViewBean> call(final UserInfoViewBean userInfoViewBean) {
                                        // The offers query uses idNo and phoneNo from the
                                        // user-info step. If that step found no entry, these are
                                        // whatever an empty InfoViewBean holds.
                                        return apiService.getOffersInfo(userInfoViewBean.getInfoViewBean().getIdNo(), userInfoViewBean.getInfoViewBean().getPhoneNo())
                                                .map(new Func1<OffersInfoBean, UserInfoViewBean>() {
                                                    @Override
                                                    public UserInfoViewBean call(OffersInfoBean offersInfoBean) {
                                                        userInfoViewBean.setResultCode(offersInfoBean.getResultCode());
                                                        userInfoViewBean.setMsg(offersInfoBean.getResultMessage());

                                                        // getResultData() is dereferenced directly, as in
                                                        // the customer step.
                                                        List<OffersInfoBean.ResultDataBean.OfferOrderListBean> offerOrderList = offersInfoBean.getResultData().getOfferOrderList();
                                                        List<OfferOrderViewBean> offerOrderViewBeans = new ArrayList<>();
                                                        // With no offers an empty list is set, so the view
                                                        // always receives a list from this step, never null.
                                                        if (null == offerOrderList || offerOrderList.size() <= 0) {
                                                            userInfoViewBean.getInfoViewBean().setOfferOrderList(offerOrderViewBeans);
                                                        } else {
                                                            for (OffersInfoBean.ResultDataBean.OfferOrderListBean offerOrderListBean : offerOrderList) {
                                                                OfferOrderViewBean offerOrderViewBean = new OfferOrderViewBean();
                                                                offerOrderViewBean.setOfferId(offerOrderListBean.getOfferId());
                                                                offerOrderViewBean.setOfferName(offerOrderListBean.getOfferName());
                                                                offerOrderViewBean.setOfferTypeName(offerOrderListBean.getOfferTypeName());
                                                                offerOrderViewBean.setProdStatus(offerOrderListBean.getProdStatus());
                                                                offerOrderViewBean.setProdStatusName(offerOrderListBean.getProdStatusName());
                                                                offerOrderViewBeans.add(offerOrderViewBean);
                                                            }
                                                            // The offers keep the order in which the response
                                                            // lists them.
                                                            userInfoViewBean.getInfoViewBean().setOfferOrderList(offerOrderViewBeans);
                                                        }


                                                        // This is the last checkResult; its result code
                                                        // comes from the offers response.
                                                        return checkResult(userInfoViewBean);
                                                    }
                                                });
                                    }
                                });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoViewBean>(false) {
                    @Override
                    protected void onSuccess(UserInfoViewBean userInfoViewBean) {
                        // This runs only when all lookups pass; any earlier throw skips it.
                        getView().hideLoading();
                        getView().showUserInfo(userInfoViewBean);
                    }
                });

        // The whole chain, from account creation to offers, is held by this one Subscription.
        subscriptions.add(subscription);
    }

    /**
     * Makes three calls in order: card auth info, the terminal-used check, then the number check
     * by resource number. Each response is merged into the same CardViewBean and judged by
     * checkResult.
     */
    @Override
    public void loadCard(String cardNo) {
        // The loading indicator stays up until onSuccess. Any error ends the chain before
        // hideLoading here.
        getView().showLoading();
        Subscription subscription = apiService.getCardAuthInfo(cardNo)
                .flatMap(new Func1<CardInfoBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(CardInfoBean cardInfoBean) {
                        // checkResult is evaluated inside flatMap, so a throw from it sends the
                        // chain to onError before any check request is made.
                        return Observable.just(checkResult(BeanConverter.convertCardInfo(cardInfoBean)));
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean card) {

                        // The whole card bean is passed to the terminal-used check, and the bean
                        // is captured as final for the merge below.
                        return apiService.checkCardTermUsed(card)
                                .map(new Func1<CommonNetBean, CardViewBean>() {
                                    @Override
                                    public CardViewBean call(CommonNetBean commonNetBean) {
                                        // mergeCardResult writes the check response into the same
                                        // card object, which then flows on to the next step.
                                        BeanConverter.mergeCardResult(commonNetBean, card);
                                        // checkResult judges the card after the merge, so this
                                        // check's outcome decides whether the number check runs.
                                        return checkResult(card);
                                    }
                                });
                    }
                })
                .flatMap(new Func1<CardViewBean, Observable<CardViewBean>>() {
                    @Override
                    public Observable<CardViewBean> call(final CardViewBean card) {

                        // The number check receives the card as merged by the terminal-used step.
                        return apiService.checkCardNumByResNo(card)
                                .map(new Func1<CommonNetBean, CardViewBean>() {
                                    @Override
                                    public CardViewBean call(CommonNetBean commonNetBean) {
                                        // The second merge writes into the same object again, so
                                        // showCard gets a bean holding all three responses.
                                        BeanConverter.mergeCardResult(commonNetBean, card);
                                        return checkResult(card);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CardViewBean>(true) {
                    @Override
                    protected void onSuccess(CardViewBean cardViewBean) {
                        getView().hideLoading();
                        // showCard receives the card only after all three checkResult calls have
                        // passed.
                        getView().showCard(cardViewBean);
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Makes three box requests in order: box auth info, the terminal-used check, then the box
     * number check. Each response is merged into one BoxViewBean and judged by checkResult before
     * the next request is made.
     */
    @Override
    public void loadBox(String boxNo) {
        Subscription subscription = apiService.getBoxAuthInfo(boxNo)
                .flatMap(new Func1<BoxInfoBean, Observable<BoxViewBean>>() {
                    @Override
                    public Observable<BoxViewBean> call(BoxInfoBean boxInfoBean) {
                        // A throw from checkResult inside flatMap stops the chain before the
                        // terminal-used check.
                        return Observable.just(checkResult(BeanConverter.convertBoxInfo(boxInfoBean)));
                    }
                })
                .flatMap(new Func1<BoxViewBean, Observable<BoxViewBean>>() {
                    @Override
                    public Observable<BoxViewBean> call(final BoxViewBean box) {
                        // The box bean is captured as final so the merge below changes the same
                        // object that later steps receive.
                        return apiService.checkBoxTermUsed(box)
                                .map(new Func1<CommonNetBean, BoxViewBean>() {
                                    @Override
                                    public BoxViewBean call(CommonNetBean commonNetBean) {
                                        // mergeBoxResult writes the check response into box in
                                        // place; the result of the merge is not used.
                                        BeanConverter.mergeBoxResult(commonNetBean, box);

                                        return checkResult(box);
                                    }
                                });
                    }
                })
                .flatMap(new Func1<BoxViewBean, Observable<BoxViewBean>>() {
                    @Override
                    public Observable<BoxViewBean> call(final BoxViewBean box) {
                        // The number check receives the box as merged by the previous step.
                        return apiService.checkBoxNum(box)
                                .map(new Func1<CommonNetBean, BoxViewBean>() {
                                    @Override
                                    public BoxViewBean call(CommonNetBean commonNetBean) {
                                        // After this merge the bean holds all three responses, and
                                        // that is what showBox receives.
                                        BeanConverter.mergeBoxResult(commonNetBean, box);
                                        return checkResult(box);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BoxViewBean>(true) {
                    @Override
                    protected void onSuccess(BoxViewBean boxViewBean) {
                        getView().hideLoading();
                        getView().showBox(boxViewBean);
                    }
                });
        // This Subscription joins the inherited subscriptions like the other requests.
        subscriptions.add(subscription);

    }

    /**
     * addressId is passed unchanged to getAddress. The converted result reaches showAddress after
     * checkResult.
     */
    @Override
    public void loadAddress(String addressId) {
        // The loading indicator is hidden only in onSuccess.
        getView().showLoading();
        Subscription subscription = apiService.getAddress(addressId)
                .map(new Func1<AddressBean, AddressViewBean>() {
                    @Override
                    public AddressViewBean call(AddressBean addressBean) {
                        // Conversion and checkResult run on the io thread, upstream of observeOn.
                        return checkResult(BeanConverter.convertAddress(addressBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AddressViewBean>(true) {

                    @Override
                    protected void onSuccess(AddressViewBean addressViewBean) {
                        getView().hideLoading();
                        // The address bean arrives on the main thread, because observeOn sits
                        // before subscribe.
                        getView().showAddress(addressViewBean);
                    }
                });

        // The Subscription joins the inherited subscriptions like the other requests.
        subscriptions.add(subscription);
    }
}
