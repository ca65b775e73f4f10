/*
 * Runs the screen for opening a new subscriber account, gathering customer, address and device
 * data and submitting it through the business presenter. A card serial and a set-top box serial
 * are first checked by a chained lookup: loadCard answers in showCard, which starts loadBox, and
 * showBox marks the pair verified. Commit then checks the session's function list, re-reads and
 * validates every field, and builds an AddUserInfo request. The request also needs a device
 * location from the AMap listener and a verification code. A successful answer arrives in
 * showUserInfo, which reports statistics with the location and cell stations and moves on to
 * UserInfoActivity.
 */
package com.mivinex.huhutong.view.activity;

import android.app.DatePickerDialog;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.business.BusinessContract;
import com.mivinex.huhutong.business.BusinessPresenterImpl;
import com.mivinex.huhutong.model.AmapLocationHelper;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddressInfo;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BoxViewBean;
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

/**
 * 开户
 */
public class AddUserActivity extends BaseActivity implements BusinessContract.BusinessView {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    @BindView(R.id.rb_true)
    RadioButton rbTrue;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.et_card_num)
    ClearEditText etCardNum;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_ins_address)
    ClearEditText etInsAddress;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_user_name)
    ClearEditText etUserName;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.et_user_ctphone)
    ClearEditText etUserCtphone;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.et_detail_address)
    ClearEditText etDetailAddress;
    @BindView(R.id.btn_auth_num)
    Button btnAuthNum;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;

    /**
     * Created and attached in initView; every load call and every show callback goes through it,
     * and onDestroy detaches and clears it.
     */
    private BusinessContract.BusinessPresenter presenter;
    private String cardNum;
    private String customerName;
    private String contactPhone;
    private String installAddress;
    private String detailAddress;
    private String verifyCode;
    /**
     * Rebuilt by buildAddUserInfo on each commit that passes validation, and handed to
     * presenter.addUser.
     */
    private AddUserInfo addUserInfo;
    /**
     * Last successful fix from locationListener; buildAddUserInfo and showUserInfo read its
     * coordinates, which is why commit requires locationReady.
     */
    private AMapLocation location;
    /**
     * Filled by showBox and showCard from the lookup answers; buildAddUserInfo copies their
     * resource type and number into the request.
     */
    private BoxViewBean boxViewBean;
    private CardViewBean cardViewBean;
    @BindView(R.id.rg_isCall)
    RadioGroup rgIsCall;
    @BindView(R.id.et_add_phone)
    ClearEditText etAddPhone;

    /**
     * Set only on a successful fix and never cleared by a later failed one, so an earlier location
     * stays usable.
     */
    private boolean locationReady;
    private boolean authPassed;
    /** The card and box serials of the last lookup; commit needs the fields to still hold them. */
    private String authCardNum;
    private String authBoxCardNum;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.et_birthday)
    HidekeyboardEditText etBirthday;
    @BindView(R.id.et_address)
    ClearEditText etAddress;
    @BindView(R.id.tv_cou_code)
    TextView tvCouCode;
    @BindView(R.id.btn_switch)
    Button btnSwitch;
    @BindView(R.id.et_zipcode)
    ClearEditText etZipcode;
    @BindView(R.id.et_box_card_num)
    ClearEditText etBoxCardNum;
    @BindView(R.id.btn_card_num)
    Button btnCardNum;
    @BindView(R.id.btn_box_card_num)
    Button btnBoxCardNum;
    private String remark;
    private String zipcode;
    private String birthday;
    private String contactAddress;
    private String couCode;
    /**
     * Captured when the activity is created; the date picker opens on that day.
     */
    private Calendar calendar = Calendar.getInstance();
    private DatePickerDialog datePickerDialog = null;
    private AddressSelectDialog addressDialog = null;
    private AddressViewBean addressViewBean;
    private String boxCardNum;
    private String extPhone;
    private String homePhone;

    public AddUserActivity() {
    }

    /**
     * Walks the address tree one level per tap. A node whose hasChild is "Y" loads its children,
     * and showAddress swaps them into the same dialog. A leaf fills the install address and
     * tvCouCode, then closes the dialog.
     */
    private AddressSelectDialog.AddressSelectListener addressSelectListener =
            new AddressSelectDialog.AddressSelectListener() {
                @Override
                public void onAddressSelected(int position) {
                    // The position indexes the list held in addressViewBean, which showAddress
                    // replaces on each level, so it always matches the list the dialog shows.
                    AddressInfo addressInfo = addressViewBean.getResultData().get(position);
                    if (addressInfo.getHasChild().equals("Y")) {
                        presenter.loadAddress(addressInfo.getAddressId());
                    } else {
                        etInsAddress.setText(addressInfo.getAddressName());
                        // validateInput reads this text as couCode, and buildAddUserInfo sends it
                        // as the address standard.
                        tvCouCode.setText(addressInfo.getAddressId());
                        addressDialog.dismissDialog();
                    }
                }
            };

    /**
     * Shows the extension phone row only while rb_true is checked; buildAddUserInfo reads the same
     * group to send "1" or "0".
     */
    private RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            layoutPhone.setVisibility(i == R.id.rb_true ? View.VISIBLE : View.GONE);
        }
    };

    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;

    /**
     * Built by showStations; stays null if stations never arrive, and showUserInfo then reports
     * "[]".
     */
    private JSONArray stationsJson;

    private HidekeyboardEditText.OnBirthdayClickListener birthdayClickListener = new HidekeyboardEditText.OnBirthdayClickListener() {
        @Override
        public void onBirthdayClick() {
            showDatePicker();
        }
    };

    /**
     * The dialog is built once and reused, so later taps show the same instance. The picked date
     * is written as year, two-digit month, two-digit day with no separators. For monthOfYear 2 and
     * dayOfMonth 7 the zero-based month becomes 3, and "03" then "07" follow the year.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    etBirthday.setText(year + "" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1))
                            + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }

    /**
     * Grants commit only when the session's function list holds code "2191", the same string sent
     * as opCode. The first match returns true; an empty or non-matching list shows a toast and
     * returns false.
     */
    private boolean checkOpenPermission() {
        for (FunctionListViewBean b : session.getFunctionList()) {
            if (b.getFunctionCode().equals("2191")) {
                return true;
            }
        }
        ToastUtils.showShortToastSafe("未拥有开户权限");
        return false;
    }

    /**
     * Copies every input into its field first, because buildAddUserInfo reads those fields and not
     * the views. Checks run in a fixed order, and the first failure shows its own toast and
     * returns false. Home phone and zip code are only checked when not empty; birthday, remark,
     * contact address and the extension phone are not checked. The location check comes last
     * because buildAddUserInfo reads location.
     */
    private boolean validateInput() {
        cardNum = etCardNum.getText().toString();
        boxCardNum = etBoxCardNum.getText().toString();
        customerName = etUserName.getText().toString();
        contactPhone = etUserCtphone.getText().toString();
        homePhone = etPhone.getText().toString();
        installAddress = etInsAddress.getText().toString();
        detailAddress = etDetailAddress.getText().toString();
        verifyCode = editCode.getText().toString();
        remark = etRemark.getText().toString();
        zipcode = etZipcode.getText().toString();
        birthday = etBirthday.getText().toString();
        contactAddress = etAddress.getText().toString();
        couCode = tvCouCode.getText().toString();
        extPhone = etAddPhone.getText().toString();
        if (cardNum.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入加密卡序列号！");
            return false;
        }
        if (boxCardNum.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入机顶盒加密序列号！");
            return false;
        }
        // The card serial must have exactly 12 characters and the box serial exactly 11, and both
        // must pass isValidSerial. These are the same rules used in validateAuthInput.
        if (cardNum.length() != 12) {
            ToastUtils.showShortToastSafe("加密卡序列号位数错误，请重新输入！");
            return false;
        }
        if (boxCardNum.length() != 11) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号位数错误，请重新输入！");
            return false;
        }
        if (!StringUtils.isValidSerial(cardNum)) {
            ToastUtils.showShortToastSafe("加密卡序列号输入有误，请重新输入！");
            return false;
        }
        if (!StringUtils.isValidSerial(boxCardNum)) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号输入有误，请重新输入！");
            return false;
        }
        // authPassed becomes true only in updateResultViews, after both the card and the box
        // lookups have answered, and the serials must still be the ones looked up. It also guards
        // buildAddUserInfo, which reads cardViewBean and boxViewBean.
        if (!authPassed || !cardNum.equals(authCardNum) || !boxCardNum.equals(authBoxCardNum)) {
            ToastUtils.showShortToastSafe("请校验通过后再提交！");
            return false;
        }
        if (customerName.isEmpty()) {
            ToastUtils.showShortToastSafe("客户姓名不能为空");
            return false;
        }
        if (!StringUtils.isChineseOnly(customerName)) {
            ToastUtils.showShortToastSafe("姓名只能为汉字和英文点号");
            return false;
        }
        if (contactPhone.isEmpty()) {
            ToastUtils.showShortToastSafe("移动电话不能为空");
            return false;
        }
        if (!StringUtils.isMobilePhone(contactPhone)) {
            ToastUtils.showShortToastSafe("移动电话不合法");
            return false;
        }

        if (installAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("安装地址不能为空");
            return false;
        }
        if (detailAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("详细地址不能为空");
            return false;
        }
        // An empty home phone passes; a non-empty one must satisfy isPhoneNumber.
        if (!homePhone.isEmpty() && !StringUtils.isPhoneNumber(homePhone)) {
            ToastUtils.showShortToastSafe("固定电话不合法");
            return false;
        }
        if (StringUtils.containsSpecialChar(detailAddress)) {
            ToastUtils.showShortToastSafe("地址不能包含特殊符号（`~!@%#$^&*?）");
            return false;
        }
        if (!zipcode.isEmpty() && !StringUtils.isPostalCode(zipcode)) {
            ToastUtils.showShortToastSafe("邮政编码不合法");
            return false;
        }
        if (verifyCode.isEmpty()) {
            ToastUtils.showShortToastSafe("验证码不能为空");
            return false;
        }
        if (!locationReady) {
            ToastUtils.showShortToastSafe("地址未获取");
            return false;
        }
        // Reached only when every check passed, so cardViewBean, boxViewBean and location are all
        // set.
        buildAddUserInfo();
        return true;

    }

    /**
     * Request shape: a customer part, an address part with newAddrFlag "Y", and a resource list
     * that always holds the card first and then the box. The box alone carries resAddNo. Two extra
     * fields follow: the external-call choice and the extension phone, which is sent even when its
     * row is hidden.
     */
    private void buildAddUserInfo() {
        addUserInfo = new AddUserInfo();
        addUserInfo.setOpCode("2191");
        // Each built request gets a fresh opAccept from shortTimestamp.
        addUserInfo.setOpAccept(StringUtils.shortTimestamp());
        addUserInfo.setSmCode("d2");
        addUserInfo.setNewCustFlag("Y");
        addUserInfo.setLongitude(Double.toString(location.getLongitude()));
        addUserInfo.setLatitude(Double.toString(location.getLatitude()));
        AddUserInfo.CustInfoBean custInfoBean = new AddUserInfo.CustInfoBean();
        custInfoBean.setCustName(customerName);
        custInfoBean.setContactPhone(contactPhone);
        custInfoBean.setCustAttr("00");
        custInfoBean.setOwnerType("N");
        custInfoBean.setOwnerGrade("1");
        custInfoBean.setBirthday(birthday);
        custInfoBean.setCustHomephone(homePhone);
        custInfoBean.setContactAddress(contactAddress);
        custInfoBean.setContactPost(zipcode);
        addUserInfo.setCustInfo(custInfoBean);
        addUserInfo.setNewAddrFlag("Y");
        AddUserInfo.CustAddrInfoBean custAddrInfoBean = new AddUserInfo.CustAddrInfoBean();
        custAddrInfoBean.setAddrStand(couCode);
        custAddrInfoBean.setAddrMsg(detailAddress);
        addUserInfo.setCustAddrInfo(custAddrInfoBean);
        addUserInfo.setUserNote(remark);
        addUserInfo.setRandomWord(verifyCode);
        List<AddUserInfo.ResListBean> resListBeen = new ArrayList<>();
        AddUserInfo.ResListBean cardInfoResBean = new AddUserInfo.ResListBean();
        cardInfoResBean.setResType(cardViewBean.getResType());
        cardInfoResBean.setResNo(cardViewBean.getResNo());
        AddUserInfo.ResListBean boxInfoResBean = new AddUserInfo.ResListBean();
        boxInfoResBean.setResType(boxViewBean.getResType());
        boxInfoResBean.setResNo(boxViewBean.getResNo());
        boxInfoResBean.setResAddNo(boxViewBean.getResAddNo());
        resListBeen.add(cardInfoResBean);
        resListBeen.add(boxInfoResBean);
        addUserInfo.setResList(resListBeen);
        List<AddUserInfo.userAddInfoBean> userAddInfoBeen = new ArrayList<>();
        AddUserInfo.userAddInfoBean userAddInfoBeanIsCall = new AddUserInfo.userAddInfoBean();
        userAddInfoBeanIsCall.setFieldCode("100006");
        userAddInfoBeanIsCall.setFieldValue(rgIsCall.getCheckedRadioButtonId() == R.id.rb_true ? "1" : "0");
        userAddInfoBeanIsCall.setOtherValue("是否外接");
        AddUserInfo.userAddInfoBean userAddInfoBeanExtPhone = new AddUserInfo.userAddInfoBean();
        userAddInfoBeanExtPhone.setFieldCode("100001");
        userAddInfoBeanExtPhone.setFieldValue(extPhone);
        userAddInfoBeanExtPhone.setOtherValue("外接电话");
        userAddInfoBeen.add(userAddInfoBeanIsCall);
        userAddInfoBeen.add(userAddInfoBeanExtPhone);
        addUserInfo.setUserAddInfoList(userAddInfoBeen);
    }
    /**
     * Clears authPassed first, so any new lookup attempt, valid or not, cancels an earlier
     * verification until showBox runs again. Unlike validateInput, it trims both serials before
     * checking them. The length and isValidSerial rules match those in validateInput.
     */
    private boolean validateAuthInput() {
        authPassed = false;
        cardNum = etCardNum.getText().toString().trim();
        boxCardNum = etBoxCardNum.getText().toString().trim();
        if (cardNum.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入加密卡序列号！");
            return false;
        }
        if (boxCardNum.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入机顶盒加密序列号！");
            return false;
        }
        if (cardNum.length() != 12) {
            ToastUtils.showShortToastSafe("加密卡序列号位数错误，请重新输入！");
            return false;
        }
        if (boxCardNum.length() != 11) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号位数错误，请重新输入！");
            return false;
        }
        if (!StringUtils.isValidSerial(cardNum)) {
            ToastUtils.showShortToastSafe("加密卡序列号输入有误，请重新输入！");
            return false;
        }
        if (!StringUtils.isValidSerial(boxCardNum)) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号输入有误，请重新输入！");
            return false;
        }
        return true;
    }

    /**
     * Called only from showBox, after the card answer has been stored by showCard, so both beans
     * are set when authPassed turns true.
     */
    private void updateResultViews() {
        authPassed = true;
        tvCardType.setText(cardViewBean.getResTypeName());
        tvBoxNum.setText(boxViewBean.getResNo());
        tvBoxType.setText(boxViewBean.getResTypeName());
    }


    /**
     * An error code of 0 marks a successful fix. Success stores it, sets locationReady and shows
     * the address. It fills the detail address only when that field is empty, so typed text is
     * never overwritten. A failure only changes the label; a null callback is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    location = aMapLocation;
                    locationReady = true;
                    tvPos.setText(location.getAddress());
                    if (etDetailAddress.getText().length() <= 0) {
                        etDetailAddress.setText(location.getAddress());
                    }
                } else {
                    tvPos.setText("地址获取失败");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_user;
    }

    @Override
    protected void initView() {
        // The presenter exists only once this has run; initData uses it right away.
        presenter = new BusinessPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("新增用户", true);
        etBirthday.setOnBirthdayClickListener(birthdayClickListener);
        // Location updates go to locationListener; tapping tv_pos restarts them with the same
        // listener.
        AmapLocationHelper.getInstance().startLocation(locationListener);
        rgIsCall.setOnCheckedChangeListener(radioCheckListener);
        // The verification image is loaded with the session's random key; tapping iv_code repeats
        // this call.
        presenter.loadAuthCode(session.getRandomKey());
        // The stations loaded here are kept only for the statistics report in showUserInfo.
        presenter.loadStations();
    }

    /**
     * Only RESULT_OK results are handled, for the two scan requests started in onClick. Both cases
     * split the scanned text on commas. With two or more parts, the first goes to the box serial
     * and the second to the card serial, whichever button started the scan. For "X,Y", X fills
     * etBoxCardNum and Y fills etCardNum. A single part fills only the field the request was for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10007:
                    // The library's own REQUEST_CODE is passed in place of 10007, so parsing does
                    // not depend on the custom request code.
                    IntentResult scanBoxResult =
                            IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                    if (scanBoxResult != null && scanBoxResult.getContents() != null) {
                        String[] resultArr = scanBoxResult.getContents().split(",");
                        if (resultArr.length > 1) {
                            etBoxCardNum.setText(resultArr[0]);
                            etCardNum.setText(resultArr[1]);
                        } else {
                            etBoxCardNum.setText(scanBoxResult.getContents());
                        }
                    }
                    break;
                case 10006:
                    IntentResult scanCardResult =
                            IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                    if (scanCardResult != null && scanCardResult.getContents() != null) {
                        String[] resultArr = scanCardResult.getContents().split(",");
                        if (resultArr.length > 1) {
                            etBoxCardNum.setText(resultArr[0]);
                            etCardNum.setText(resultArr[1]);
                        } else {
                            etCardNum.setText(scanCardResult.getContents());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_pos, R.id.btn_commit, R.id.btn_back, R.id.btn_switch, R.id.iv_code,
            R.id.btn_auth_num, R.id.tv_more, R.id.btn_card_num, R.id.btn_box_card_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pos:
                tvPos.setText("地址重新获取中...");
                // The label is reset first; locationListener replaces it with the new address or
                // the failure text.
                AmapLocationHelper.getInstance().restartLocation(locationListener);
                break;
            case R.id.btn_card_num:
                Intent btnCardIntent = new Intent(this, CustomScanActivity.class);
                // The same number is used as the request code and as the search_type extra, and
                // onActivityResult tells the two scans apart by it.
                btnCardIntent.putExtra("search_type", 10006);
                startActivityForResult(btnCardIntent, 10006);
                break;
            case R.id.btn_box_card_num:
                Intent btnBoxCardIntent = new Intent(this, CustomScanActivity.class);
                btnBoxCardIntent.putExtra("search_type", 10007);
                startActivityForResult(btnBoxCardIntent, 10007);
                break;
            case R.id.btn_auth_num:
                // The serials are saved only after they pass, so validateInput can later demand
                // that the fields still hold the looked-up pair. Only the card is queried here;
                // showCard starts the box query.
                if (validateAuthInput()) {
                    authCardNum = cardNum;
                    authBoxCardNum = boxCardNum;
                    presenter.loadCard(cardNum);
                }
                break;
            case R.id.tv_more:
                // Toggles the extra fields, and the label follows the new state: "收起" when shown,
                // "更多" when hidden.
                layoutMore.setVisibility(layoutMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvMore.setText(layoutMore.getVisibility() == View.VISIBLE ? "收起" : "更多");
                break;
            case R.id.btn_switch:
                // "*" asks for the top level of the address tree; deeper levels come from
                // addressSelectListener.
                presenter.loadAddress("*");
                break;
            case R.id.iv_code:
                presenter.loadAuthCode(session.getRandomKey());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                // The permission check runs before validation, so a user without the function sees
                // no field errors.
                if (checkOpenPermission()) {
                    if (validateInput()) {
                        // cardNum here is the untrimmed text read by validateInput.
                        presenter.addUser(addUserInfo, cardNum);
                    }
                }
                break;
        }
    }

    @Override
    public void showAuthCode(AuthCodeViewBean authCodeViewBean) {
        ivCode.setImageBitmap(authCodeViewBean.getBitmap());
    }

    @Override
    public void showCard(CardViewBean cardViewBean) {
        AddUserActivity.this.cardViewBean = cardViewBean;
        // Uses the box serial saved by validateAuthInput, so the card answer always triggers the
        // box lookup for the same pair.
        presenter.loadBox(boxCardNum);
    }

    @Override
    public void showBox(BoxViewBean boxViewBean) {
        AddUserActivity.this.boxViewBean = boxViewBean;
        // This is the last link of the lookup chain and the only place verification succeeds.
        updateResultViews();
    }

    @Override
    public void showAddress(AddressViewBean addressViewBean) {
        this.addressViewBean = addressViewBean;
        // One dialog is kept and reused for every tree level, so each answer replaces its list
        // instead of opening a new dialog.
        if (addressDialog == null) {
            addressDialog = new AddressSelectDialog(this, addressSelectListener);
        }
        addressDialog.setAddresses(addressViewBean.getResultData());
        addressDialog.showDialog();
    }

    /**
     * Runs after a successful open. location is set here because commit required locationReady,
     * and stationsJson falls back to "[]". The reply is stored on the App instance before
     * UserInfoActivity starts, and this screen then finishes.
     */
    @Override
    public void showUserInfo(UserInfoViewBean userInfoViewBean) {
        HashMap<String, String> analysisMap = new HashMap<>();
        analysisMap.put("longitude", String.valueOf(location.getLongitude()));
        analysisMap.put("latitude", String.valueOf(location.getLatitude()));
        analysisMap.put("address", location.getAddress());
        String stations = stationsJson == null ? "[]" : stationsJson.toString();
        analysisMap.put("signalStation", stations);
        analysisMap.put("resType", "");
        StatisticsUtils.reportStatistics("openAccount", analysisMap);
        App.getInstance().setUserInfo(userInfoViewBean);
        startActivity(new Intent(AddUserActivity.this, UserInfoActivity.class));
        finish();
    }

    /**
     * Each station becomes an object with lac, cid and signal, with signal stored as a string. If
     * a put throws, the trace is printed and the array keeps the stations added before the
     * failure.
     */
    @Override
    public void showStations(List<StationViewBean> stations) {
        stationsJson = new JSONArray();
        try {
            for (StationViewBean s : stations) {
                JSONObject sj = new JSONObject();
                sj.put("lac", s.getLac());
                sj.put("cid", s.getCid());
                sj.put("signal", String.valueOf(s.getSignal()));
                stationsJson.put(sj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached before super.onDestroy, so presenter answers that arrive late do
        // not reach this screen. The location helper is destroyed after super.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
        AmapLocationHelper.getInstance().destroy();
    }
}
