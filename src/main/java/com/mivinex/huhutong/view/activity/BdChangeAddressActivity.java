/*
 * Runs the screen for moving a BD customer's installation to a new address, driven by a chain of
 * presenter callbacks. initData starts location updates and, when user info is present,
 * fillOldInfo shows the stored details and asks the presenter for cell stations and the old
 * address. showOldAddress then asks whether the move crosses regions, and showChangeAddress either
 * fetches a belong group id or hides the loading layer. The switch button opens an address tree
 * that AddressSelectDialog walks level by level until a leaf fills the new address fields. Commit
 * checks the form and the location fix, submits, and showResult reports statistics, updates bdInfo
 * and closes the screen.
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
import com.mivinex.huhutong.address.AddressContract;
import com.mivinex.huhutong.address.AddressPresenterImpl;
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

public class BdChangeAddressActivity extends BaseActivity implements AddressContract.AddressView {
    /**
     * Attached in initView and detached in onDestroy; every server call goes through it and comes
     * back through the show* callbacks below.
     */
    private AddressContract.AddressPresenter presenter;
    /**
     * Created on the first showAddress and reused for every later level of the address tree.
     */
    private AddressSelectDialog addressDialog = null;

    @BindView(R.id.tv_pos_now)
    TextView tvPosNow;

    //基本信息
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
    //新信息
    @BindView(R.id.et_address_new)
    EditText etAddressNew;
    @BindView(R.id.btn_switch)
    Button btnSwitch;
    @BindView(R.id.tv_coucode_new)
    TextView tvCoucodeNew;
    @BindView(R.id.et_detail_address)
    ClearEditText etDetailAddress;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    //多用对象参数
    private AMapLocation location;
    /**
     * Set to true together with location, and only by a location callback that has error code 0.
     */
    private boolean locationReady;
    private UserSession sessionManager;
    /**
     * Holds the address level most recently returned, so onAddressSelected can index into the list
     * the dialog is showing.
     */
    private AddressViewBean addressData;
    private UserInfoViewBean.BdInfoViewBean bdInfo;
    /**
     * True when the server says the move crosses regions; this decides which root the address tree
     * starts from.
     */
    private boolean isChanged;
    /**
     * Stays null until showBelongId arrives, which only happens when isChanged is true.
     */
    private String belongGroupId;
    //表单内容
    private String newAddress;
    /**
     * newAddress, newAddrStand and newDetailAddress are filled by validateInput just before a
     * submit and read back in showResult.
     */
    private String newAddrStand;
    private String newDetailAddress;
    /**
     * Null until showStations runs; showResult then sends "[]" in its place.
     */
    private JSONArray stationsJson;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_change_address;
    }

    @Override
    protected void initView() {
        // The view must be attached before initData, because fillOldInfo calls the presenter
        // straight away.
        presenter = new AddressPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Location tracking starts here so a fix can arrive while the user fills in the form.
        showTitleWithIcon("\u79fb\u673a", R.drawable.icon_address_title, true);
        AmapLocationHelper.getInstance().startLocation(locationListener);

        // When bdInfo is null, the old details stay blank and none of the chained queries start.
        bdInfo = App.getInstance().getUserInfo().getBdInfoViewBean();
        sessionManager = UserSession.getInstance();
        if (bdInfo != null) {
            fillOldInfo();
        }
    }

    /**
     * Both requests are sent without waiting: station data arrives through showStations, and the
     * old address through showOldAddress, which continues the chain.
     */
    public void fillOldInfo() {
        tvUserName.setText(bdInfo.getCustName());
        tvPhone.setText(bdInfo.getCusPhone());
        tvBirthday.setText(bdInfo.getBirthday());
        tvCellPhone.setText(bdInfo.getContactPhone());
        tvAddress.setText(bdInfo.getContactAddress());
        tvZipcode.setText(bdInfo.getContactPost());
        tvDetailAddressOld.setText(bdInfo.getAddress());
        tvCoucodeOld.setText(bdInfo.getAddrStand());
        //加载基站数据，用于提交
        presenter.loadCellStations();
        //查询原地址信息
        presenter.queryOldAddress(bdInfo.getCustId(), bdInfo.getIdNo(), "0");
    }

    @Override
    public void showAddress(AddressViewBean model) {
        //缓存地址数据
        this.addressData = model;
        //弹出选择框
        if (addressDialog == null) {
            // The listener indexes into addressData, so the dialog and the cached model must
            // always show the same list.
            addressDialog = new AddressSelectDialog(this, addressSelectListener);
        }
        addressDialog.setAddresses(model.getResultData());
        addressDialog.showDialog();
    }

    @Override
    public void showResult(BaseBean model) {
        //上报移机结果数据
        HashMap<String, String> params = new HashMap<>();
        // location is non-null here because validateInput refuses a submit until a fix exists.
        params.put("longitude", String.valueOf(location.getLongitude()));
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("address", location.getAddress());
        // Each station element carries lac, cid and a string signal, as built by showStations.
        params.put("signalStation", stationsJson == null ? "[]" : stationsJson.toString());
        params.put("resType", "BD");
        StatisticsUtils.reportStatistics("transferTvBox", params);

        ToastUtils.showShortToastSafe("\u64cd\u4f5c\u6210\u529f");
        //更新本地的地址信息
        bdInfo.setAddrStand(newAddrStand);
        bdInfo.setAddress(newDetailAddress);
        finish();
    }

    @Override
    public void showBelongId(BelongIdViewBean model) {
        belongGroupId = model.getSrcBelongGroupId();
    }

    @Override
    public void showChangeAddress(ChangeAddressViewBean model) {
        // Third step of the chain that starts in fillOldInfo. A cross-region move needs the belong
        // group id before the address tree can be limited to it.
        isChanged = model.isChange();
        if (isChanged) {
            //跨区域移机，查询归属
            presenter.queryBelongId(sessionManager.getPhone(), bdInfo.getIdNo(), bdInfo.getAddrStand());
        } else {
            //隐藏等待层
            hideLoading();
        }
    }

    /**
     * Triggers the cross-region check before the old address fields are filled, so the next step
     * can start while these views update.
     */
    @Override
    public void showOldAddress(OldAddressViewBean model) {
        //查询是否为跨区域移机
        presenter.changeAddress(sessionManager.getPhone(), bdInfo.getIdNo());
        tvAddressOld.setText(model.getAddrStandName());
        tvDetailAddressOld.setText(model.getAddrMsg());
    }

    @Override
    public void showStations(List<StationViewBean> stations) {
        // Each call replaces the previous array. If a put throws, the stations added so far are
        // kept. Example: a station with signal -85 becomes {"lac":…,"cid":…,"signal":"-85"}.
        stationsJson = new JSONArray();
        //将基站信息转为 JSON 数组
        try {
            for (StationViewBean station : stations) {
                JSONObject jobj = new JSONObject();
                jobj.put("lac", station.getLac());
                jobj.put("cid", station.getCid());
                jobj.put("signal", String.valueOf(station.getSignal()));

                stationsJson.put(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops late presenter callbacks from reaching a
        // destroyed view.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
        // Stops the shared location helper that initData started.
        AmapLocationHelper.getInstance().destroy();
    }


    /**
     * 检验录入内容
     */
    private boolean validateInput() {
        // Reads all three fields before any check, so the values that passed are the ones the
        // submit and showResult use.
        newAddress = etAddressNew.getText().toString();
        newDetailAddress = etDetailAddress.getText().toString();
        newAddrStand = tvCoucodeNew.getText().toString();
        // Checks run in order and the first failure shows its own toast and returns false.
        if (newAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("\u8bf7\u8f93\u5165\u76ee\u6807\u5b89\u88c5\u5730\u5740");
            return false;
        }
        if (newDetailAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("\u8bf7\u8f93\u5165\u76ee\u6807\u8be6\u7ec6\u5730\u5740");
            return false;
        }
        if (StringUtils.containsSpecialChar(newDetailAddress)) {
            ToastUtils.showShortToastSafe("\u5730\u5740\u4e0d\u80fd\u542b\u6709\u7279\u6b8a\u5b57\u7b26(`~!@%#$^&*?)");
            return false;
        }
        // A location that was never reported blocks the submit, and so does an empty area code.
        // tvCoucodeNew only gets text when a leaf is picked in the dialog.
        if (location == null) {
            ToastUtils.showShortToastSafe("\u4f4d\u7f6e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return false;
        }
        if (newAddrStand.isEmpty()) {
            ToastUtils.showShortToastSafe("\u65e0\u6548\u7684\u5730\u5740");
            return false;
        }
        if (!locationReady) {
            ToastUtils.showShortToastSafe("\u5730\u5740\u672a\u83b7\u53d6");
            return false;
        }
        return true;
    }

    /**
     * debouncingClick，防快速双击
     */
    @OnClick({R.id.tv_pos_now, R.id.btn_switch, R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        // Each handled view id has one action; the bindings register only these four views.
        switch (view.getId()) {
            case R.id.tv_pos_now://当前位置点击事件
                // The label shows a waiting text until the listener reports a new fix or a
                // failure.
                tvPosNow.setText("\u5730\u5740\u91cd\u65b0\u83b7\u53d6\u4e2d...");
                AmapLocationHelper.getInstance().restartLocation(locationListener);
                break;
            case R.id.btn_switch://切换地址按钮
                // "*" asks for the unrestricted tree. For a cross-region move the tree starts from
                // belongGroupId, which is null if showBelongId has not come back yet.
                presenter.queryAddress(isChanged ? belongGroupId : "*");
                break;
            case R.id.btn_back://返回按钮
                finish();
                break;
            case R.id.btn_commit://提交按钮
                if (validateInput()) {
                    // Sends the fix, the customer info and the chosen area code with the detail
                    // address; the reply arrives in showResult.
                    presenter.submitBdInfo(location, bdInfo, newAddrStand, newDetailAddress);
                }
                break;
        }
    }


    /**
     * A non-leaf pick triggers queryAddress, whose reply goes through showAddress and refills the
     * same dialog with the next level.
     */
    private AddressSelectDialog.AddressSelectListener addressSelectListener = new AddressSelectDialog.AddressSelectListener() {
        @Override
        public void onAddressSelected(int position) {
            // position refers to the level currently in addressData, because showAddress replaces
            // it before showing the dialog.
            AddressInfo addressInfo = addressData.getResultData().get(position);
            if (addressInfo.getHasChild().equals("Y")) {
                //有子数据，则发出请求，继续获取下级列表
                presenter.queryAddress(addressInfo.getAddressId());
            } else {
                //显示选中数据
                etAddressNew.setText(addressInfo.getAddressName());
                // The area code shown here is what validateInput later reads as newAddrStand.
                tvCoucodeNew.setText(addressInfo.getAddressId());
                addressDialog.dismissDialog();
            }
        }
    };
    /**
     * Error code 0 means the fix succeeded. On a failure only the label changes; any earlier fix
     * and locationReady stay as they were.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    location = aMapLocation;
                    locationReady = true;
                    //显示定位地址
                    tvPosNow.setText(aMapLocation.getAddress());
                    // The detail field is filled from the fix only while it is empty, so text the
                    // user typed is never overwritten.
                    if (etDetailAddress.getText().length() <= 0) {
                        etDetailAddress.setText(aMapLocation.getAddress());
                    }
                } else {
                    tvPosNow.setText("\u5730\u5740\u83b7\u53d6\u5931\u8d25");
                }
            }
        }
    };
}
