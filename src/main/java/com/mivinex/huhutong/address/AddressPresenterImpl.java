/*
 * Presenter for the address screens: five methods each send one ApiManager request, and
 * loadCellStations reads the phone's cell towers. Each request method builds an RxJava chain in
 * which both the request and the mapping from network bean to view bean run on the io scheduler.
 * The result then reaches the view on the Android main thread through a ResponseSubscriber, and
 * the Subscription is added to the inherited subscriptions. loadCellStations instead runs
 * synchronously: it collects station beans from TelephonyManager, has filterAndSortStations
 * deduplicate and order them, and passes the result to showStations.
 */
package com.mivinex.huhutong.address;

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

import com.amap.api.location.AMapLocation;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.BelongIdBean;
import com.mivinex.huhutong.model.bean.ChangeAddressBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.OldAddressBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.BaseBean;
import com.mivinex.huhutong.view.bean.BelongIdViewBean;
import com.mivinex.huhutong.view.bean.ChangeAddressViewBean;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import rx.functions.Func1;
import rx.Subscription;

public class AddressPresenterImpl extends AddressContract.AddressPresenter {

    /**
     * Obtained once in the constructor from ApiManager.getInstance(), the same accessor the other
     * presenters use; every request below goes through it.
     */
    private final ApiManager apiService;

    public AddressPresenterImpl() {
        apiService = ApiManager.getInstance();
    }


    @Override
    public void loadCellStations() {
        // Prefers getAllCellInfo, and falls back to the neighbouring-cell list only when that call
        // returns null or an empty list.
        ArrayList<StationViewBean> stationViewBeans = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        // A non-empty list always ends in showStations. If every entry is skipped, for example
        // when all are CDMA, the view gets an empty list.
        if (cellInfoList != null && cellInfoList.size() > 0) {
            for (CellInfo info : cellInfoList) {
                // A fresh bean for each cell; it is added only if the cell type is handled and its
                // identity is non-null.
                StationViewBean stationViewBean = new StationViewBean();
                if (info instanceof CellInfoGsm) {
                    CellIdentityGsm identityGsm = ((CellInfoGsm) info).getCellIdentity();
                    if (identityGsm == null) {
                        continue;
                    }
                    // LAC and CID are first made into decimal strings and then passed through
                    // StringUtils.toHex, so the bean holds toHex's output rather than the raw int.
                    String lac = String.valueOf(identityGsm.getLac());
                    String cid = String.valueOf(identityGsm.getCid());
                    stationViewBean.setLac(StringUtils.toHex(lac));
                    stationViewBean.setCid(StringUtils.toHex(cid));
                    // The signal is the dBm reading of this cell's signal strength;
                    // filterAndSortStations orders the list by it.
                    stationViewBean.setSignal(((CellInfoGsm) info).getCellSignalStrength().getDbm());
                } else if (info instanceof CellInfoCdma) {
                    // CDMA 基站不处理
                    continue;
                } else if (info instanceof CellInfoLte) {
                    CellIdentityLte identityLte = ((CellInfoLte) info).getCellIdentity();
                    if (identityLte == null) {
                        continue;
                    }
                    // For LTE the tracking area code goes into the lac field and the cell identity
                    // into cid, so LTE, GSM and WCDMA stations share one bean layout.
                    String lac = String.valueOf(identityLte.getTac());
                    String cid = String.valueOf(identityLte.getCi());
                    stationViewBean.setLac(StringUtils.toHex(lac));
                    stationViewBean.setCid(StringUtils.toHex(cid));
                    stationViewBean.setSignal(((CellInfoLte) info).getCellSignalStrength().getDbm());
                } else if (info instanceof CellInfoWcdma) {
                    CellIdentityWcdma identityWcdma = ((CellInfoWcdma) info).getCellIdentity();
                    if (identityWcdma == null) {
                        continue;
                    }
                    String lac = String.valueOf(identityWcdma.getLac());
                    String cid = String.valueOf(identityWcdma.getCid());
                    stationViewBean.setLac(StringUtils.toHex(lac));
                    stationViewBean.setCid(StringUtils.toHex(cid));
                    stationViewBean.setSignal(((CellInfoWcdma) info).getCellSignalStrength().getDbm());
                } else {
                    // Other cell types (such as 5G NR) carry no LAC or CID here and are skipped.
                    continue;
                }
                // The check runs after toHex, so it compares the converted string; a LAC that
                // comes out as exactly "1" is shown as "--".
                if (stationViewBean.getLac().equals("1")) {
                    stationViewBean.setLac("--");
                }

                stationViewBeans.add(stationViewBean);
            }
            getView().showStations(filterAndSortStations(stationViewBeans));
        } else {
            // Fallback path, reached only when getAllCellInfo yields nothing.
            List<NeighboringCellInfo> neighboringCellInfos = telephonyManager.getNeighboringCellInfo();
            if (neighboringCellInfos == null || neighboringCellInfos.size() == 0) {
                // With no neighbouring cells either, the method returns without calling
                // showStations, so the view receives nothing at all.
                return;
            }
            for (NeighboringCellInfo info : neighboringCellInfos) {
                StationViewBean stationViewBean = new StationViewBean();
                String lac = String.valueOf(info.getLac());
                String cid = String.valueOf(info.getCid());
                stationViewBean.setLac(StringUtils.toHex(lac));
                stationViewBean.setCid(StringUtils.toHex(cid));
                // Here the signal comes from getRssi, not getDbm. This branch fills the whole
                // list, so every value sorted afterwards comes from getRssi.
                stationViewBean.setSignal(info.getRssi());
                if (stationViewBean.getLac().equals("1")) {
                    stationViewBean.setLac("--");
                }
                stationViewBeans.add(stationViewBean);
            }
            getView().showStations(filterAndSortStations(stationViewBeans));

        }
    }

