/*
 * Replaces the BD set-top box on a customer's account. initData shows the current box from the
 * stored user info. The user types or scans a 16-character chip serial and verifies it; the
 * presenter's reply in showCard records the card and marks it verified. Commit is accepted only
 * when the field still holds that same verified serial, and it builds the new box from the card
 * data before calling changeBox. showChangeBox reports statistics, writes the new values into
 * bdInfo and closes the screen.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.mvp.box.CardContract;
import com.mivinex.huhutong.mvp.box.CardPresenterImpl;
import com.mivinex.huhutong.util.MaskTransformationMethod;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;

/**
 * 北斗机顶盒的更换
 */

public class BdChangeBoxActivity extends BaseActivity implements CardContract.CardView {
    @BindView(R.id.tv_soc)
    TextView tvSoc;
    @BindView(R.id.tv_hsm)
    TextView tvHsm;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_box_state)
    TextView tvBoxState;

    @BindView(R.id.tv_hsm_new)
    TextView tvHsmNew;
    @BindView(R.id.tv_box_num_new)
    TextView tvBoxNumNew;
    @BindView(R.id.tv_box_type_new)
    TextView tvBoxTypeNew;
    @BindView(R.id.btn_card_num_new)
    Button btnCardNumNew;
    @BindView(R.id.et_soc_new)
    EditText etSocNew;

    @BindView(R.id.btn_auth_num)
    Button btnAuthNum;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    //内部工具对象
    private CardContract.CardPresenter presenter;
    //基本资源信息
    private UserInfoViewBean.BdInfoViewBean bdInfo;
    //芯片信息
    private CardViewBean cardInfo;
    //要更换的机顶盒
    private BoxViewBean boxInfo;

    //芯片是否校验通过
    private boolean cardVerified;
    //校验的芯片序列号，提交时输入框须仍为此号
    private String verifiedSocNo;
    /**
     * Always held upper-cased and trimmed, because both validators normalise the field the same
     * way.
     */
    private String newSocNo;

    /**
     * Reads the nested getBdInfo() record. It is only called when bdInfo is non-null.
     */
    private void fillCurrentBox() {
        tvSoc.setText(bdInfo.getBdInfo().getResNo());
        tvHsm.setText(bdInfo.getBdInfo().getHsmId());
        tvBoxType.setText(bdInfo.getBdInfo().getResTypeName());
        tvBoxNum.setText(bdInfo.getBdInfo().getResAddNo());
        tvBoxState.setText(bdInfo.getBdInfo().getResStatusName());
    }

    /**
     * Example: " abcd1234abcd1234 " becomes "ABCD1234ABCD1234", which is 16 characters and passes
     * the length check. If the user verified one serial and then edited the field, the equals
     * check fails and the commit is refused.
     */
    private boolean validateAndPrepareBox() {
        newSocNo = etSocNew.getText().toString().toUpperCase().trim();
        if (newSocNo.isEmpty()) {
            ToastUtils.showShortToastSafe("\u8bf7\u8f93\u5165\u82af\u7247\u5e8f\u5217\u53f7\uff01");
            return false;
        }
        if (newSocNo.length() != 16) {
            ToastUtils.showShortToastSafe("\u82af\u7247\u5e8f\u5217\u53f7\u4f4d\u6570\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
            return false;
        }
        if (!cardVerified || !newSocNo.equals(verifiedSocNo)) {
            ToastUtils.showShortToastSafe("\u8bf7\u6821\u9a8c\u901a\u8fc7\u540e\u518d\u63d0\u4ea4\uff01");
            return false;
        }
        // cardInfo is set by showCard, which is also what sets cardVerified, so it is present
        // whenever this point is reached.
        buildBoxViewBean();
        return true;
    }

    /**
     * Takes every new-box value from the verified card rather than from the form, under the fixed
     * class "BDSTB".
     */
    private void buildBoxViewBean() {
        boxInfo = new BoxViewBean();
        boxInfo.setResClass("BDSTB");
        boxInfo.setResNo(cardInfo.getResNo());
        boxInfo.setResType(cardInfo.getResType());
        boxInfo.setSocId(cardInfo.getSocId());
        boxInfo.setHsmId(cardInfo.getHsmId());
    }

    /**
     * Uses the same empty and length checks as validateAndPrepareBox, without the verification
     * step.
     */
    private boolean validateSocNo() {
        newSocNo = etSocNew.getText().toString().toUpperCase().trim();
        if (newSocNo.isEmpty()) {
            ToastUtils.showShortToastSafe("\u8bf7\u8f93\u5165\u82af\u7247\u5e8f\u5217\u53f7\uff01");
            return false;
        }
        if (newSocNo.length() != 16) {
            ToastUtils.showShortToastSafe("\u82af\u7247\u5e8f\u5217\u53f7\u4f4d\u6570\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bd_box;
    }

    @Override
    protected void initView() {
        presenter = new CardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("\u66f4\u6362\u673a\u9876\u76d2", R.drawable.icon_box_title, true);
        // The serial is shown masked in the entry field.
        etSocNew.setTransformationMethod(new MaskTransformationMethod());

        bdInfo = App.getInstance().getUserInfo().getBdInfoViewBean();
        if (bdInfo != null) {
            fillCurrentBox();
        }
    }

    @Override
    public void showCard(CardViewBean model) {
        cardInfo = model;
        // This callback is the only place that sets cardVerified to true. A lookup that fails
        // leaves it false from the verify click.
        cardVerified = true;
        tvHsmNew.setText(model.getHsmId());
        tvBoxNumNew.setText(model.getResNo());
        tvBoxTypeNew.setText(model.getResTypeName());
    }

    /**
     * 更换机顶盒结果回调
     */
    @Override
    public void showChangeBox(ChangeBoxViewBean model) {
        //上报统计结果
        HashMap<String, String> params = new HashMap<>();
        params.put("resType", "BD");
        StatisticsUtils.reportStatistics("replaceTvBox", params);

        //更新本地保存的机顶盒信息
        bdInfo.getBdInfo().setResNo(etSocNew.getText().toString().trim());
        bdInfo.getBdInfo().setHsmId(tvHsmNew.getText().toString().trim());
        bdInfo.getBdInfo().setResAddNo(tvBoxNumNew.getText().toString().trim());
        bdInfo.getBdInfo().setResTypeName(tvBoxTypeNew.getText().toString().trim());

        ToastUtils.showShortToastSafe("\u64cd\u4f5c\u6210\u529f");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //扫码结果统一按 IntentIntegrator 的请求码解析
        IntentResult scanResult = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, intent);
        if (scanResult != null && scanResult.getContents() != null) {
            etSocNew.setText(scanResult.getContents());

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps late callbacks from touching views of a destroyed
        // screen.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.btn_card_num_new, R.id.btn_auth_num, R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_card_num_new:
                Intent i = new Intent(this, CustomScanActivity.class);
                // The search_type extra is passed on to the scan screen, and its result comes back
                // through onActivityResult.
                i.putExtra("search_type", 10004);
                startActivityForResult(i, 10000);
                break;
            case R.id.btn_auth_num:
                if (validateSocNo()) {
                    // Verification is cleared and the serial recorded before the request is sent.
                    // A reply for this serial then marks it verified, and commit compares the
                    // field against verifiedSocNo.
                    cardVerified = false;
                    verifiedSocNo = newSocNo;
                    presenter.loadCard(newSocNo);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                if (validateAndPrepareBox()) {
                    // boxInfo was built during validation just above, from the verified card.
                    presenter.changeBox(bdInfo, boxInfo);
                }
                break;
        }
    }
}
