/*
 * Screen for replacing a subscriber's card: it shows the current card and box from the user info
 * cached in App and takes a 12-digit card serial typed or scanned into etCardNum. Verify validates
 * the serial, records it as verifiedNum and asks the CardPresenter to look it up; showCard answers
 * by storing the card and setting verified. Commit revalidates, demands that the field still
 * matches verifiedNum, builds a new card bean and calls presenter.saveCard. Its success lands in
 * showCardChange, which updates the cached info and closes the screen.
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
import com.mivinex.huhutong.card.CardContract;
import com.mivinex.huhutong.card.CardPresenterImpl;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeCardViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;

public class ChangeCardActivity extends BaseActivity implements CardContract.CardView {
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_card_num)
    ClearEditText etCardNum;
    @BindView(R.id.tv_card_type_new)
    TextView tvCardTypeNew;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.btn_card_num_new)
    Button btnCardNumNew;
    @BindView(R.id.btn_auth_num)
    Button btnAuthNum;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_box_card_num)
    TextView tvBoxCardNum;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;

    /**
     * Created in initView and detached in onDestroy; onClick relies on it being set.
     */
    private CardContract.CardPresenter presenter;
    private UserInfoViewBean.InfoViewBean infoViewBean;
    private String cardNum;
    /**
     * Lookup result from showCard; buildNewCard copies its resource type into the replacement.
     */
    private CardViewBean cardViewBean;
    /**
     * Becomes true once showCard has received a lookup result, and commit is refused until then.
     * Each lookup clears it, and commit also needs the field to still hold verifiedNum.
     */
    private boolean verified;
    /**
     * Serial sent with the latest lookup; if the user edits the field after verifying, say from
     * one serial to another, commit sees the mismatch and asks for verification again.
     */
    private String verifiedNum;
    /**
     * Request bean built by checkCommitInput just before it returns true, then handed to saveCard.
     */
    private CardViewBean newCardViewBean;

    private void showCurrentInfo() {
        ResInfoListViewBean cardInfo = infoViewBean.getCardInfo();
        ResInfoListViewBean boxInfo = infoViewBean.getBoxInfo();
        tvCardNum.setText(cardInfo.getResNo());
        tvCardType.setText(cardInfo.getResTypeName());
        tvBoxCardNum.setText(boxInfo.getResAddNo());
        tvBoxType.setText(boxInfo.getResTypeName());
        tvBoxNum.setText(boxInfo.getResNo());
    }

    /**
     * Checks stop at the first failure, each with its own toast, and go from format to
     * verification to session state; buildNewCard runs only after all pass, so cardViewBean is
     * already set.
     */
    private boolean checkCommitInput() {
        boolean checkResult = false;
        cardNum = etCardNum.getText().toString();
        if (cardNum.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入加密卡序列号！");
        } else if (!StringUtils.isDigits(cardNum) || cardNum.length() != 12) {
            ToastUtils.showShortToastSafe("加密卡序列号位数错误，请重新输入！");
        } else if (!StringUtils.isLuhnValid(cardNum)) {
            ToastUtils.showShortToastSafe("加密卡序列号输入有误，请重新输入！");
        } else if (!verified || !cardNum.equals(verifiedNum)) {
            ToastUtils.showShortToastSafe("请校验通过后再提交！");
        } else if (infoViewBean == null) {
            ToastUtils.showShortToastSafe("用户信息为空，请重新进入获取！");
        } else {
            buildNewCard();
            checkResult = true;
        }
        return checkResult;
    }

    private void buildNewCard() {
        newCardViewBean = new CardViewBean();
        newCardViewBean.setResNo(cardNum);
        newCardViewBean.setResAddNo("");
        newCardViewBean.setResClass("SC");
        newCardViewBean.setResType(cardViewBean.getResType());
    }

    /**
     * Pre-lookup checks are empty, length 12 and StringUtils.isLuhnValid, with no separate
     * digits-only test; that test is applied at commit.
     */
    private boolean checkAuthInput() {
        boolean checkResult = false;
        cardNum = etCardNum.getText().toString();
        if (cardNum.isEmpty()) {
            ToastUtils.showShortToastSafe("加密卡序列号不能为空");
        } else if (cardNum.length() != 12) {
            ToastUtils.showShortToastSafe("加密卡序列号不正确");
        } else if (!StringUtils.isLuhnValid(cardNum)) {
            ToastUtils.showShortToastSafe("加密卡序列号格式不正确");
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitleWithIcon("更换加密卡", R.drawable.icon_card_title, true);
        infoViewBean = App.getInstance().getUserInfo().getInfoViewBean();
        if (infoViewBean != null) {
            showCurrentInfo();
        }
    }

    @Override
    public void showCard(CardViewBean cardViewBean) {
        this.cardViewBean = cardViewBean;
        verified = true;
        tvCardTypeNew.setText(this.cardViewBean.getResTypeName());
    }

    @Override
    public void showCardChange(ChangeCardViewBean changeCardViewBean) {
        //数据上报
        HashMap<String, String> map = new HashMap<>();
        map.put("resType", "");
        StatisticsUtils.reportStatistics("replaceSCID", map);
        // The cached card is updated from the field text at response time and from the type label
        // that showCard filled in.
        infoViewBean.getCardInfo().setResNo(etCardNum.getText().toString());
        infoViewBean.getCardInfo().setResTypeName(tvCardTypeNew.getText().toString());
        App.getInstance().getUserInfo().setInfoViewBean(infoViewBean);
        ToastUtils.showShortToastSafe("操作成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_card;
    }

    @Override
    protected void initView() {
        presenter = new CardPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parsing uses IntentIntegrator.REQUEST_CODE instead of requestCode, so the 10003 sent
        // from onClick does not gate it; only non-null scanned text replaces the serial, and the
        // user still has to verify it.
        IntentResult result = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                etCardNum.setText(result.getContents());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_card_num_new, R.id.btn_auth_num, R.id.btn_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_card_num_new:
                Intent intent = new Intent(this, CustomScanActivity.class);
                intent.putExtra("search_type", 10000);
                startActivityForResult(intent, 10003);
                break;
            case R.id.btn_auth_num:
                if (checkAuthInput()) {
                    // Clearing verified makes commit wait for this lookup's showCard reply instead
                    // of accepting an earlier one.
                    verified = false;
                    verifiedNum = cardNum;
                    presenter.loadCard(cardNum);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_commit:
                if (checkCommitInput()) {
                    presenter.saveCard(infoViewBean, newCardViewBean);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null if initView never ran or if this cleanup already happened, so
        // detachView is called at most once per presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