    // 按 cid 去重，再按信号强度从强到弱排序
    private static ArrayList<StationViewBean> filterAndSortStations(List<StationViewBean> stationViewBeans) {
        // Always returns a new list, never null, so showStations always receives a list.
        ArrayList<StationViewBean> list;
        if (stationViewBeans != null && stationViewBeans.size() > 0) {
            // The TreeSet treats beans with equal cid strings as one, and addAll keeps the first
            // one it meets, whatever its signal. Example: "1A"(-80), "1A"(-60), "2B"(-90) keeps
            // "1A"(-80) and "2B"(-90), dropping the stronger duplicate. Cids compare as strings,
            // so "10" sorts before "9".
            TreeSet<StationViewBean> treeSet = new TreeSet<>(new Comparator<StationViewBean>() {
                @Override
                public int compare(StationViewBean o1, StationViewBean o2) {
                    return o1.getCid().compareTo(o2.getCid());
                }
            });
            treeSet.addAll(stationViewBeans);
            list = new ArrayList<>(treeSet);
            // o2 - o1 puts the larger signal first, so -80 comes before -90. Collections.sort is
            // stable, so stations with equal signal keep the TreeSet's ascending cid order.
            Collections.sort(list, new Comparator<StationViewBean>() {
                @Override
                public int compare(StationViewBean o1, StationViewBean o2) {
                    return o2.getSignal() - o1.getSignal();
                }
            });
        } else {
            // Null or empty input gives an empty list.
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public void submitBdInfo(AMapLocation aMapLocation, UserInfoViewBean.BdInfoViewBean bdInfo, String addrStand, String addrMsg) {
        // Loading is shown before the request. Unlike in queryAddress, onSuccess here calls only
        // showResult and not hideLoading.
        getView().showLoading();
        // The location, the bd info and both address strings are passed unchanged to
        // changeBdAddress.
        Subscription subscription = apiService.changeBdAddress(aMapLocation, bdInfo, addrStand, addrMsg)
                .map(new Func1<CommonNetBean, BaseBean>() {
                    @Override
                    public BaseBean call(CommonNetBean response) {
                        // Runs on the io scheduler, so the conversion and checkResult finish
                        // before anything reaches the main thread.
                        return checkResult(BeanConverter.convertBase(response));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseBean>(true) {

                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().showResult(data);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryAddress(String addressId) {
        getView().showLoading();
        Subscription subscription = apiService.getAddress(addressId)
                .map(new Func1<AddressBean, AddressViewBean>() {
                    @Override
                    public AddressViewBean call(AddressBean addressBean) {
                        return checkResult(BeanConverter.convertAddress(addressBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AddressViewBean>(true) {

                    @Override
                    protected void onSuccess(AddressViewBean data) {
                        getView().hideLoading();
                        getView().showAddress(data);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void changeAddress(String phone, String idNo) {
        // No showLoading here, and the converted bean is not passed through checkResult; the view
        // receives exactly what convertChangeAddress returns.
        Subscription subscription = apiService.getChangeStatus(phone, idNo)
                .map(new Func1<ChangeAddressBean, ChangeAddressViewBean>() {
                    @Override
                    public ChangeAddressViewBean call(ChangeAddressBean changeAddressBean) {
                        return BeanConverter.convertChangeAddress(changeAddressBean);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeAddressViewBean>(false) {

                    @Override
                    protected void onSuccess(ChangeAddressViewBean data) {
                        getView().showChangeAddress(data);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryBelongId(String phone, String idNo, String addrStand) {
        // On success this calls hideLoading even though this method does not call showLoading.
        Subscription subscription = apiService.getBelongId(phone, idNo, addrStand)
                .map(new Func1<BelongIdBean, BelongIdViewBean>() {
                    @Override
                    public BelongIdViewBean call(BelongIdBean belongIdBean) {
                        return checkResult(BeanConverter.convertBelongId(belongIdBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BelongIdViewBean>(false) {

                    @Override
                    protected void onSuccess(BelongIdViewBean data) {
                        getView().hideLoading();
                        getView().showBelongId(data);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryOldAddress(String custId, String idNo, String addrFlag) {
        // Same request and mapping as StopChangePresenterImpl.queryOldAddress, but onSuccess here
        // does not call hideLoading.
        getView().showLoading();
        Subscription subscription = apiService.getOldAddress(custId, idNo, addrFlag)
                .map(new Func1<OldAddressBean, OldAddressViewBean>() {
                    @Override
                    public OldAddressViewBean call(OldAddressBean oldAddressBean) {
                        return checkResult(BeanConverter.convertOldAddress(oldAddressBean));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<OldAddressViewBean>(true) {

                    @Override
                    protected void onSuccess(OldAddressViewBean data) {
                        getView().showOldAddress(data);
                    }
                });
        subscriptions.add(subscription);
    }

}
