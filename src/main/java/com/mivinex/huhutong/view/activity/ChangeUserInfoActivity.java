/*
 * Edits the current customer's contact details and submits them through the user-info presenter.
 * initData fills the inputs from the customer record held by App and hooks the birthday field to a
 * date picker that is built on first use. A commit click runs validateInput, which copies every
 * input into fields and checks them in a fixed order. On success it has buildRequest fill
 * changeUserInfo, and presenter.updateUserInfo then receives it. When the presenter reports
 * success through showUserInfoChange, the same field values are written back into the customer
 * record, a statistics event is sent and the screen closes.
 */
package com.mivinex.huhutong.view.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.userinfo2.UserInfoContract;
import com.mivinex.huhutong.userinfo2.UserInfoPresenterImpl;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.ChangeUserInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.mivinex.huhutong.view.widget.HidekeyboardEditText;

import java.util.Calendar;
import java.util.HashMap;

public class ChangeUserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView {
    @BindView(R.id.et_user_name)
    ClearEditText etUserName;
    @BindView(R.id.et_birthday)
    HidekeyboardEditText etBirthday;
    @BindView(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @BindView(R.id.et_user_cell_phone)
    ClearEditText etUserCellPhone;
    @BindView(R.id.et_user_address)
    ClearEditText etUserAddress;
    @BindView(R.id.et_user_zipcode)
    ClearEditText etUserZipcode;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private UserInfoContract.UserInfoPresenter presenter;
    /**
     * Read from App in initData; when it is null no inputs are filled and validateInput refuses
     * every commit.
     */
    private UserInfoViewBean.InfoViewBean infoViewBean;
    /**
     * These six fields hold the inputs last read by validateInput, and showUserInfoChange later
     * writes them into infoViewBean, so they must stay as sent until the answer arrives.
     */
    private String custName;
    private String custPhone;
    private String cellPhone;
    private String address;
    private String zipcode;
    private String birthday;
    private ChangeUserInfo changeUserInfo;
    /**
     * Captured when the activity is created and used only as the first date the picker shows.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Built on first use in showDatePicker and reused after that.
     */
    private DatePickerDialog datePickerDialog = null;
    //日期选择点击事件
    private HidekeyboardEditText.OnBirthdayClickListener birthdayClickListener = new HidekeyboardEditText.OnBirthdayClickListener() {
        @Override
        public void onBirthdayClick() {
            showDatePicker();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user;
    }

    @Override
    protected void initView() {
        presenter = new UserInfoPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("客户信息修改", R.drawable.icon_user_title, true);

        infoViewBean = App.getInstance().getUserInfo().getInfoViewBean();
        if (infoViewBean != null) {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        etUserName.setText(infoViewBean.getCustName());
        etBirthday.setText(infoViewBean.getBirthday());
        etUserPhone.setText(infoViewBean.getCusPhone());
        etUserCellPhone.setText(infoViewBean.getContactPhone());
        etUserAddress.setText(infoViewBean.getContactAddress());
        etUserZipcode.setText(infoViewBean.getContactPost());

        etBirthday.setOnBirthdayClickListener(birthdayClickListener);
    }

    @Override
    public void showUserInfoChange(ChangeUserInfoViewBean changeUserInfoViewBean) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("resType", "");
        StatisticsUtils.reportStatistics("changeCustomerInfo", eventMap);
        // Because the record is updated here, in the presenter's callback, and not at commit, it
        // stays unchanged until this method runs.
        infoViewBean.setCustName(custName);
        infoViewBean.setBirthday(birthday);
        infoViewBean.setContactAddress(address);
        infoViewBean.setContactPhone(cellPhone);
        infoViewBean.setCusPhone(custPhone);
        infoViewBean.setContactPost(zipcode);

        ToastUtils.showShortToastSafe("操作成功");
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                if (validateInput()) {
                    presenter.updateUserInfo(infoViewBean, changeUserInfo);
                }
                break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            // The initial date comes from calendar, the day the activity was created; once built,
            // the same dialog is shown again on later clicks.
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                // Months arrive zero-based, so 1 is added before padding: month index 2 and day 5
                // give 03 and 05 after the year.
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // 格式为 yyyyMMdd
                    etBirthday.setText(year + "" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "" + (day < 10 ? "0" + day : day));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }

    private boolean validateInput() {
        // All six inputs are read before any check, so the fields reflect this attempt even when
        // validation stops early.
        custName = etUserName.getText().toString();
        custPhone = etUserPhone.getText().toString();
        cellPhone = etUserCellPhone.getText().toString();
        birthday = etBirthday.getText().toString();
        address = etUserAddress.getText().toString();
        zipcode = etUserZipcode.getText().toString();

        // Checks run in order and stop at the first failure with a toast: record present, name
        // non-empty and passing isChineseOnly, fixed phone valid if given, mobile phone present
        // and valid, address free of special characters, zipcode valid if given. For example, an
        // empty fixed phone skips its check, while an empty mobile phone stops the commit.
        if (infoViewBean == null) {
            ToastUtils.showShortToastSafe("用户信息为空，请重新进入获取！");
            return false;
        } else if (custName.isEmpty()) {
            ToastUtils.showShortToastSafe("客户姓名不能为空");
            return false;
        } else if (!StringUtils.isChineseOnly(custName)) {
            ToastUtils.showShortToastSafe("客户姓名只能为汉字和英文点号");
            return false;
        } else if (custPhone.length() > 0 && !StringUtils.isPhoneNumber(custPhone)) {
            ToastUtils.showShortToastSafe("固定电话格式不合法");
            return false;
        } else if (cellPhone.isEmpty()) {
            ToastUtils.showShortToastSafe("移动电话不能为空");
            return false;
        } else if (!StringUtils.isMobilePhone(cellPhone)) {
            ToastUtils.showShortToastSafe("移动电话输入有误");
            return false;
        } else if (StringUtils.containsSpecialChar(address)) {
            ToastUtils.showShortToastSafe("地址不能含有特殊字符");
            return false;
        } else if (zipcode.length() > 0 && !StringUtils.isPostalCode(zipcode)) {
            ToastUtils.showShortToastSafe("邮编不合法");
            return false;
        }
        // buildRequest runs only after every check passes, so changeUserInfo holds validated
        // values when onClick sends it.
        buildRequest();
        return true;
    }

    private void buildRequest() {
        changeUserInfo = new ChangeUserInfo();
        // Every request sets the customer flag to normal and identifies the customer by the id
        // from the loaded record; the entered fixed phone goes into CustHomephone.
        changeUserInfo.setCustFlag("normal");
        changeUserInfo.setCustId(infoViewBean.getCustId());
        changeUserInfo.setCustName(custName);
        changeUserInfo.setBirthday(birthday);
        changeUserInfo.setContactAddress(address);
        changeUserInfo.setContactPhone(cellPhone);
        changeUserInfo.setCustHomephone(custPhone);
        changeUserInfo.setContactPost(zipcode);
    }

    @Override
    protected void onDestroy() {
        // Detached and cleared so the destroyed activity is no longer attached to the presenter;
        // the null check covers the case where no presenter exists.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
