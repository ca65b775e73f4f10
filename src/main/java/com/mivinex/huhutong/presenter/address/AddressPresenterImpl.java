/*
 * Carries out the address contract. loadStations reads cell towers from the system
 * TelephonyManager synchronously and hands the view a de-duplicated list ordered by signal
 * strength. Each of the other methods starts one ApiManager request, maps the network bean through
 * BeanConverter (mostly also through checkResult), runs it on the io scheduler and delivers the
 * result on the Android main thread. Every Subscription is added to the inherited subscriptions
 * collection. getView() is dereferenced without a check, so a view must be attached whenever these
 * methods or their callbacks run.
 */
package com.mivinex.huhutong.presenter.address;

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
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.model.bean.AddressBean;
import com.mivinex.huhutong.model.bean.BelongIdBean;
import com.mivinex.huhutong.model.bean.ChangeAddressBean;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.OldAddressBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.common.App;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddressPresenterImpl extends AddressContract.Presenter {
    /**
     * ApiManager singleton, obtained once in the constructor and shared by every network method
     * here.
     */
    private final ApiManager model;

    public AddressPresenterImpl() {
        model = ApiManager.getInstance();
    }

    /**
     * 根据CID对基站列表去重，并按信号强度从强到弱排序
     *
     * @param stations 基站列表
     * @return 去重并排序后的基站列表
     */
    private static ArrayList<StationViewBean> sortStations(List<StationViewBean> stations) {
        ArrayList<StationViewBean> result;
        // Null or empty input yields a new empty list rather than null.
        if (stations != null && stations.size() > 0) {
            // The TreeSet keys on the CID string alone, so stations with equal CID collapse into
            // one. addAll keeps the first one met in input order, because TreeSet.add does not
            // replace an element that is already present.
            Set<StationViewBean> filterSet = new TreeSet<>(new Comparator<StationViewBean>() {
                @Override
                public int compare(StationViewBean o1, StationViewBean o2) {
                    return o1.getCid().compareTo(o2.getCid());
                }
            });
            //去重
            filterSet.addAll(stations);
            //转ArrayList
            result = new ArrayList<>(filterSet);
            //排序
            Collections.sort(result, new Comparator<StationViewBean>() {
                @Override
                public int compare(StationViewBean o1, StationViewBean o2) {
                    // Subtracting o1 from o2 orders the list descending. For signals -70 and -90
                    // the result is -90 - (-70) = -20, so the -70 station comes first.
                    // Collections.sort is stable, so stations with equal signal stay in the CID
                    // order the TreeSet produced.
                    return o2.getSignal() - o1.getSignal();
                }
            });
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    @Override
    public void loadStations() {
        // Filled from only one of two sources: the full cell info, or the neighboring-cell list
        // when the full cell info is null or empty.
        List<StationViewBean> stations = new ArrayList<>();

        TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);// 获取系统TelephonyManager管理类
        List<CellInfo> cellInfos = tm.getAllCellInfo(); // 获取完整的基站信息

        if (cellInfos != null && cellInfos.size() > 0) {
            Iterator<CellInfo> cellInfoIterator = cellInfos.iterator();
            while (cellInfoIterator.hasNext()) {
                CellInfo info = cellInfoIterator.next();
                // A fresh bean is made for each cell. continue drops it when the identity is
                // missing or the cell type is not handled.
                StationViewBean station = new StationViewBean();
                if (info instanceof CellInfoGsm) {
                    CellIdentityGsm identityGsm = ((CellInfoGsm) info).getCellIdentity();
                    if (null == identityGsm) continue;
                    // LAC and CID are made into decimal strings and passed through
                    // StringUtils.toHex before storage; the signal is taken as dBm.
                    station.setLac(StringUtils.toHex(String.valueOf(identityGsm.getLac())));
                    station.setCid(StringUtils.toHex(String.valueOf(identityGsm.getCid())));
                    station.setSignal(((CellInfoGsm) info).getCellSignalStrength().getDbm());
                } else if (info instanceof CellInfoCdma) {
                    // CDMA基站不计入列表
                    continue;
                } else if (info instanceof CellInfoLte) {
                    CellIdentityLte identityLte = ((CellInfoLte) info).getCellIdentity();
                    if (null == identityLte) continue;
                    // LTE has no LAC, so its tracking area code fills the LAC field and its cell
                    // identity fills the CID field.
                    station.setLac(StringUtils.toHex(String.valueOf(identityLte.getTac())));
                    station.setCid(StringUtils.toHex(String.valueOf(identityLte.getCi())));
                    station.setSignal(((CellInfoLte) info).getCellSignalStrength().getDbm());
                } else if (info instanceof CellInfoWcdma) {
                    CellIdentityWcdma identityWcdma = ((CellInfoWcdma) info).getCellIdentity();
                    if (null == identityWcdma) continue;
                    station.setLac(StringUtils.toHex(String.valueOf(identityWcdma.getLac())));
                    station.setCid(StringUtils.toHex(String.valueOf(identityWcdma.getCid())));
                    station.setSignal(((CellInfoWcdma) info).getCellSignalStrength().getDbm());
                } else {
                    // Other cell types (such as 5G NR) carry no LAC or CID here and are skipped.
                    continue;
                }
                //对部分LAC="1"的基站进行校正
                if (station.getLac().equals("1")) {
                    // The check runs on the value after toHex, so it matches only when toHex
                    // returned exactly "1".
                    station.setLac("--");
                }
                stations.add(station);
            }
            // If every entry was skipped, the view still receives an empty list.
            getView().showStations(sortStations(stations));
        } else {
            // Fallback path, reached only when getAllCellInfo returned null or an empty list.
            List<NeighboringCellInfo> neighboringCellInfos = tm.getNeighboringCellInfo();

            if (neighboringCellInfos == null || neighboringCellInfos.size() == 0) {
                // With neither source available, the method returns without calling showStations,
                // so the view gets no list at all.
                return;
            }

            Iterator<NeighboringCellInfo> neighboringCellInfoIterator = neighboringCellInfos.iterator();
            while (neighboringCellInfoIterator.hasNext()) {
                NeighboringCellInfo neighboringCellInfo = neighboringCellInfoIterator.next();
                StationViewBean station = new StationViewBean();
                station.setLac(StringUtils.toHex(String.valueOf(neighboringCellInfo.getLac())));
                station.setCid(StringUtils.toHex(String.valueOf(neighboringCellInfo.getCid())));
                // On this path the signal comes from getRssi rather than getDbm. It still feeds
                // the same descending sort.
                station.setSignal(neighboringCellInfo.getRssi());
                //对部分LAC="1"的基站进行校正
                if (station.getLac().equals("1")) {
                    station.setLac("--");
                }
                stations.add(station);
            }
            getView().showStations(sortStations(stations));
        }

    }

    @Override
    public void submitInfo(AMapLocation mapLocation, UserInfoViewBean.InfoViewBean infoViewBean, String addrStand, String addrMsg) {
        // Loading is shown before the request. onSuccess below calls showResult but not
        // hideLoading.
        getView().showLoading();
        // One call sends the location, the user info and both address strings. Its CommonNetBean
        // reply goes through convertBase and then checkResult.
        Subscription subscription = model.changeAddress(mapLocation, infoViewBean, addrStand, addrMsg)
                .map(new Func1<CommonNetBean, BaseBean>() {
                    @Override
                    public BaseBean call(CommonNetBean commonNetBean) {
                        return checkResult(BeanConverter.convertBase(commonNetBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseBean>(true) {
                    @Override
                    protected void onSuccess(BaseBean result) {
                        getView().showResult(result);
                    }
                });
        // Stored in the inherited subscriptions collection alongside the subscriptions of the
        // other requests.
        subscriptions.add(subscription);

    }


    @Override
    public void queryAddress(String addressId) {
        getView().showLoading();
        // Looks up a single address by ID. On success the loading indicator is hidden before the
        // address is shown.
        Subscription subscription = model.getAddress(addressId)
                .map(new Func1<AddressBean, AddressViewBean>() {
                    @Override
                    public AddressViewBean call(AddressBean addressBean) {
                        return checkResult(BeanConverter.convertAddress(addressBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AddressViewBean>(true) {
                    @Override
                    protected void onSuccess(AddressViewBean addressViewBean) {
                        getView().hideLoading();
                        getView().showAddress(addressViewBean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void changeAddress(String phone, String idNo) {
        // No showLoading here, and the subscriber is created with false. The requests that do show
        // loading pass true.
        Subscription subscription = model.getChangeStatus(phone, idNo)
                .map(new Func1<ChangeAddressBean, ChangeAddressViewBean>() {
                    @Override
                    public ChangeAddressViewBean call(ChangeAddressBean addressBean) {
                        // Unlike the other requests, the converter result is returned without
                        // passing through checkResult.
                        return BeanConverter.convertChangeAddress(addressBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChangeAddressViewBean>(false) {
                    @Override
                    protected void onSuccess(ChangeAddressViewBean addressViewBean) {
                        getView().showChangeAddress(addressViewBean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void bindBelongId(String phone, String idNo, String addrStand) {
        // Like changeAddress, this starts without showLoading and uses a false subscriber flag,
        // yet onSuccess still calls hideLoading before showBelongId.
        Subscription subscription = model.getBelongId(phone, idNo, addrStand)
                .map(new Func1<BelongIdBean, BelongIdViewBean>() {
                    @Override
                    public BelongIdViewBean call(BelongIdBean belongIdBean) {
                        return checkResult(BeanConverter.convertBelongId(belongIdBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BelongIdViewBean>(false) {
                    @Override
                    protected void onSuccess(BelongIdViewBean belongIdViewBean) {
                        getView().hideLoading();
                        getView().showBelongId(belongIdViewBean);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryOldAddress(String custId, String idNo, String addrFlag) {
        getView().showLoading();
        // showLoading runs first and the reply is checked with checkResult. onSuccess then hands
        // the bean to showOldAddress without calling hideLoading.
        Subscription subscription = model.getOldAddress(custId, idNo, addrFlag)
                .map(new Func1<OldAddressBean, OldAddressViewBean>() {
                    @Override
                    public OldAddressViewBean call(OldAddressBean addressBean) {
                        return checkResult(BeanConverter.convertOldAddress(addressBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<OldAddressViewBean>(true) {
                    @Override
                    protected void onSuccess(OldAddressViewBean addressViewBean) {
                        getView().showOldAddress(addressViewBean);
                    }
                });
        subscriptions.add(subscription);
    }
}
