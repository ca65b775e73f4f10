/*
 * Collects the cells the phone reports through TelephonyManager and shows them on the station
 * view. The current cell list from getAllCellInfo is used when it is non-empty; otherwise the
 * neighboring-cell list is read instead. Each cell becomes a StationViewBean holding its area code
 * and cell id as lowercase hex text plus a signal value. dedupeSortStations then drops repeated
 * cell ids and orders the rows by signal before the view receives them. When both sources are null
 * or empty, the view is not called.
 */
package com.mivinex.huhutong.station;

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

import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.bean.StationViewBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class StationPresenter extends StationContract.Presenter {
        @Override
        public void loadStations(){
                List<StationViewBean> stations = new ArrayList();
                TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // May be null or empty, in which case the else branch falls back to
                // getNeighboringCellInfo.
                List<CellInfo> allCellInfos = tm.getAllCellInfo();
                //当前位置基站信息
                if (null != allCellInfos && 0 < allCellInfos.size()) {
                        for (CellInfo cellInfo : allCellInfos) {
                                StationViewBean station = new StationViewBean();
                                // Only GSM, LTE and WCDMA cells produce a row, and a cell with a
                                // null identity is skipped before anything is added.
                                if (cellInfo instanceof CellInfoGsm) {
                                        CellIdentityGsm cellIdentity = ((CellInfoGsm) cellInfo).getCellIdentity();
                                        if(null==cellIdentity){
                                                continue;
                                        }
                                        // toHex parses the decimal value and turns
                                        // Integer.MAX_VALUE into "--"; for example, 4660 becomes
                                        // "1234".
                                        station.setLac(StringUtils.toHex(String.valueOf(cellIdentity.getLac())));
                                        station.setCid(StringUtils.toHex(String.valueOf(cellIdentity.getCid())));
                                        station.setSignal(((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm());
                                } else if (cellInfo instanceof CellInfoCdma) {
                                        // CDMA cells are dropped because no area code or cell id
                                        // is read for them.
                                        continue;
                                } else if (cellInfo instanceof CellInfoLte) {
                                        CellIdentityLte cellIdentity = ((CellInfoLte) cellInfo).getCellIdentity();
                                        if(null==cellIdentity){
                                                continue;
                                        }
                                        // For LTE, the tracking area code and cell identity fill
                                        // the same lac and cid fields that GSM and WCDMA use.
                                        station.setLac(StringUtils.toHex(String.valueOf(cellIdentity.getTac())));
                                        station.setCid(StringUtils.toHex(String.valueOf(cellIdentity.getCi())));
                                        station.setSignal(((CellInfoLte) cellInfo).getCellSignalStrength().getDbm());
                                } else if (cellInfo instanceof CellInfoWcdma) {
                                        CellIdentityWcdma cellIdentity = ((CellInfoWcdma) cellInfo).getCellIdentity();
                                        if(null==cellIdentity){
                                                continue;
                                        }
                                        station.setLac(StringUtils.toHex(String.valueOf(cellIdentity.getLac())));
                                        station.setCid(StringUtils.toHex(String.valueOf(cellIdentity.getCid())));
                                        station.setSignal(((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm());
                                } else {
                                        //其他制式（如5G）的基站不处理
                                        continue;
                                }
                                // An area code of 1 converts to hex "1" and is shown as "--".
                                // getLac is non-null here because every branch that reaches this
                                // line has set it through toHex.
                                if(station.getLac().equals("1")){
                                        station.setLac("--");
                                }

                                stations.add(station);
                        }

                        // Called once with the whole batch after the loop, even if every cell was
                        // skipped and the list is empty.
                        getView().showStations(dedupeSortStations(stations));
                }else {
                        //遍历周围基站信息
                        List<NeighboringCellInfo> infoList = tm.getNeighboringCellInfo();
                        // Entries in this list carry no technology type, so each one is converted
                        // the same way.
                        if (null != infoList&&infoList.size()!=0){
                                for (NeighboringCellInfo info : infoList) {
                                        StationViewBean station = new StationViewBean();

                                        station.setLac(StringUtils.toHex(String.valueOf(info.getLac())));
                                        station.setCid(StringUtils.toHex(String.valueOf(info.getCid())));
                                        // The signal here comes from getRssi, not from getDbm as
                                        // in the branches above, yet these rows are sorted by the
                                        // same comparator.
                                        station.setSignal(info.getRssi());

                                        if(station.getLac().equals("1")){
                                                station.setLac("--");
                                        }
                                        stations.add(station);
                                }
                                getView().showStations(dedupeSortStations(stations));
                        }
                }
        }

        // Keeps one station per cid, strongest signal first
        private static ArrayList<StationViewBean> dedupeSortStations(List<StationViewBean> stations) {
                ArrayList<StationViewBean> sortedStations;
                if (null != stations && 0 < stations.size()) {
                        // The TreeSet treats stations with equal cid strings as duplicates, and
                        // addAll keeps the first one in list order whatever its signal. It orders
                        // by cid text, so "1f" comes before "a".
                        Set<StationViewBean> stationsSet = new TreeSet<>(new Comparator<StationViewBean>() {
                                @Override
                                public int compare(StationViewBean station1, StationViewBean station2) {
                                        return station1.getCid().compareTo(station2.getCid());
                                }
                        });
                        stationsSet.addAll(stations);
                        sortedStations = new ArrayList<>(stationsSet);

                        Collections.sort(sortedStations, new Comparator<StationViewBean>() {
                                @Override
                                public int compare(StationViewBean station1, StationViewBean station2) {
                                        // Sorts in descending order of signal: for -70 and -90,
                                        // -90 - (-70) = -20, so the -70 station comes first.
                                        return station2.getSignal() - station1.getSignal();
                                }
                        });


                } else {
                        // Null or empty input yields a new empty list, never null.
                        sortedStations = new ArrayList<>();
                }
                return sortedStations;
        }

}
