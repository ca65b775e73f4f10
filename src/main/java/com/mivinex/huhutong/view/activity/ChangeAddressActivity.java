/*
 * Runs a service-address change for the current customer. It shows the stored customer and address
 * data and lets the user pick a new standard address one level at a time from presenter results.
 * It then submits that address together with a device location fix and the detail text. On start
 * it begins location updates and, when user info exists, loads cell stations and the old address.
 * The old-address reply starts a change check, and when that check requires it, a group id is
 * fetched that later sets where the address picker starts. Presenter replies arrive through the
 * AddressContract.View callbacks, which store results in fields that validation, submit and the
 * success report read later.
 */
package com.mivinex.huhutong.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.AmapLocationHelper;
import com.mivinex.huhutong.presenter.address.AddressContract;
import com.mivinex.huhutong.presenter.address.AddressPresenterImpl;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.AddressInfo;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.BaseBean;
import com.mivinex.huhutong.view.bean.BelongIdViewBean;
import com.mivinex.huhutong.view.bean.ChangeAddressViewBean;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.AddressSelectDialog;
import com.mivinex.huhutong.view.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAddressActivity extends BaseActivity implements AddressContract.View {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cell_phone)
    TextView tvCellPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_zipcode)
    TextView tvZipcode;
    @BindView(R.id.tv_address_old)
    TextView tvAddressOld;
    @BindView(R.id.tv_coucode_old)
    TextView tvCoucodeOld;
    @BindView(R.id.tv_detail_address_old)
    TextView tvDetailAddressOld;
    @BindView(R.id.et_address_new)
    EditText etAddressNew;
    @BindView(R.id.btn_switch)
    Button btnSwitch;
    @BindView(R.id.tv_coucode_new)
    TextView tvCoucodeNew;
    @BindView(R.id.et_detail_address)
    ClearEditText etDetailAddress;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_pos_now)
    TextView tvPosNow;
    @BindView(R.id.btn_back)
    Button btnBack;

    private AddressContract.Presenter presenter;
    /**
     * Set together with location, and only by a fix whose error code is 0; a later failed fix
     * leaves both at their earlier values.
     */
    private boolean locationReady;
    private AMapLocation location;
    /**
     * The last address level shown; the picker's selected row index is looked up in this list, so
     * it must match the list handed to the dialog.
     */
    private AddressViewBean addressData;
    private UserInfoViewBean.InfoViewBean infoBean;
    private String newAddress;
    private String detailAddress;
    private String coucodeNew;
    /**
     * Null until showStations runs; showResult then reports "[]" in its place.
     */
    private JSONArray stations;
    private UserSession userSession;

    /**
     * Created on the first showAddress and reused for every deeper level.
     */
    private AddressSelectDialog addressPicker = null;
    private String belongGroupId;
    /**
     * Result of the change check: while false the switch button queries from "*", while true it
     * queries from belongGroupId.
     */
    private boolean changeRequired;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void initView() {
        presenter = new AddressPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("移机", R.drawable.icon_address_title, true);
        // Location starts even without user info; commit needs the fix and checks for it.
        AmapLocationHelper.getInstance().startLocation(locationListener);

        infoBean = App.getInstance().getUserInfo().getInfoViewBean();
        userSession = UserSession.getInstance();
        // Without user info no views are filled and no presenter query starts, and validateInput
        // refuses commit at its user-info check.
        if (null != infoBean) {
            fillOldInfo();
        }
    }

    public void fillOldInfo() {
        tvUserName.setText(infoBean.getCustName());
        tvPhone.setText(infoBean.getCusPhone());
        tvBirthday.setText(infoBean.getBirthday());
        tvCellPhone.setText(infoBean.getContactPhone());
        tvAddress.setText(infoBean.getContactAddress());
        tvZipcode.setText(infoBean.getContactPost());
        tvDetailAddressOld.setText(infoBean.getAddress());
        tvCoucodeOld.setText(infoBean.getAddrStand());

        // Independent of the address chain; its reply only fills stations for the success report.
        presenter.loadStations();

        // The reply reaches showOldAddress, which starts the change check, so this call begins the
        // chain old address, change check, group id.
        presenter.queryOldAddress(infoBean.getCustId(), infoBean.getIdNo(), "0");
    }

    @OnClick({R.id.btn_switch, R.id.btn_back, R.id.btn_commit, R.id.tv_pos_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch:
                // Example: if the change check said no change is required the query gets "*";
                // otherwise it gets the stored belongGroupId.
                presenter.queryAddress(changeRequired? belongGroupId : "*");
                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_commit:
                if (validateInput()) {
                    // The reply arrives in showResult.
                    presenter.submitInfo(location, infoBean, coucodeNew, detailAddress);
                }
                break;
            case R.id.tv_pos_now:
                // Replaced on the next listener call by the new address or the failure text.
                tvPosNow.setText("地址重新获取中...");
                AmapLocationHelper.getInstance().restartLocation(locationListener);
                break;
        }
    }

    /**
     * Copies the three inputs into fields that submit and showResult read afterwards, then checks
     * them in a fixed order and shows a toast for the first failing rule only. Example: with both
     * address texts filled and a location fix present but no leaf address picked, tvCoucodeNew is
     * still empty and the invalid-address toast shows.
     */
    private boolean validateInput() {
        newAddress = etAddressNew.getText().toString();
        detailAddress = etDetailAddress.getText().toString();
        coucodeNew = tvCoucodeNew.getText().toString();

        if (newAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入目标安装地址");
        } else if (detailAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入目标详细地址");
        } else if (StringUtils.containsSpecialChar(detailAddress)) {
            ToastUtils.showShortToastSafe("地址不能含有特殊字符(`~!@%#$^&*?)");
        } else if (null == location) {
            ToastUtils.showShortToastSafe("位置获取失败，请稍后再试");
        } else if (coucodeNew.isEmpty()) {
            ToastUtils.showShortToastSafe("无效的地址");
        } else if (!locationReady) {
            ToastUtils.showShortToastSafe("地址未获取");
        } else if (null == infoBean) {
            ToastUtils.showShortToastSafe("用户信息为空，请重新进入获取！");
        } else return true;

        return false;
    }

    @Override
    public void showAddress(AddressViewBean bean) {
        addressData = bean;
        if (addressPicker == null) {
            addressPicker = new AddressSelectDialog(this, pickerListener);
        }
        // Each call replaces the dialog's list, so drilling down reuses the open dialog with the
        // child level.
        addressPicker.setAddresses(addressData.getResultData());
        addressPicker.showDialog();
    }

    @Override
    public void showResult(BaseBean bean) {
        HashMap<String, String> params = new HashMap<String, String>();
        // location is non-null here because validateInput refused commit without it.
        params.put("longitude", String.valueOf(location.getLongitude()));
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("address", location.getAddress());
        params.put("signalStation", null == stations? "[]" : stations.toString());
        params.put("resType", "");
        StatisticsUtils.reportStatistics("transferTvBox", params);
        ToastUtils.showShortToastSafe("操作成功");
        // Written into infoBean only after the submit succeeds, so the user info then holds the
        // new code and detail text.
        infoBean.setAddrStand(coucodeNew);
        infoBean.setAddress(detailAddress);
        finish();
    }

    @Override
    public void showChangeAddress(ChangeAddressViewBean bean) {
        changeRequired = bean.isChange();
        // When no change is required the chain ends here with hideLoading; otherwise bindBelongId
        // continues it, and its reply arrives in showBelongId.
        if (changeRequired) {
            presenter.bindBelongId(userSession.getPhone(), infoBean.getIdNo(), infoBean.getAddrStand());
        } else {
            hideLoading();
        }
    }

    @Override
    public void showBelongId(BelongIdViewBean bean) {
        belongGroupId = bean.getSrcBelongGroupId();
    }

    @Override
    public void showOldAddress(OldAddressViewBean bean) {
        // Starts the change check before the views are filled; the reply goes to
        // showChangeAddress.
        presenter.changeAddress(userSession.getPhone(), infoBean.getIdNo());

        tvAddressOld.setText(bean.getAddrStandName());
        tvDetailAddressOld.setText(bean.getAddrMsg());
    }

    @Override
    public void showStations(List<StationViewBean> list) {
        // A new array each call replaces any earlier station list.
        stations = new JSONArray();

        try {
            for (StationViewBean vb : list) {
                JSONObject jo = new JSONObject();

                jo.put("lac", vb.getLac());
                jo.put("cid", vb.getCid());
                // The signal is stored as a string, while lac and cid are put as returned.
                jo.put("signal", String.valueOf(vb.getSignal()));
                stations.put(jo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check lets a repeated call pass without touching a dropped presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
        // The location helper is shut down after the base class teardown.
        AmapLocationHelper.getInstance().destroy();
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    location = amapLocation;
                    locationReady = true;
                    tvPosNow.setText(amapLocation.getAddress());
                    // Only an empty detail field is prefilled, so text the user typed is not
                    // overwritten when a later fix arrives, for example after tapping the
                    // current-position view.
                    if (etDetailAddress.getText().length() <= 0) {
                        etDetailAddress.setText(amapLocation.getAddress());
                    }
                } else {
                    tvPosNow.setText("地址获取失败");
                }
            }
        }
    };

    private AddressSelectDialog.AddressSelectListener pickerListener =
            new AddressSelectDialog.AddressSelectListener() {
                @Override
                public void onAddressSelected(int row) {
                    AddressInfo addressInfo = addressData.getResultData().get(row);

                    // "Y" marks a row with children: picking it queries the next level, which
                    // returns through showAddress with the dialog still open; any other value
                    // makes the row a leaf whose name and id become the new address and code.
                    if (addressInfo.getHasChild().equals("Y")) {
                        presenter.queryAddress(addressInfo.getAddressId());
                    } else {
                        etAddressNew.setText(addressInfo.getAddressName());
                        tvCoucodeNew.setText(addressInfo.getAddressId());
                        addressPicker.dismissDialog();
                    }
                }
            };
}
