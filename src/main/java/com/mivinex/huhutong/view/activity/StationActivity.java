/*
 * Shows the device position and nearby cell stations, with two location sources running side by
 * side. LocationFinder delivers a Location whose coordinates go into the longitude and latitude
 * fields and text views. The AMap helper's listener fills in the address and hides the loading
 * indicator. The presenter loads stations and calls back showStations, which fills the list and
 * reports the stations as statistics; a switch redraws the stored coordinates as decimals or
 * degrees-minutes-seconds, and the location button restarts both sources.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.model.AmapLocationHelper;
import com.mivinex.huhutong.model.LocationFinder;
import com.mivinex.huhutong.station.StationContract;
import com.mivinex.huhutong.station.StationPresenter;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.widget.SignalView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationActivity extends BaseActivity implements StationContract.View {
    private Context context;
    @BindView(R.id.rv_station)
    RecyclerView rvStation;
    private StationContract.Presenter presenter;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Checked shows raw decimal degrees; unchecked shows degree-minute-second text.
     */
    private Switch formatSwitch;//做数值转换

    /**
     * Last coordinates from LocationFinder. They stay 0.0 until the first fix, and the switch
     * formats these fields rather than the text views.
     */
    private double longitude; //经度
    private double latitude;  //纬度

    private LocationFinder locationHelper;

    /**
     * Converts decimal degrees to degrees, minutes and seconds, each truncated to an integer. For
     * 39.9042 the degrees are 39, the minutes 0.9042 × 60 = 54.252 → 54 and the seconds 0.252 × 60
     * = 15.12 → 15, giving 39°54′15″. Casts truncate toward zero, so a negative input yields
     * negative degree and minute parts.
     */
    public static String formatDegree(double value)
    {

        int degrees = (int) value;
        double minutes = (value - degrees) * 60.0D;
        return degrees + "°" + (int)minutes + "′" + (int)((minutes - (int)minutes) * 60.0D) + "″";
    }
    /**
     * Ignores a null fix. Otherwise it stores the coordinates and always writes them in
     * degree-minute-second form, whatever the switch state.
     */
    private void updateLocation(Location location)
    {

        if (location != null) {
            Log.i("StationActivity", "getLongitude = " + location.getLongitude());
            Log.i("StationActivity", "getLatitude = " + location.getLatitude());
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            tvLongitude.setText("经度：" + formatDegree(location.getLongitude()));
            tvLatitude.setText("纬度：" + formatDegree(location.getLatitude()));
        }

    }

    @Override
    protected void initView() {
        presenter = new StationPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the AMap location, asks the presenter for stations and reports a myLocation
        // event, then sets up the switch and starts LocationFinder.
        showTitleWithIcon("我的位置", R.drawable.ic_station, true);
        AmapLocationHelper.getInstance().startLocation(locationListener);
        presenter.loadStations();
        context = this;
        HashMap<String, String> map = new HashMap<>();
        map.put("resType", "");
        StatisticsUtils.reportStatistics("myLocation", map);
        ToastUtils.showShortToastSafe("只支持移动、联通基站信息");
        // formatSwitch is found by id rather than bound by ButterKnife, so it exists only from
        // this point on.
        formatSwitch = (Switch) findViewById(R.id.switch_sw);
        formatSwitch.setChecked(false);
        formatSwitch.setSwitchTextAppearance(context,R.style.s_false);
        formatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Redraws from the stored double fields, not from the displayed text, so toggling
                // either way needs no parsing.
                if (isChecked) {
                    tvLongitude.setText("经度："+ longitude);
                    tvLatitude.setText("纬度："+ latitude);

                } else {
                    tvLongitude.setText("经度："+ formatDegree(longitude));
                    tvLatitude.setText("纬度："+ formatDegree(latitude));
                }
            }
        });
        locationHelper = new LocationFinder();
        locationHelper.start(this, this.locationCallback);
    }

    /**
     * Refresh shows loading, resets the switch to degree-minute-second mode and restarts both
     * LocationFinder and the AMap request. If the switch was checked, unchecking it fires the
     * listener, which redraws the old coordinates until a new fix arrives.
     */
    @OnClick({R.id.btn_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location:
                showLoading();
                formatSwitch.setChecked(false);
                locationHelper.stop();
                locationHelper.start(this, this.locationCallback);
                tvLocation.setText("正在重新获取...");
                AmapLocationHelper.getInstance().restartLocation(locationListener);
                break;

            default:
                break;
        }
    }

    /**
     * Routes every LocationFinder result into updateLocation.
     */
    private LocationFinder.LocationCallback locationCallback = new LocationFinder.LocationCallback() {
        @Override
        public void onLocationResult(final Location location) {
            StationActivity.this.updateLocation(location);
        }
    };

    /**
     * Hides loading on every callback, including a null one. Error code 0 shows the address. Any
     * other code blanks the coordinate text and shows a failure message but keeps the stored
     * longitude and latitude.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            hideLoading();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    tvLocation.setText(amapLocation.getAddress());
                } else {
                    tvLongitude.setText("");
                    tvLatitude.setText("");
                    tvLocation.setText("地址获取失败");
                }
            }
        }

    };

    @Override
    public void showStations(List<StationViewBean> stationViewBeanList) {
        // Sets a new layout manager and adapter on each call, replacing any earlier list.
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(new BaseQuickAdapter<StationViewBean, BaseViewHolder>(R.layout.item_station, stationViewBeanList) {
            @Override
            protected void convert(BaseViewHolder viewHolder, StationViewBean item) {
                // tv_areaCode shows the lac (区域码) and tv_station the cid (编号).
                TextView tvLac = (TextView) viewHolder.getView(R.id.tv_areaCode);
                TextView tvCid = (TextView) viewHolder.getView(R.id.tv_station);
                SignalView signalView = (SignalView) viewHolder.getView(R.id.signalview);
                tvLac.setText("区域码:" + item.getLac());
                tvCid.setText("编号:" + item.getCid());
                signalView.setSignal(item.getSignal());
            }
        });

        // Each station becomes an object with lac, cid and signal, and signal is sent as a string.
        // If put throws, the loop stops and the stations added so far are still reported; an empty
        // list reports "[]".
        JSONArray signalStationJsonArray = new JSONArray();
        try {
            for (StationViewBean stationBean : stationViewBeanList) {
                JSONObject signalStation = new JSONObject();
                signalStation.put("lac", stationBean.getLac());
                signalStation.put("cid", stationBean.getCid());
                signalStation.put("signal", String.valueOf(stationBean.getSignal()));
                signalStationJsonArray.put(signalStation);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("signalStation", signalStationJsonArray == null ? "[]" : signalStationJsonArray.toString());
        map.put("resType", "");
        StatisticsUtils.reportStatistics("signalTowerInfo", map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station;
    }

    @Override
    protected void onDestroy() {
        // Stops LocationFinder before super.onDestroy, then destroys the AMap helper singleton
        // after it.
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        this.locationHelper.stop();
        super.onDestroy();
        AmapLocationHelper.getInstance().destroy();
    }
}
