/*
 * Screen for swapping a subscriber's set-top box: it shows the current card and box from the user
 * info cached in App, takes a 16-character chip serial typed or scanned into etSocNew, and drives
 * a UserInfoPresenter. The verify button validates the serial and calls presenter.loadCard. The
 * presenter answers through showCard, which fills the new-box fields and marks the screen
 * verified. The commit button checks the serial again, requires that verified flag, builds a
 * BoxViewBean from the looked-up card, and calls presenter.changeBoxToBd, whose success reaches
 * showChangeBox.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.presenter.userinfo.UserInfoContract;
import com.mivinex.huhutong.presenter.userinfo.UserInfoPresenterImpl;
import com.mivinex.huhutong.util.MaskTransformationMethod;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ChangeBoxToBdActivity extends BaseActivity implements UserInfoContract.UserInfoView {
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_box_card_num)
    TextView tvBoxCardNum;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_box_state)
    TextView tvBoxState;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.et_soc_new)
    EditText etSocNew;
    @BindView(R.id.tv_hsm_new)
    TextView tvHsmNew;
    @BindView(R.id.tv_box_num_new)
    TextView tvBoxNumNew;
    @BindView(R.id.tv_box_type_new)
    TextView tvBoxTypeNew;


    private UserInfoContract.UserInfoPresenter presenter;
    private UserInfoViewBean.InfoViewBean infoViewBean;
    /**
     * Normalized serial written by both check methods; onClick reads it right after a successful
     * check.
     */
    private String socNum;
    /**
     * Result of the last lookup, set only by showCard; buildBoxViewBean copies the new box's
     * identifiers from it.
     */
    private CardViewBean cardViewBean;
    private boolean verified;
    private BoxViewBean boxViewBean;

    private void showCardAndBoxInfo() {
        tvCardNum.setText(infoViewBean.getCardInfo().getResNo());
        tvCardType.setText(infoViewBean.getCardInfo().getResTypeName());
        tvBoxCardNum.setText(infoViewBean.getBoxInfo().getResAddNo());
        tvBoxType.setText(infoViewBean.getBoxInfo().getResTypeName());
        tvBoxNum.setText(infoViewBean.getBoxInfo().getResNo());
        tvBoxState.setText(infoViewBean.getBoxInfo().getResStatusName());
    }

    /**
     * Checks run in order and stop at the first failure with a toast; only a fully valid, verified
     * input builds the request bean, so boxViewBean is fresh whenever this returns true.
     */
    private boolean checkCommitInput() {
        boolean checkResult = false;
        // Upper-casing and trimming before counting means " 0123456789abcdef " becomes
        // "0123456789ABCDEF", length 16, and passes the length check.
        socNum = etSocNew.getText().toString().toUpperCase().trim();
        if (socNum.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入芯片序列号！");
        } else if (socNum.length() != 16) {
            ToastUtils.showShortToastSafe("芯片序列号位数错误，请重新输入！");
        } else if (!verified) {
            ToastUtils.showShortToastSafe("请校验通过后再提交！");
        } else {
            checkResult = true;
            buildBoxViewBean();
        }
        return checkResult;
    }

    /**
     * cardViewBean is non-null when this runs, because verified only becomes true inside showCard.
     */
    private void buildBoxViewBean() {
        boxViewBean = new BoxViewBean();
        boxViewBean.setResClass("BDSTB");
        boxViewBean.setResNo(cardViewBean.getResNo());
        boxViewBean.setResType(cardViewBean.getResType());
        boxViewBean.setSocId(cardViewBean.getSocId());
        boxViewBean.setHsmId(cardViewBean.getHsmId());
    }

    /**
     * Same serial checks as commit but without the verified requirement, used before a lookup.
     */
    private boolean checkAuthInput() {
        boolean checkResult = false;
        socNum = etSocNew.getText().toString().toUpperCase().trim();
        if (socNum.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入芯片序列号！");
        } else if (socNum.length() != 16) {
            ToastUtils.showShortToastSafe("芯片序列号位数错误，请重新输入！");
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("更换机顶盒", R.drawable.icon_box_title, true);
        etSocNew.setTransformationMethod(new MaskTransformationMethod());
        // When App holds no info bean, the current-info fields stay as laid out and infoViewBean
        // remains null.
        infoViewBean = App.getInstance().getUserInfo().getInfoViewBean();
        if (infoViewBean != null) {
            showCardAndBoxInfo();
        }
    }

    @Override
    public void showCard(CardViewBean cardViewBean) {
        this.cardViewBean = cardViewBean;
        verified = true;
        tvHsmNew.setText(cardViewBean.getHsmId());
        tvBoxNumNew.setText(cardViewBean.getResNo());
        tvBoxTypeNew.setText(cardViewBean.getResTypeName());
    }

    @Override
    public void showChangeBox(ChangeBoxViewBean changeBoxViewBean) {
        ToastUtils.showShortToastSafe("操作成功");
        // On success the maintenance screen is started; this activity is not finished here.
        startActivity(new Intent(this, MaintainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_box_to_bd;
    }

    @Override
    protected void initView() {
        presenter = new UserInfoPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code passed here is IntentIntegrator.REQUEST_CODE rather than the incoming
        // requestCode, so the 10000 used in onClick does not gate parsing; only non-null scanned
        // contents overwrite the serial field.
        IntentResult result = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                etSocNew.setText(result.getContents());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_card_num_new, R.id.btn_auth_num, R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the scan screen with fixed search-type and request-code values; the scanned
            // text comes back through onActivityResult.
            case R.id.btn_card_num_new:
                Intent intent = new Intent(this, CustomScanActivity.class);
                intent.putExtra("search_type", 10004);
                startActivityForResult(intent, 10000);
                break;
            case R.id.btn_auth_num:
                if (checkAuthInput()) {
                    presenter.loadCard(socNum);
                }
                break;
            case R.id.btn_back:
                // Goes to HomeActivity by starting it rather than by finishing this screen.
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.btn_commit:
                if (checkCommitInput()) {
                    presenter.changeBoxToBd(infoViewBean, boxViewBean);
                }
                break;
        }
    }

}
