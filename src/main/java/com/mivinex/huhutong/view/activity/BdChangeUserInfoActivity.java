/*
 * Lets the user edit a customer's name, birthday, phones, address and postal code, then submits
 * the changes through a presenter. initData fills the form from the cached BD info held by App and
 * attaches a birthday tap handler that opens a date picker. On commit, checkInput copies the form
 * into fields, validates them and builds the request, and only then is presenter.changeUserInfo
 * called. When the presenter reports success through showChangeUserInfo, the same captured values
 * are written back into the cached info object, a statistics event is sent and the screen closes.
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
import com.mivinex.huhutong.userinfo.ChangeUserInfoContract;
import com.mivinex.huhutong.userinfo.ChangeUserInfoPresenterImpl;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.ChangeUserInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.mivinex.huhutong.view.widget.HidekeyboardEditText;

import java.util.Calendar;
import java.util.HashMap;

public class BdChangeUserInfoActivity extends BaseActivity
        implements ChangeUserInfoContract.ChangeUserInfoView {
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
    private ChangeUserInfoContract.ChangeUserInfoPresenter presenter;
    private UserInfoViewBean.BdInfoViewBean bdInfo;
    /**
     * Snapshot of the form taken by checkInput. Both the request and the write-back after success
     * read it, so the cached info gets the values as they were submitted, not later edits.
     */
    private String name, phone, cellPhone, address, zipcode, birthday;
    private ChangeUserInfo requestInfo;
    /**
     * Taken when the activity is created and read only when the dialog is first built, so the
     * picker opens on that day, not on the birthday already shown.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Built on first use and then reused, so a reopened dialog shows the date picked last time.
     */
    private DatePickerDialog datePickerDialog = null;
    private HidekeyboardEditText.OnBirthdayClickListener birthdayClickListener = new HidekeyboardEditText.OnBirthdayClickListener() {
        @Override
        public void onBirthdayClick() {
            showDatePicker();
        }
    };

    private void showInfo() {
        etUserName.setText(bdInfo.getCustName());
        etBirthday.setText(bdInfo.getBirthday());
        etUserPhone.setText(bdInfo.getCusPhone());
        etUserCellPhone.setText(bdInfo.getContactPhone());
        etUserAddress.setText(bdInfo.getContactAddress());
        etUserZipcode.setText(bdInfo.getContactPost());
        // This listener is the only way to reach the date picker, and showInfo runs only when
        // bdInfo is present.
        etBirthday.setOnBirthdayClickListener(birthdayClickListener);
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog
                    .OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // DatePicker months start at 0, so one is added. Month and day are zero-padded
                    // and joined to the year with no separators: year 1990, month 2, day 5 gives
                    // 19900305.
                    etBirthday.setText(new StringBuilder()
                            .append(year)
                            .append(month + 1 < 10 ? "0" + (month + 1) : (month + 1))
                            .append(day < 10 ? "0" + day : day));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }

    /**
     * All six fields are read before any check, so buildRequest sees one consistent snapshot. The
     * checks run in order and only the first failure is shown as a toast. Name is required and
     * must pass isChineseOnly, and the landline is optional but must be valid if given. Mobile is
     * required and must be valid, the address must not contain special characters, and the postal
     * code is optional but must be valid if given. The method returns true only after the request
     * is built.
     */
    private boolean checkInput() {
        name = etUserName.getText().toString();
        phone = etUserPhone.getText().toString();
        cellPhone = etUserCellPhone.getText().toString();
        birthday = etBirthday.getText().toString();
        address = etUserAddress.getText().toString();
        zipcode = etUserZipcode.getText().toString();
        if (name.isEmpty()) {
            ToastUtils.showShortToastSafe("客户姓名不能为空");
        } else if (!StringUtils.isChineseOnly(name)) {
            ToastUtils.showShortToastSafe("客户姓名只能为汉字和英文点号");
        } else if (phone.length() > 0 && !StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showShortToastSafe("固定电话格式不合法");
        } else if (cellPhone.isEmpty()) {
            ToastUtils.showShortToastSafe("移动电话不能为空");
        } else if (!StringUtils.isMobilePhone(cellPhone)) {
            ToastUtils.showShortToastSafe("移动电话输入有误");
        } else if (StringUtils.containsSpecialChar(address)) {
            ToastUtils.showShortToastSafe("地址不能含有特殊字符");
        } else if (zipcode.length() > 0 && !StringUtils.isPostalCode(zipcode)) {
            ToastUtils.showShortToastSafe("邮编不合法");
        } else {
            buildRequest();
            return true;
        }
        return false;
    }

    private void buildRequest() {
        requestInfo = new ChangeUserInfo();
        requestInfo.setCustFlag("normal");
        // The landline box goes to custHomephone and the mobile box goes to contactPhone, matching
        // how showInfo filled those boxes from cusPhone and contactPhone.
        requestInfo.setCustId(bdInfo.getCustId());
        requestInfo.setCustName(name);
        requestInfo.setBirthday(birthday);
        requestInfo.setContactAddress(address);
        requestInfo.setContactPhone(cellPhone);
        requestInfo.setCustHomephone(phone);
        requestInfo.setContactPost(zipcode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("客户信息修改", R.drawable.icon_user_title, true);
        bdInfo = App.getInstance().getUserInfo().getBdInfoViewBean();
        if (bdInfo != null) {
            showInfo();
        }
    }

    @Override
    public void showChangeUserInfo(ChangeUserInfoViewBean changeUserInfoViewBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("resType", "BD");
        StatisticsUtils.reportStatistics("changeCustomerInfo", map);

        // Writes back the snapshot from checkInput, using the same getter and setter pairs that
        // showInfo read from.
        bdInfo.setCustName(name);
        bdInfo.setBirthday(birthday);
        bdInfo.setContactAddress(address);
        bdInfo.setContactPhone(cellPhone);
        bdInfo.setCusPhone(phone);
        bdInfo.setContactPost(zipcode);

        ToastUtils.showShortToastSafe("操作成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bd_user;
    }

    @Override
    protected void initView() {
        presenter = new ChangeUserInfoPresenterImpl();
        presenter.attachView(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                // A failed check has already shown its toast, so nothing is sent and requestInfo
                // keeps its previous value.
                if (checkInput()) {
                    presenter.changeUserInfo(requestInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before super.onDestroy; this step is skipped if
        // initView never created it.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        super.onDestroy();
    }
}
