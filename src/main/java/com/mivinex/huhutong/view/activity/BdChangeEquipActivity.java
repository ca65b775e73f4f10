/*
 * Shows a customer's current device details and lets the user say, with a yes/no radio choice,
 * whether an external communication module is present. initData takes the cached BD info from App
 * and fills the views. The commit button builds a one-field request plus the customer's id and ID
 * number and passes both to presenter.addUsers. When the presenter reports success through
 * showChangeEquip, the choice is written back into the cached info object, a statistics event is
 * sent and the screen closes. The presenter is attached in initView and detached in onDestroy.
 */
package com.mivinex.huhutong.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.user.ChangeEquipContract;
import com.mivinex.huhutong.presenter.user.ChangeEquipPresenter;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.ChangeEquipViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BdChangeEquipActivity extends BaseActivity
        implements ChangeEquipContract.ChangeEquipView {
    /**
     * Read from App in initData; showChangeEquip updates this object in place after a successful
     * submit.
     */
    private UserInfoViewBean.BdInfoViewBean bdInfo;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_soc)
    TextView tvSoc;
    @BindView(R.id.tv_hsm)
    TextView tvHsm;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_box_state)
    TextView tvBoxState;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_ins_address)
    TextView tvInsAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cell_phone)
    TextView tvCellPhone;
    @BindView(R.id.rg_change)
    RadioGroup rgChange;
    @BindView(R.id.rb_true)
    RadioButton rbTrue;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    private ChangeEquipContract.ChangeEquipPresenterBase presenter;
    /**
     * Rebuilt by buildRequest on every commit, then passed to presenter.addUsers together with
     * addUserBean.
     */
    private List<AddUserInfo.userAddInfoBean> userAddInfos;
    private AddUserViewBean addUserBean;

    private void showInfo() {
        tvUserName.setText(bdInfo.getCustName());
        tvInsAddress.setText(bdInfo.getAddress());
        tvPhone.setText(bdInfo.getCusPhone());
        tvCellPhone.setText(bdInfo.getContactPhone());
        tvSoc.setText(bdInfo.getBdInfo().getResNo());
        tvHsm.setText(bdInfo.getBdInfo().getHsmId());
        tvBoxType.setText(bdInfo.getBdInfo().getResTypeName());
        tvBoxNum.setText(bdInfo.getBdInfo().getResAddNo());
        tvBoxState.setText(bdInfo.getBdInfo().getResStatusName());

        // Only the exact text "是" checks rbTrue; any other stored value checks rbFalse, so exactly
        // one button starts checked.
        if (bdInfo.getUserLocationInfo().getOutComm().equals("是")) {
            rbTrue.setChecked(true);
            rbFalse.setChecked(false);
        } else {
            rbTrue.setChecked(false);
            rbFalse.setChecked(true);
        }
    }

    /**
     * A new list is made on every call, so repeated commits send one entry instead of piling up
     * entries. The field value is "1" when rb_true is checked and "0" in every other case.
     */
    private void buildRequest() {
        userAddInfos = new ArrayList<>();
        AddUserInfo.userAddInfoBean addBean = new AddUserInfo.userAddInfoBean();
        addBean.setFieldCode("100061");
        addBean.setFieldValue(rgChange.getCheckedRadioButtonId() == R.id.rb_true ? "1" : "0");
        addBean.setOtherValue("外界通讯模块");
        userAddInfos.add(addBean);

        addUserBean = new AddUserViewBean();
        addUserBean.setCustId(bdInfo.getCustId());
        addUserBean.setIdNo(bdInfo.getIdNo());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("更改设备信息", R.drawable.icon_info_title, true);
        bdInfo = App.getInstance().getUserInfo().getBdInfoViewBean();
        if (bdInfo != null) {
            showInfo();
        }
    }

    @Override
    public void showChangeEquip(ChangeEquipViewBean changeEquipViewBean) {
        // Stores the choice in the same text form that showInfo reads: a checked rbTrue gives "是",
        // otherwise "否".
        bdInfo.getUserLocationInfo().setOutComm(rbTrue.isChecked() ? "是" : "否");

        HashMap<String, String> map = new HashMap<>();
        map.put("resType", "BD");
        // Reports the event changeTvBoxInfo with resType set to BD.
        StatisticsUtils.reportStatistics("changeTvBoxInfo", map);
        ToastUtils.showShortToastSafe("操作成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bd_equip;
    }

    @Override
    protected void initView() {
        presenter = new ChangeEquipPresenter();
        presenter.attachView(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                buildRequest();
                presenter.addUsers(userAddInfos, addUserBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before super.onDestroy; the null check skips this
        // if initView never created it.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
