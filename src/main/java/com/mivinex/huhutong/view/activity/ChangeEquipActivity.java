/*
 * Shows the current customer's equipment details and lets the operator say whether an external
 * phone is attached, sending that choice through the add-user presenter. initView attaches the
 * presenter. initData loads the customer record from the App singleton and fills the read-only
 * fields. A commit click runs checkExternalPhone, which validates the input and calls buildRequest
 * to fill userAddInfoList and addUserViewBean before presenter.addUsers receives them. The
 * presenter answers through showEquipChange, which reports a statistics event and closes the
 * screen, and onDestroy detaches the presenter.
 */
package com.mivinex.huhutong.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.adduser.AddUserContract;
import com.mivinex.huhutong.adduser.AddUserPresenterImpl;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.ChangeEquipViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeEquipActivity extends BaseActivity implements AddUserContract.AddUserView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_ins_address)
    TextView tvInsAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cell_phone)
    TextView tvCellPhone;
    @BindView(R.id.rb_true)
    RadioButton rbTrue;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    @BindView(R.id.rg_change)
    RadioGroup rgChange;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_box_card_num)
    TextView tvBoxCardNum;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Attached in initView, then detached and cleared in onDestroy.
     */
    private AddUserContract.AddUserPresenter presenter;
    /**
     * Customer record read once in initData; when it is null no fields are filled and every commit
     * is refused.
     */
    private UserInfoViewBean.InfoViewBean infoViewBean;
    /**
     * Read from etPhone only while the yes radio button is checked.
     */
    private String externalPhone;
    /**
     * Both request parts are rebuilt by buildRequest on each successful check and are read by
     * onClick right after it.
     */
    private List<AddUserInfo.userAddInfoBean> userAddInfoList;
    private AddUserViewBean addUserViewBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_equip;
    }

    @Override
    protected void initView() {
        presenter = new AddUserPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("更改设备信息", R.drawable.icon_info_title, true);
        infoViewBean = App.getInstance().getUserInfo().getInfoViewBean();
        if (infoViewBean != null) {
            showInfo();
        }
    }

    private void showInfo() {
        // Box and card resource details come from the same customer record, and both must be
        // present for the setText calls below.
        ResInfoListViewBean boxInfo = infoViewBean.getBoxInfo();
        ResInfoListViewBean cardInfo = infoViewBean.getCardInfo();
        tvUserName.setText(infoViewBean.getCustName());
        tvInsAddress.setText(infoViewBean.getAddress());
        tvPhone.setText(infoViewBean.getCusPhone());
        tvCellPhone.setText(infoViewBean.getContactPhone());
        tvBoxNum.setText(boxInfo.getResNo());
        tvBoxType.setText(boxInfo.getResTypeName());
        tvBoxCardNum.setText(boxInfo.getResAddNo());
        tvCardNum.setText(cardInfo.getResNo());
        // The phone input row is shown only while the yes option is checked; any other checked id,
        // including none, hides it.
        rgChange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_true) {
                    layoutPhone.setVisibility(View.VISIBLE);
                } else {
                    layoutPhone.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showEquipChange(ChangeEquipViewBean changeEquipViewBean) {
        // The statistics event carries an empty resType value.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("resType", "");
        StatisticsUtils.reportStatistics("changeTvBoxInfo", eventMap);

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
                // Nothing is sent when validation fails; checkExternalPhone has already shown the
                // reason as a toast.
                if (checkExternalPhone()) {
                    presenter.addUsers(userAddInfoList, addUserViewBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查输入
     */
    private boolean checkExternalPhone() {
        // The phone is validated only when yes is checked: an empty entry, or one that fails
        // isMobilePhone, stops the commit. With the other option chosen the input is not read.
        if (rgChange.getCheckedRadioButtonId() == R.id.rb_true) {
            externalPhone = etPhone.getText().toString();
            if (externalPhone.isEmpty()) {
                ToastUtils.showShortToastSafe("外接电话不能为空");
                return false;
            } else if (!StringUtils.isMobilePhone(externalPhone)) {
                ToastUtils.showShortToastSafe("外接电话不合法");
                return false;
            }
        }
        // Checked after the phone, so a phone error is reported first; buildRequest reads
        // infoViewBean and needs it non-null.
        if (infoViewBean == null) {
            ToastUtils.showShortToastSafe("用户信息为空，请重新进入获取！");
            return false;
        }
        buildRequest();
        return true;
    }

    /**
     * 构建请求
     */
    private void buildRequest() {
        // A new list is built each time, so repeated commits never pile up entries.
        userAddInfoList = new ArrayList<>();
        // The first entry records the choice as "1" for the yes option and "0" otherwise, with its
        // label as the other value.
        AddUserInfo.userAddInfoBean userAddInfoBeanIsCall = new AddUserInfo.userAddInfoBean();
        userAddInfoBeanIsCall.setFieldCode("100006");
        userAddInfoBeanIsCall.setFieldValue(rgChange.getCheckedRadioButtonId() == R.id.rb_true ? "1" : "0");
        userAddInfoBeanIsCall.setOtherValue("是否外接");
        userAddInfoList.add(userAddInfoBeanIsCall);

        AddUserInfo.userAddInfoBean userAddInfoBeanExtPhone = new AddUserInfo.userAddInfoBean();
        // Field code 100001 carries the phone number that checkExternalPhone read and checked for 是.
        userAddInfoBeanExtPhone.setFieldCode("100001");
        userAddInfoBeanExtPhone.setFieldValue(externalPhone);
        userAddInfoBeanExtPhone.setOtherValue("外接电话");
        userAddInfoList.add(userAddInfoBeanExtPhone);

        // Only the customer id and ID number identify the customer in the request; the list
        // entries above carry the change itself.
        addUserViewBean = new AddUserViewBean();
        addUserViewBean.setCustId(infoViewBean.getCustId());
        addUserViewBean.setIdNo(infoViewBean.getIdNo());
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run even when no presenter is attached.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
