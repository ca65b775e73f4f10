/*
 * Shows the BD customer's current details beside a target address and submits a request to end the
 * move. initView creates and attaches the presenter. initData then reads the shared BD info from
 * App, fills the customer fields and asks the presenter for an address, which comes back in
 * showOldAddress and fills the target fields. Pressing commit re-reads those target fields and
 * sends stopChange only when both are non-empty. Success comes back in showStopChange, which
 * reports a statistics event and closes the page.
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
import com.mivinex.huhutong.stopchange.StopChangeContract;
import com.mivinex.huhutong.stopchange.StopChangePresenterImpl;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StopChangeViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.HashMap;

/**
 * 终止移机页面
 */

public class BdStopChangeActivity extends BaseActivity implements StopChangeContract.StopChangeView {


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;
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

    /**
     * Created in initView and set to null in onDestroy, so it is usable only between those two
     * points; fillBaseInfo and the commit path both depend on it.
     */
    private StopChangeContract.StopChangePresenter presenter;
    /**
     * coucode and detailAddress are copied from the target TextViews by checkInput just before
     * each submit, not when the query result arrives.
     */
    private String coucode;
    private String detailAddress;
    /**
     * The bean App holds for the BD customer. When it is null, no field is filled and no address
     * is queried, so the target fields stay unfilled.
     */
    private UserInfoViewBean.BdInfoViewBean bdInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("终止移机", R.drawable.icon_stop_title,true);
        bdInfo = App.getInstance().getUserInfo().getBdInfoViewBean();
        if(bdInfo != null) {
            fillBaseInfo();
        }
    }

    private void fillBaseInfo() {
        tvInsAddress.setText(bdInfo.getAddress());
        tvUserName.setText(bdInfo.getCustName());
        tvPhone.setText(bdInfo.getCusPhone());
        tvCellPhone.setText(bdInfo.getContactPhone());
        tvAddress.setText(bdInfo.getContactAddress());
        tvZipcode.setText(bdInfo.getContactPost());
        tvAddressOld.setText(bdInfo.getAddress());
        tvCoucodeOld.setText(bdInfo.getAddrStand());
        // Needs the presenter created in initView. The reply comes back asynchronously through
        // showOldAddress, and the target fields stay unfilled until it arrives.
        presenter.queryOldAddress(bdInfo.getCustId(),bdInfo.getIdNo(),"1");
    }

    @Override
    public void showOldAddress(OldAddressViewBean result) {
        // These setText calls decide whether commit can go ahead, because checkInput reads
        // tvDetailAddressNew and tvCoucodeNew back and refuses when either is empty.
        tvAddressNew.setText(result.getAddrStandName());
        tvDetailAddressNew.setText(result.getAddrMsg());
        tvCoucodeNew.setText(result.getAddrStand());
    }

    @Override
    public void showStopChange(StopChangeViewBean result) {
        // Reports the event with resType BD before the toast and finish(). Closing the page then
        // leads to onDestroy, which detaches the presenter.
        HashMap<String, String> params = new HashMap<>();
        params.put("resType", "BD");
        StatisticsUtils.reportStatistics("terminateTransferTvBox", params);
        ToastUtils.showShortToastSafe("中止移机成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_stop;
    }

    @Override
    protected void initView() {
        presenter = new StopChangePresenterImpl();
        presenter.attachView(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                // Submits only when both target values were filled. The first two arguments here
                // are idNo then custId, the reverse of the order queryOldAddress takes.
                if(checkInput()) {
                    presenter.stopChange(bdInfo.getIdNo(),bdInfo.getCustId(),detailAddress,coucode,bdInfo.getTerminalNo());
                }
                break;
        }
    }

    private boolean checkInput() {
        boolean ret = false;
        // The checks run in order, so an empty detail address is reported first, and an empty code
        // only when the address is present. One toast shows per press.
        detailAddress = tvDetailAddressNew.getText().toString();
        coucode = tvCoucodeNew.getText().toString();
        if(detailAddress.isEmpty()) {
            ToastUtils.showShortToastSafe("目标详细地址为空，请重新进入获取！");
        } else if(coucode.isEmpty()) {
            ToastUtils.showShortToastSafe("目标村代码为空，请重新进入获取！");
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after detachView means a repeated onDestroy finds no presenter and
        // does not detach twice.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
