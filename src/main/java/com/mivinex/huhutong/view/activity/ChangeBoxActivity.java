/*
 * Replaces the customer's set-top box. It shows the current box and card, takes a new box serial
 * that is typed or scanned, and looks that serial up through the presenter. It submits the
 * looked-up box only while the serial still matches the verified one. The verified flag and
 * verifiedSerial tie commit to the latest lookup: pressing verify clears the flag and records the
 * serial, showBox sets the flag, and validateCommit requires both. On success the new values are
 * written into the user info's box record and the screen closes.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.presenter.box2.BoxContract;
import com.mivinex.huhutong.presenter.box2.BoxPresenterImpl;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;

public class ChangeBoxActivity extends BaseActivity implements BoxContract.View {

    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_box_card_num)
    TextView tvBoxCardNum;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_box_num_new)
    TextView tvBoxNumNew;
    @BindView(R.id.tv_box_type_new)
    TextView tvBoxTypeNew;
    @BindView(R.id.btn_card_num_new)
    Button btnCardNumNew;
    @BindView(R.id.btn_auth_num)
    Button btnAuthNum;
    @BindView(R.id.et_box_card_num)
    ClearEditText etBoxCardNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_back)
    Button btnBack;

    /**
     * Taken from App at start; when null, no current values are shown and commit is refused.
     */
    private UserInfoViewBean.InfoViewBean infoBean;
    private String boxSerial;
    /**
     * Set by showBox together with verified, so buildUpdatedBox, which runs only after verified is
     * checked, reads a looked-up bean.
     */
    private BoxViewBean newBoxInfo;
    private boolean verified;
    /** The serial of the last lookup; commit needs the field to still hold it. */
    private String verifiedSerial;
    /**
     * Read from the displayed lookup result at commit, not from newBoxInfo.
     */
    private String newBoxNum;
    private BoxViewBean updatedBox;
    private BoxContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_box;
    }

    @Override
    protected void initView() {
        presenter = new BoxPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("更换机顶盒", R.drawable.icon_box_title, true);

        infoBean = App.getInstance().getUserInfo().getInfoViewBean();
        // Without user info the current-box views stay empty and commit stops at the user-info
        // check.
        if (null != infoBean) {
            fillCurrentInfo();
        }

    }

    private void fillCurrentInfo() {
        tvBoxNum.setText(infoBean.getBoxInfo().getResNo());
        tvBoxType.setText(infoBean.getBoxInfo().getResTypeName());
        tvBoxCardNum.setText(infoBean.getBoxInfo().getResAddNo());
        tvCardNum.setText(infoBean.getCardInfo().getResNo());
        tvCardType.setText(infoBean.getCardInfo().getResTypeName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        // The scan result is parsed with the integrator's request code, whatever code the result came back with
        IntentResult result = IntentIntegrator.parseActivityResult(
                IntentIntegrator.REQUEST_CODE, resultcode, data);
        // A null result or null contents leaves the serial field unchanged.
        if (result != null) {
            if (result.getContents() != null) {
                etBoxCardNum.setText(result.getContents());
            }
        }

        // The base class still receives every result.
        super.onActivityResult(requestCode, resultcode, data);
    }

    @OnClick({R.id.btn_card_num_new, R.id.btn_auth_num, R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_card_num_new:
                Intent intent = new Intent(this, CustomScanActivity.class);
                // The extra 10003 and request code 10000 are passed as given; onActivityResult
                // does not compare the request code.
                intent.putExtra("search_type", 10003);
                startActivityForResult(intent, 10000);
                break;
            case R.id.btn_auth_num:
                if (validateSerial()) {
                    // Cleared before the query, so while the lookup is pending, or if no result
                    // arrives, commit stays blocked.
                    verified = false;
                    verifiedSerial = boxSerial;
                    presenter.queryBox(boxSerial);
                }
                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_commit:
                if (validateCommit()) {
                    // The reply arrives in showChangeBox.
                    presenter.saveBox(infoBean, updatedBox);
                }
                break;
        }
    }

    /**
     * Repeats the serial checks from validateSerial: non-empty, exactly 11 characters, and passing
     * StringUtils.isLuhnValid. It then also requires a completed lookup of the same serial.
     */
    private boolean validateCommit() {
        // The serial is read again here, so an edit after a successful check makes it differ from
        // verifiedSerial, and commit is refused until verify is pressed again.
        boxSerial = etBoxCardNum.getText().toString();
        newBoxNum = tvBoxNumNew.getText().toString();
        if (boxSerial.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入机顶盒加密序列号！");
        } else if (boxSerial.length() != 11) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号位数错误，请重新输入！");
        } else if (!StringUtils.isLuhnValid(boxSerial)) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号输入有误，请重新输入！");
        } else if (!verified || !boxSerial.equals(verifiedSerial)) {
            ToastUtils.showShortToastSafe("请校验通过后再提交！");
        } else if (infoBean == null) {
            ToastUtils.showShortToastSafe("用户信息为空，请重新进入获取！");
        } else {
            buildUpdatedBox();
            return true;
        }
        return false;
    }

    /**
     * Runs only after validateCommit passes. The resource class is fixed to "STB", the serial and
     * number come from the screen, and the type comes from the lookup bean.
     */
    private void buildUpdatedBox() {
        updatedBox = new BoxViewBean();
        updatedBox.setResClass("STB");
        updatedBox.setResAddNo(boxSerial);
        updatedBox.setResNo(newBoxNum);
        updatedBox.setResType(newBoxInfo.getResType());
    }

    private boolean validateSerial() {
        boxSerial = etBoxCardNum.getText().toString();

        if (boxSerial.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入机顶盒加密序列号！");
        } else if (boxSerial.length() != 11) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号位数错误，请重新输入！");
        } else if (!StringUtils.isLuhnValid(boxSerial)) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号输入有误，请重新输入！");
        } else return true;

        return false;
    }

    @Override
    public void showBox(BoxViewBean bean) {
        newBoxInfo = bean;
        tvBoxNumNew.setText(newBoxInfo.getResNo());
        tvBoxTypeNew.setText(newBoxInfo.getResTypeName());
        // verified becomes true only when a lookup result arrives, and each new lookup clears it.
        verified = true;
    }

    @Override
    public void showChangeBox(ChangeBoxViewBean bean) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resType", "");
        StatisticsUtils.reportStatistics("replaceTvBox", params);
        // The type name and box number are copied from the lookup display and the serial from the
        // input field, the same values that were submitted.
        infoBean.getBoxInfo().setResTypeName(tvBoxTypeNew.getText().toString());
        infoBean.getBoxInfo().setResAddNo(etBoxCardNum.getText().toString());
        infoBean.getBoxInfo().setResNo(tvBoxNumNew.getText().toString());

        ToastUtils.showShortToastSafe("操作成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before the base teardown; the null check lets a repeated call pass.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
