/*
 * Points the user toward one of two satellites, each given by its longitude, using the device
 * position and the orientation sensor. The AMap helper supplies the location used for the math and
 * the address, and LocationFinder supplies only the degree-minute-second coordinates on screen.
 * selectSatellite works only after a successful AMap fix. It stores the azimuth in pointerAngle
 * and sets satelliteSelected, and the sensor listener reads both on each event to rotate the
 * compass and satellite pointer. onDestroy unregisters the sensor and stops both location sources.
 */
package com.mivinex.huhutong.view.activity;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.model.AmapLocationHelper;
import com.mivinex.huhutong.model.LocationFinder;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.base.BaseActivity;

import java.math.BigDecimal;
import java.util.HashMap;

public class FindSatelliteActivity extends BaseActivity {

    @BindView(R.id.btn_9A)
    Button btn9A;
    @BindView(R.id.btn_9B)
    Button btn9B;
    @BindView(R.id.iv_satellite_pointer)
    ImageView ivSatellitePointer;
    @BindView(R.id.iv_south_pointer)
    ImageView ivSouthPointer;
    @BindView(R.id.iv_commpass_bg)
    ImageView ivCommpassBg;
    @BindView(R.id.tv_angle)
    TextView tvAngle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.btn_location)
    Button btnLocation;
    @BindView(R.id.tv_sensor)
    TextView tvSensor;
    @BindView(R.id.tv_current_satellite)
    TextView tvCurrentSatellite;
    @BindView(R.id.imageView)
    ImageView imageView;

    private float pointerAngle = 0f;
    private float elevationAngle = 0f;
    private SensorManager sensorManager;
    private LocationFinder locationHelper;
    private int azimuth;

    private double longitude9A = 101.4;  //9A星经度
    private double longitude9B = 92.2;  //9B星经度
    private boolean satelliteSelected;

    private AMapLocation currentLocation;

    /**
     * Truncates each part toward zero, e.g. 101.4 gives "101°24′0″"; negative input puts a minus
     * sign on each part, so -30.5 gives "-30°-30′0″".
     */
    public static String formatDegrees(double value) {
        int degrees = (int) value;
        int minutes = (int) ((value - degrees) * 60);
        int seconds = (int) (((value - degrees) * 60 - minutes) * 60);
        return degrees + "°" + minutes + "′" + seconds + "″";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //方向传感器
        Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        //以最快速率注册方向传感器监听器
        sensorManager.registerListener(sensorListener, aSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    //获取高度角  ，东经为正，西经为负
    //参数为卫星经度
    public float calculateElevation(double satelliteLongitude) {
        // With c = cos(Δlon)·cos(lat), the result is atan((c − 0.15) / √(1 − c²)) in degrees.
        // Directly under the satellite at latitude 0, c = 1, the division gives +Infinity, and the
        // result is 90°. currentLocation must be non-null, which selectSatellite ensures.
        return (float) Math.toDegrees(Math.atan((Math.cos(Math.toRadians(satelliteLongitude - currentLocation.getLongitude())) * Math.cos(Math.toRadians(currentLocation.getLatitude())) - 0.15)
                / Math.sqrt(1 - Math.pow(Math.cos(Math.toRadians((satelliteLongitude - currentLocation.getLongitude()))) * Math.cos(Math.toRadians(currentLocation.getLatitude())), 2))));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findsatellite;
    }


    @Override
    protected void initView() {
        showTitle("寻星", true);
        // Both location sources start together; each callback stops its own source after its first
        // usable result.
        AmapLocationHelper.getInstance().startLocation(locationListener);
        locationHelper = new LocationFinder();
        locationHelper.start(this, locationCallback);
        HashMap<String, String> map = new HashMap<>();
        map.put("resType", "");
        StatisticsUtils.reportStatistics("findSatellite", map);
    }

    /**
     * Stops AMap updates on every callback, so each start or restart yields one fix. After a
     * failed fix, the last good currentLocation stays in place.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            hideLoading();
            AmapLocationHelper.getInstance().stopLocation();
            if (null != aMapLocation) {
                int errCode = aMapLocation.getErrorCode();
                if (errCode == 0) {
                    currentLocation = aMapLocation;
                    tvLocation.setText("位置：" + aMapLocation.getAddress());
                    // Selects the first satellite right away, so azimuth and elevation appear as
                    // soon as a fix arrives.
                    selectSatellite(R.id.btn_9A);
                } else {
                    tvLongitude.setText("");
                    tvLatitude.setText("");
                    tvLocation.setText("地址获取失败");
                }
            }
        }
    };

    @OnClick({R.id.btn_9A, R.id.btn_9B, R.id.btn_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_9A:
                selectSatellite(R.id.btn_9A);
                break;
            case R.id.btn_9B:
                selectSatellite(R.id.btn_9B);
                break;
            case R.id.btn_location:
                // The location button restarts both sources and shows the loading indicator again;
                // the AMap callback hides it.
                showLoading();
                tvLocation.setText("位置：正在重新获取...");
                AmapLocationHelper.getInstance().restartLocation(locationListener);
                locationHelper.start(this, locationCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Only updates the displayed coordinates; the azimuth and elevation use the AMap fix stored in
     * currentLocation.
     */
    private void showLocation(Location location) {
        if (null != location) {
            locationHelper.stop();
            Log.i("FindSatelliteActivity", "getLongitude = " + location.getLongitude());
            Log.i("FindSatelliteActivity", "getLatitude = " + location.getLatitude());
            tvLongitude.setText("经度：" + formatDegrees(location.getLongitude()));
            tvLatitude.setText("纬度：" + formatDegrees(location.getLatitude()));
        }
    }

    //方位角
    private float calculateAzimuth(double satelliteLongitude) {
        double longitude = currentLocation.getLongitude();
        double latitude = currentLocation.getLatitude();
        // Computes 180 − atan(tan(Δlon) / sin(lat)). A satellite at the user's own longitude gives
        // 180. At longitude 116.4, latitude 39.9 and target 101.4: tan(−15°)/sin(39.9°) ≈ −0.418,
        // atan is about −22.7°, and the azimuth is about 202.7°.
        return 180 - (float) Math.toDegrees(Math.atan(Math.tan(Math.toRadians(satelliteLongitude - longitude)) / Math.sin(Math.toRadians(latitude))));
    }

    private void selectSatellite(int selected) {
        if (null == currentLocation) {
            ToastUtils.showShortToastSafe("请先定位后，再获取卫星方位");
        } else {
            // Turns on the satellite pointer's rotation in the sensor listener. It is never
            // cleared, so later fixes keep rotating it.
            satelliteSelected = true;
            if (selected == R.id.btn_9A) {
                btn9A.setTextColor(Color.RED);
                btn9B.setTextColor(Color.WHITE);
                tvCurrentSatellite.setText("当前卫星：中星9A");
                pointerAngle = calculateAzimuth(longitude9A);
                elevationAngle = calculateElevation(longitude9A);

            } else if (selected == R.id.btn_9B) {
                btn9A.setTextColor(Color.WHITE);
                btn9B.setTextColor(Color.RED);
                tvCurrentSatellite.setText("当前卫星：中星9号");
                pointerAngle = calculateAzimuth(longitude9B);
                elevationAngle = calculateElevation(longitude9B);
            }
            // Rounds half up to two decimals for display only; elevationAngle itself keeps full
            // precision.
            BigDecimal   decimal   =   new   BigDecimal(elevationAngle);
            double roundElevation   =   decimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            tvAngle.setText("仰角：" + roundElevation + "°");
        }
    }
    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The heading is truncated to whole degrees, so 89.9 counts as 89 and shows the
            // northeast label rather than east.
            azimuth = (int) event.values[0];
            float pitch = event.values[1];

            // Open ranges cover the four quadrants, and the exact values 0, 90, 180 and 270 get
            // the single-direction labels. Any other value leaves the previous label unchanged.
            if (azimuth > 0 && azimuth < 90) {
                tvSensor.setText("东北");
            } else if (azimuth > 90 && azimuth < 180) {
                tvSensor.setText("东南");
            } else if (azimuth > 180 && azimuth < 270) {
                tvSensor.setText("西南");
            } else if (azimuth > 270 && azimuth < 360) {
                tvSensor.setText("西北");
            } else if (azimuth == 0) {
                tvSensor.setText("北");
            } else if (azimuth == 90) {
                tvSensor.setText("东");
            } else if (azimuth == 180) {
                tvSensor.setText("南");
            } else if (azimuth == 270) {
                tvSensor.setText("西");
            }
            tvNumber.setText(azimuth + "°");
            // The pivot is reset to the centre on every event because the views may still have
            // zero size when the first readings arrive.
            ivSouthPointer.setPivotX(ivSouthPointer.getWidth()/2);
            ivSouthPointer.setPivotY(ivSouthPointer.getHeight()/2);
            // Rotating by the negative heading keeps north on the dial pointing north while the
            // device turns.
            ivSouthPointer.setRotation(-azimuth);

            ivCommpassBg.setPivotX(ivCommpassBg.getWidth()/2);
            ivCommpassBg.setPivotY(ivCommpassBg.getHeight()/2);
            ivCommpassBg.setRotation(-azimuth);

            if (satelliteSelected) {
                ivSatellitePointer.setPivotX(ivSatellitePointer.getWidth()/2);
                ivSatellitePointer.setPivotY(ivSatellitePointer.getHeight()/2);
                // Rotates relative to the dial. With pointerAngle 202.7 and heading 180, the
                // pointer turns 22.7°, toward the satellite.
                ivSatellitePointer.setRotation(pointerAngle - azimuth);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

    };
    private LocationFinder.LocationCallback locationCallback = new LocationFinder.LocationCallback() {
        @Override
        public void onLocationResult(Location location) {
            showLocation(location);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the sensor listener registered in initData, so readings stop reaching the
        // views after destruction.
        sensorManager.unregisterListener(sensorListener);
        locationHelper.stop();
        AmapLocationHelper.getInstance().destroy();
    }
}
