/*
 * Screen for opening an account for a set-top box: the user types or scans a 16-character serial,
 * has it checked by the presenter, fills in the customer and address fields and submits. Requests
 * go out from initData and the click handler, and results come back through the UserProfileView
 * callbacks, which set the state that commit depends on: the verified card, the address list and
 * the station list. Commit needs the function code "2191", a verified card whose serial still
 * matches the one looked up, a location fix and valid input. Only then is a BdAddUserInfo built
 * and bindUser called. On success, showUserInfo reports statistics and opens a user info screen.
 */
package com.mivinex.huhutong.view.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.model.AmapLocationHelper;
import com.mivinex.huhutong.presenter.BusinessPresenter;
import com.mivinex.huhutong.presenter.UserProfileContract;
import com.mivinex.huhutong.util.MaskTransformationMethod;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.AddressInfo;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BdAddUserInfo;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.AddressSelectDialog;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.mivinex.huhutong.view.widget.HidekeyboardEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BdAddUserActivity extends BaseActivity implements UserProfileContract.UserProfileView {

    @BindView(R.id.btn_back)
    Button btnBack;

    @BindView(R.id.btn_box_card_num)
    Button btnBoxCardNum;

    @BindView(R.id.et_box_card_num)
    ClearEditText etBoxCardNum;

    @BindView(R.id.iv_code)
    ImageView ivCode;

    @BindView(R.id.edit_code)
    EditText editCode;

    @BindView(R.id.et_user_name)
    ClearEditText etUserName;

    @BindView(R.id.et_user_ctphone)
    ClearEditText etUserCtphone;

    @BindView(R.id.btn_auth_num)
    Button btnAuthNum;

    @BindView(R.id.et_phone)
    ClearEditText etPhone;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.et_ins_address)
    ClearEditText etInsAddress;

    @BindView(R.id.btn_switch)
    Button btnSwitch;

    @BindView(R.id.et_detail_address)
    ClearEditText etDetailAddress;

    @BindView(R.id.tv_pos)
    TextView tvPos;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.et_zipcode)
    ClearEditText etZipcode;

    @BindView(R.id.tv_cou_code)
    TextView tvCouCode;

    @BindView(R.id.layout_more)
    LinearLayout layoutMore;

    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;

    @BindView(R.id.tv_box_type)
    TextView tvBoxType;

    @BindView(R.id.et_remark)
    ClearEditText etRemark;

    @BindView(R.id.et_birthday)
    HidekeyboardEditText etBirthday;

    @BindView(R.id.et_address)
    ClearEditText etAddress;

    @BindView(R.id.rb_true)
    RadioButton rbTrue;

    @BindView(R.id.rb_false)
    RadioButton rbFalse;

    @BindView(R.id.rg_isCall)
    RadioGroup rgIsCall;

    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;

    @BindView(R.id.et_add_phone)
    ClearEditText etAddPhone;

    @BindView(R.id.layout_install_time)
    LinearLayout layoutInstallTime;

    @BindView(R.id.et_install_time)
    HidekeyboardEditText etInstallTime;

    private UserProfileContract.UserProfilePresenterBase presenter;

    /**
     * Set by showCard and read by buildAddUserInfo for the single resource entry; commit is
     * blocked until it is set.
     */
    private CardViewBean cardInfo;
    private BdAddUserInfo addUserInfo;
    /**
     * Recomputed from the input field, upper-cased and trimmed, by both checkCardSerial and
     * validateInput.
     */
    private String cardSerial;
    private String authCode;
    private String custName;
    private String userCtPhone;
    private String homePhone;
    private String insAddress;
    private String detailAddress;
    private String remark;
    private String zipCode;
    private String address;
    private String addrCode;
    private String installPhone;
    private String birthday;
    /**
     * Set true only on a successful fix and never reset, so a later failed fix keeps the last good
     * location usable.
     */
    private boolean hasLocation;
    /**
     * Cleared whenever a lookup is started, even one that fails the length check, and set again
     * only by showCard.
     */
    private boolean cardVerified;
    /** The serial of the last lookup; commit needs the field to still hold it. */
    private String checkedSerial;
    private AddressViewBean addressData;
    /**
     * Taken once when the activity is created, so both pickers open at that moment's date and
     * time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * The picker dialogs are created on the first tap and reused on later taps.
     */
    private DatePickerDialog birthdayDialog = null;
    private DatePickerDialog installTimeDialog = null;
    private AddressSelectDialog addressPicker = null;
    private AMapLocation location;
    /**
     * Null until showStations runs; showUserInfo then reports "[]" in its place.
     */
    private JSONArray signalStations;

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
            // The install phone and install time rows are shown only while rb_true is checked.
            layoutPhone.setVisibility(checkedId == R.id.rb_true ? View.VISIBLE : View.GONE);
            layoutInstallTime.setVisibility(checkedId == R.id.rb_true ? View.VISIBLE : View.GONE);
        }
    };

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (null != location) {

                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    BdAddUserActivity.this.location = location;
                    hasLocation = true;
                    tvPos.setText(location.getAddress());
                    // Fills the detail address only when it is empty, so text the user has typed
                    // is never overwritten by a fix.
                    if (etDetailAddress.getText().length() <= 0) {
                        etDetailAddress.setText(location.getAddress());
                    }
                } else {
                    //定位失败
                    tvPos.setText("地址获取失败");
                }
            }
        }
    };

    private HidekeyboardEditText.OnBirthdayClickListener birthdayClickListener = new HidekeyboardEditText.OnBirthdayClickListener() {
        @Override
        public void onBirthdayClick() {
            if (birthdayDialog == null) {
                birthdayDialog = new DatePickerDialog(BdAddUserActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Formats the date as year plus two-digit month and day with no
                        // separators; the picker's month is zero-based, so month index 2 with day
                        // 5 gives "0305" after the year. The year is not padded.
                        etBirthday.setText(String.valueOf(year) + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + (day < 10 ? "0" + day : day));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
            birthdayDialog.show();
        }
    };

    private HidekeyboardEditText.OnBirthdayClickListener installTimeClickListener = new HidekeyboardEditText.OnBirthdayClickListener() {
        @Override
        public void onBirthdayClick() {
            if (installTimeDialog == null) {
                installTimeDialog = new DatePickerDialog(BdAddUserActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, final int year, final int month, final int day) {
                        // Picking the date opens a 24-hour time picker, and the field is filled
                        // only when a time is set, as "year-MM-dd HH:mm:00" with seconds always
                        // zero.
                        new TimePickerDialog(BdAddUserActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                etInstallTime.setText(year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day) + " " +
                                        (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":00");
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
            installTimeDialog.show();
        }
    };

    private AddressSelectDialog.AddressSelectListener addressSelectListener = new AddressSelectDialog.AddressSelectListener() {
        @Override
        public void onAddressSelected(int position) {
            // The position indexes the list last passed to showAddress. An entry with children
            // loads the next level, which comes back through showAddress into the same dialog. A
            // leaf fills the address and closes the dialog.
            AddressInfo addressInfo = addressData.getResultData().get(position);
            if (addressInfo.getHasChild().equals("Y")) {
                presenter.loadAddress(addressInfo.getAddressId());
            } else {
                etInsAddress.setText(addressInfo.getAddressName());
                // The address id shown here is read back as addrCode and sent as the standard
                // address code.
                tvCouCode.setText(addressInfo.getAddressId());
                addressPicker.dismissDialog();
            }
        }
    };

    @OnClick({R.id.btn_back, R.id.btn_box_card_num, R.id.btn_auth_num, R.id.iv_code,
            R.id.btn_switch, R.id.btn_commit, R.id.tv_pos, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pos:
                tvPos.setText("地址重新获取中...");
                AmapLocationHelper.getInstance().restartLocation(locationListener);
                break;
            case R.id.btn_box_card_num: {
                Intent intent = new Intent(this, CustomScanActivity.class);
                // Request code 10009 selects the branch in onActivityResult that accepts scan
                // content with or without commas.
                intent.putExtra("search_type", 10009);
                startActivityForResult(intent, 10009);
                break;
            }
            case R.id.btn_auth_num:
                if (checkCardSerial()) {
                    // Records the serial being looked up, so that validateInput can reject a
                    // commit after the field has been edited since the check.
                    checkedSerial = cardSerial;
                    presenter.loadCard(cardSerial);
                }
                break;
            case R.id.btn_switch:
                // Starts the address drill-down with the id "*"; each selected level is then
                // loaded by its own id.
                presenter.loadAddress("*");
                break;
            case R.id.tv_more:
                layoutMore.setVisibility(layoutMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Reads the visibility after toggling it, so the label reads "收起" while the extra
                // fields are open.
                tvMore.setText(layoutMore.getVisibility() == View.VISIBLE ? "收起" : "更多");
                break;
            case R.id.iv_code:
                presenter.loadAuthCode(session.getRandomKey());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                // The permission check runs first, and validateInput builds addUserInfo as a side
                // effect, so the payload is rebuilt only when both pass.
                if (checkOpenAccountPermission() && validateInput())
                    presenter.bindUser(addUserInfo, cardSerial);
                break;
            default:
                break;
        }
    }

    /**
     * 验证开户权限
     */
    private boolean checkOpenAccountPermission() {
        // Returns on the first entry with code "2191"; an empty function list falls through to the
        // toast and false.
        for (FunctionListViewBean bean : session.getFunctionList()) {
            if (bean.getFunctionCode().equals("2191")) return true;
        }
        ToastUtils.showShortToastSafe("未拥有开户权限");
        return false;
    }

    private boolean checkCardSerial() {
        // Clears verification before validating, so a failed or pending lookup leaves the card
        // unverified until showCard arrives.
        cardVerified = false;
        // Upper-cases before trimming, and only the trimmed length must be exactly 16; for
        // example, " abcd1234abcd1234 " passes as "ABCD1234ABCD1234".
        cardSerial = etBoxCardNum.getText().toString().toUpperCase().trim();
        if (cardSerial.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入机顶盒加密序列号！");
        } else if (cardSerial.length() != 16) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号位数错误，请重新输入！");
        } else {
            return true;
        }
        return false;
    }

    private boolean validateInput() {
        // Every field is read fresh on each commit. The checks then run in order, and the first
        // failure shows its toast and returns false.
        cardSerial = etBoxCardNum.getText().toString().toUpperCase().trim();
        custName = etUserName.getText().toString();
        userCtPhone = etUserCtphone.getText().toString();
        homePhone = etPhone.getText().toString();
        insAddress = etInsAddress.getText().toString();
        detailAddress = etDetailAddress.getText().toString();
        authCode = editCode.getText().toString();
        remark = etRemark.getText().toString();
        zipCode = etZipcode.getText().toString();
        birthday = etBirthday.getText().toString();
        address = etAddress.getText().toString();
        addrCode = tvCouCode.getText().toString();
        installPhone = etAddPhone.getText().toString();

        if (cardSerial.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入机顶盒加密序列号！");
        } else if (cardSerial.length() != 16) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号位数错误，请重新输入！");
        } else if (!cardVerified || !cardSerial.equals(checkedSerial)) {
            ToastUtils.showShortToastSafe("请校验通过后再提交！");
        } else if (custName.isEmpty()) {
            ToastUtils.showShortToastSafe("客户姓名不能为空");
        } else if (!StringUtils.isChineseOnly(custName)) {
            ToastUtils.showShortToastSafe("姓名只能为汉字和英文点号");
        } else if (userCtPhone.isEmpty()) {
            ToastUtils.showShortToastSafe("移动电话不能为空");
        } else if (!StringUtils.isMobilePhone(userCtPhone)) {
            ToastUtils.showShortToastSafe("移动电话不合法");
        } else if (insAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("安装地址不能为空");
        } else if (detailAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("详细地址不能为空");
        } else if (!homePhone.isEmpty() && !StringUtils.isPhoneNumber(homePhone)) {
            ToastUtils.showShortToastSafe("固定电话不合法");
        } else if (StringUtils.containsSpecialChar(detailAddress)) {
            ToastUtils.showShortToastSafe("地址不能包含特殊符号（`~!@%#$^&*?）");
        } else if (!zipCode.isEmpty() && !StringUtils.isSixDigits(zipCode)) {
            ToastUtils.showShortToastSafe("邮政编码不合法");
        } else if (authCode.isEmpty()) {
            ToastUtils.showShortToastSafe("验证码不能为空");
        } else if (!hasLocation) {
            ToastUtils.showShortToastSafe("地址未获取");
        } else {
            buildAddUserInfo();
            return true;
        }
        return false;
    }

    private void buildAddUserInfo() {
        // Relies on validateInput having confirmed a location fix and a verified card, since
        // location and cardInfo are dereferenced without null checks.
        addUserInfo = new BdAddUserInfo();
        addUserInfo.setOpCode("m210"); //操作代码
        addUserInfo.setOpAccept(StringUtils.shortTimestamp()); //操作流水号
        addUserInfo.setSmCode("d5"); // 业务种类
        addUserInfo.setNewCustFlag("Y"); // 新客户标识
        addUserInfo.setLongitude(Double.toString(location.getLongitude())); //	GPS经度
        addUserInfo.setLatitude(Double.toString(location.getLatitude())); //	GPS纬度

        BdAddUserInfo.CustInfoBean custInfoBean = new BdAddUserInfo.CustInfoBean();
        custInfoBean.setCustId(""); //	客户id
        custInfoBean.setCustName(custName); //客户姓名
        custInfoBean.setContactPhone(userCtPhone); //移动电话
        custInfoBean.setCustAttr("00"); //客户属性
        custInfoBean.setOwnerType("N");
        custInfoBean.setOwnerGrade("1"); //客户级别
        custInfoBean.setBirthday(birthday);

        custInfoBean.setCustHomephone(homePhone); //固定电话
        custInfoBean.setContactAddress(address); //联系地址
        custInfoBean.setContactPost(zipCode); // 邮政编码

        addUserInfo.setCustInfo(custInfoBean);

        addUserInfo.setNewAddrFlag("Y"); //新地址标识
        BdAddUserInfo.CustAddrInfoBean custAddrInfoBean = new BdAddUserInfo.CustAddrInfoBean();
        custAddrInfoBean.setTerminalNo(""); //用户编号
        custAddrInfoBean.setAddrStand(addrCode); //标准地址编码
        custAddrInfoBean.setAddrMsg(detailAddress); //用户详细地址
        addUserInfo.setCustAddrInfo(custAddrInfoBean);

        addUserInfo.setUserNote(remark);//	业务帐单提示
        addUserInfo.setRandomWord(authCode);//随机字符串

        ArrayList<BdAddUserInfo.ResListBean> list = new ArrayList<>();
        BdAddUserInfo.ResListBean resListBean = new BdAddUserInfo.ResListBean();
        // The resource list always holds one entry, copied from the verified card.
        resListBean.setSocId(cardInfo.getSocId());
        resListBean.setResType(cardInfo.getResType());
        resListBean.setResNo(cardInfo.getResNo());
        resListBean.setHsmId(cardInfo.getHsmId());
        list.add(resListBean);
        addUserInfo.setResList(list);

        List<BdAddUserInfo.userAddInfoBean> userInfoBeanList = new ArrayList<>();
        BdAddUserInfo.userAddInfoBean userAddInfoBeanOutComm = new BdAddUserInfo.userAddInfoBean();
        userAddInfoBeanOutComm.setFieldCode("100061");
        // Sends "1" when rb_true is checked and "0" otherwise. The install phone below is sent as
        // read, even while its row is hidden.
        userAddInfoBeanOutComm.setFieldValue(rgIsCall.getCheckedRadioButtonId() == R.id.rb_true ? "1" : "0");
        userAddInfoBeanOutComm.setOtherValue("外接通讯模块");
        BdAddUserInfo.userAddInfoBean userAddInfoBeanInstallPhone = new BdAddUserInfo.userAddInfoBean();
        userAddInfoBeanInstallPhone.setFieldCode("100002");
        userAddInfoBeanInstallPhone.setFieldValue(installPhone);
        userAddInfoBeanInstallPhone.setOtherValue("安装人员电话");
        userInfoBeanList.add(userAddInfoBeanOutComm);
        userInfoBeanList.add(userAddInfoBeanInstallPhone);
        addUserInfo.setUserAddInfoList(userInfoBeanList);
        List<BdAddUserInfo.UserLocationInfo> userLocationInfoList = new ArrayList<>();
        BdAddUserInfo.UserLocationInfo userLocationInfo = new BdAddUserInfo.UserLocationInfo();
        userLocationInfo.setInstallType("0");
        userLocationInfoList.add(userLocationInfo);
        addUserInfo.setUserLocationInfo(userLocationInfoList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the presenter created in initView. The serial field is masked, both date fields get
        // their picker listeners, and location updates start.
        showTitle("新增用户", true);

        etBoxCardNum.setTransformationMethod(new MaskTransformationMethod());
        etBirthday.setOnBirthdayClickListener(birthdayClickListener);
        etInstallTime.setOnBirthdayClickListener(installTimeClickListener);
        //初始化定位
        AmapLocationHelper.getInstance().startLocation(locationListener);

        rgIsCall.setOnCheckedChangeListener(checkedChangeListener);
        // The captcha and the cell stations (loadStations) are requested at startup, before any
        // input.
        presenter.loadAuthCode(session.getRandomKey());
        presenter.loadStations();
    }

    @Override
    public void showAddress(AddressViewBean addressData) {
        // Replaces the stored list on each level, so the positions in addressSelectListener always
        // refer to the level currently shown.
        this.addressData = addressData;
        if (addressPicker == null)
            addressPicker = new AddressSelectDialog(this, addressSelectListener);

        addressPicker.setAddresses(addressData.getResultData());
        addressPicker.showDialog();
    }

    @Override
    public void showAuthCode(AuthCodeViewBean authCode) {
        ivCode.setImageBitmap(authCode.getBitmap());
    }

    @Override
    public void showCard(CardViewBean card) {
        cardInfo = card;
        // Marks the card as verified without comparing serials; validateInput does that comparison
        // against checkedSerial.
        cardVerified = true;
        tvBoxNum.setText(card.getResNo());
        tvBoxType.setText(card.getResTypeName());
    }

    @Override
    public void showUserInfo(UserInfoViewBean userInfo) {
        HashMap<String, String> dataMap = new HashMap<>();
        // The location is non-null here only because commit required a fix before bindUser was
        // called.
        dataMap.put("longitude", String.valueOf(location.getLongitude()));
        dataMap.put("latitude", String.valueOf(location.getLatitude()));
        dataMap.put("address", location.getAddress());
        dataMap.put("signalStation", signalStations == null ? "[]" : signalStations.toString());
        dataMap.put("resType", "BD");
        StatisticsUtils.reportStatistics("openAccount", dataMap);

        App.getInstance().setUserInfo(userInfo);
        // Stores the user globally, opens the BD or standard info screen depending on the user,
        // and closes this screen.
        startActivity(new Intent(this, userInfo.isBd() ? BdUserInfoActivity.class : UserInfoActivity.class));
        finish();

    }

    @Override
    public void showStations(List<StationViewBean> stationViewBeanList) {
        // Replaces any earlier array. Each station becomes an object with lac, cid and signal, and
        // the signal is stored as a string.
        signalStations = new JSONArray();
        try {
            for (StationViewBean station : stationViewBeanList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lac", station.getLac());
                jsonObject.put("cid", station.getCid());
                jsonObject.put("signal", String.valueOf(station.getSignal()));
                signalStations.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_add_user;
    }

    @Override
    protected void initView() {
        presenter = new BusinessPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and drops it, then destroys the location helper after the
        // superclass has run.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
        AmapLocationHelper.getInstance().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; every other result goes straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10006: {
                    // Passes the library's own request code so the parser accepts the result
                    // regardless of this screen's codes. Code 10006 takes the first part only when
                    // the content has a comma; for example, "X,Y" sets "X".
                    IntentResult result = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                    if (result != null && result.getContents() != null) {
                        String[] datas = result.getContents().split(",");
                        if (datas.length > 1) {
                            etBoxCardNum.setText(datas[0]);
                        }
                    }
                    break;
                }
                case 10009: {
                    IntentResult result = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                    if (result != null && result.getContents() != null) {
                        String[] datas = result.getContents().split(",");
                        if (datas.length > 1) {
                            // Comma-separated content keeps its first part; content without a
                            // comma is used whole.
                            etBoxCardNum.setText(datas[0]);
                        } else {
                            etBoxCardNum.setText(result.getContents());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
