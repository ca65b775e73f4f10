/*
 * Screen that shows the current account's details, fetches a target address and submits
 * changeStop. initData reads the cached user info, and when it is present showUserInfo fills the
 * current details and asks the presenter for the address. The result comes back through
 * showOldAddress into the "new" fields. On commit, checkNewAddress copies those fields into
 * newDetailAddress and newVillageCode before changeStop is sent, and a successful reply lands in
 * showStopChange, which reports statistics and closes the screen.
 */
package com.mivinex.huhutong.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.presenter.address2.AddressContract;
import com.mivinex.huhutong.presenter.address2.AddressPresenter;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StopChangeViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.HashMap;

/**
 * Shows the account's current details, fetches the target address through queryOldAddress, and
 * submits changeStop on commit.
 */
public class StopChangeActivity extends BaseActivity implements AddressContract.View {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_ins_address)
    TextView tvInsAddress;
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
    @BindView(R.id.tv_detal_address_old)
    TextView tvDetalAddressOld;
    @BindView(R.id.tv_address_new)
    TextView tvAddressNew;
    @BindView(R.id.tv_coucode_new)
    TextView tvCoucodeNew;
    @BindView(R.id.tv_detail_address_new)
    TextView tvDetailAddressNew;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private AddressContract.Presenter presenter;

    /**
     * Cached account details from App, null when none are stored; every later request reads its
     * ids from here.
     */
    private UserInfoViewBean.InfoViewBean infoBean;

    /**
     * Filled by checkNewAddress just before changeStop and passed to it; they are not read
     * anywhere else.
     */
    private String newDetailAddress;
    private String newVillageCode;

    @Override
    protected void initView() {
        presenter = new AddressPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("终止移机", R.drawable.icon_stop_title, true);
        infoBean = App.getInstance().getUserInfo().getInfoViewBean();
        // With no info bean nothing is shown and queryOldAddress is never called, so the target
        // fields stay empty and commit is refused.
        if (infoBean != null) {
            showUserInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stop;
    }

    /**
     * The current address and its standard code go into the "old" fields; the query's reply later
     * fills the "new" ones. The "1" argument is passed through as is.
     */
    private void showUserInfo() {
        tvInsAddress.setText(infoBean.getAddress());

        tvUserName.setText(infoBean.getCustName());
        tvPhone.setText(infoBean.getCusPhone());
        tvCellPhone.setText(infoBean.getContactPhone());
        tvAddress.setText(infoBean.getContactAddress());
        tvZipcode.setText(infoBean.getContactPost());

        tvAddressOld.setText(infoBean.getAddress());
        tvCoucodeOld.setText(infoBean.getAddrStand());

        presenter.queryOldAddress(infoBean.getCustId(), infoBean.getIdNo(), "1");

    }

    @Override
    public void showOldAddress(OldAddressViewBean oldAddressinfo) {
        tvAddressNew.setText(oldAddressinfo.getAddrStandName());
        tvDetailAddressNew.setText(oldAddressinfo.getAddrMsg());
        tvCoucodeNew.setText(oldAddressinfo.getAddrStand());
    }


    @Override
    public void showStopChange(StopChangeViewBean changeViewBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("resType", "");
        StatisticsUtils.reportStatistics("terminateTransferTvBox", map);
        ToastUtils.showShortToastSafe("中止移机成功");
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_commit:
                if (checkNewAddress()) {
                    // Argument order is idNo then custId here, the reverse of queryOldAddress.
                    presenter.changeStop(infoBean.getIdNo(), infoBean.getCustId(), newDetailAddress,
                            newVillageCode, infoBean.getTerminalNo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the target values back from the views, so commit uses whatever showOldAddress last
     * wrote. If either value is empty, for example because the query has not returned yet, it
     * shows a toast and returns false.
     */
    private boolean checkNewAddress() {
        newDetailAddress = tvDetailAddressNew.getText().toString();
        newVillageCode = tvCoucodeNew.getText().toString();

        if (newDetailAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("目标详细地址为空，请重新进入获取！");
            return false;
        }
        if (newVillageCode.isEmpty()) {
            ToastUtils.showShortToastSafe("目标村代码为空，请重新进入获取！");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        super.onDestroy();
    }
}
