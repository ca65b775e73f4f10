/*
 * Shows a subscriber's card and box details and offers six change actions, each left usable only
 * when its function code is present. On every resume it reads the current user info from the App
 * singleton; if present, showResInfo fills the text views and asks the presenter for the user's
 * functions, and showUserFunctions is the contract callback that receives them. That callback
 * compares codes from the session's function list with codes in the presenter's result and greys
 * out and blocks entries missing from either. Clicks on usable entries open the matching change
 * screen, with the box entry going through a two-way choice dialog.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.presenter.userfunctions.UserFunctionsContract;
import com.mivinex.huhutong.presenter.userfunctions.UserFunctionsPresenterImpl;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.UserFouctionsViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.ChoseChangeBoxDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends BaseActivity implements UserFunctionsContract.UserFunctionsView {
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_box_card_num)
    TextView tvBoxCardNum;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_box_status)
    TextView tvBoxStatus;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btn_change_address)
    RelativeLayout btnChangeAddress;
    @BindView(R.id.btn_stop_change)
    RelativeLayout btnStopChange;
    @BindView(R.id.btn_change_card)
    RelativeLayout btnChangeCard;
    @BindView(R.id.btn_change_box)
    RelativeLayout btnChangeBox;
    @BindView(R.id.btn_change_userinfo)
    RelativeLayout btnChangeUserinfo;
    @BindView(R.id.btn_change_equip)
    RelativeLayout btnChangeEquip;

    /**
     * Session singleton, set in initData; supplies the org id for the presenter request and the
     * session's function codes.
     */
    private UserSession session;
    /**
     * Refreshed from the App singleton on each resume; when it is null nothing is shown and no
     * request is made.
     */
    private UserInfoViewBean.InfoViewBean infoBean;
    /**
     * Created and attached in initView, detached and nulled in onDestroy.
     */
    private UserFunctionsContract.UserFunctionsPresenter presenter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("业务变更", true);
        session = UserSession.getInstance();
    }

    @Override
    protected void initView() {
        presenter = new UserFunctionsPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Needs infoBean with card and box info and a presenter from initView; it both fills the views
     * and starts the function lookup, so each call repeats the request.
     */
    public void showResInfo(){
        ResInfoListViewBean card = infoBean.getCardInfo();;
        ResInfoListViewBean box = infoBean.getBoxInfo();

        tvCardNum.setText(card.getResNo());
        tvCardType.setText(card.getResTypeName());
        tvCardStatus.setText(card.getResStatusName());

        tvBoxNum.setText(box.getResNo());
        tvBoxCardNum.setText(box.getResAddNo());
        tvBoxType.setText(box.getResTypeName());
        tvBoxStatus.setText(box.getResStatusName());

        // The result is delivered to showUserFunctions, this activity's callback in
        // UserFunctionsContract.
        presenter.loadUserFunctions(infoBean.getSmCode(),
                infoBean.getIdNo(),
                session.getOrgId(),
                infoBean.getUserStatus(),
                infoBean.getOwnType());
    }

    /**
     * Builds two lists of function codes, one from the session and one from bean, then disables
     * each entry whose code is not in both. Example: the session has m004 but bean does not, so
     * btnChangeBox becomes unclickable with the bg_btn1_pre background. The method only turns
     * entries off; it never sets them clickable again.
     */
    @Override
    public void showUserFunctions(UserFouctionsViewBean bean) {
        // One drawable is fetched per call and applied to every entry disabled in this call.
        Drawable bg = getResources().getDrawable(R.drawable.bg_btn1_pre);
        List<String> functionListSession = new ArrayList<>();
        List<String> functionListAPI = new ArrayList<>();

        for (FunctionListViewBean viewBean : session.getFunctionList()){
            functionListSession.add(viewBean.getFunctionCode());
        }
        for(FunctionListViewBean viewBean : bean.getListViewBeen()){
            functionListAPI.add(viewBean.getFunctionCode());
        }

        // Disable the entries whose function codes are not available
        if (!(functionListSession.contains("1954") && functionListAPI.contains("1954"))){
            // setClickable(false) after the binding has attached its listener stops taps on this
            // entry from reaching onClick.
            btnChangeAddress.setClickable(false);
            btnChangeAddress.setBackgroundDrawable(bg);
        }
        if (!(functionListSession.contains("m004") && functionListAPI.contains("m004"))){
            btnChangeBox.setClickable(false);
            btnChangeBox.setBackgroundDrawable(bg);
        }
        if (!(functionListSession.contains("1256") && functionListAPI.contains("1256"))){
            btnChangeEquip.setClickable(false);
            btnChangeEquip.setBackgroundDrawable(bg);
        }
        // Unlike the other entries, this one depends on the session list alone: with 1210 in the
        // session it stays usable whatever bean contains.
        if (!functionListSession.contains("1210")){
            btnChangeUserinfo.setClickable(false);
            btnChangeUserinfo.setBackgroundDrawable(bg);
        }
        if (!(functionListSession.contains("m005") && functionListAPI.contains("m005"))){
            btnChangeCard.setClickable(false);
            btnChangeCard.setBackgroundDrawable(bg);
        }
        if (!(functionListSession.contains("m006") && functionListAPI.contains("m006"))){
            btnStopChange.setClickable(false);
            btnStopChange.setBackgroundDrawable(bg);
        }
    }

    /**
     * One handler for all six entries, chosen by view id; entries disabled in showUserFunctions do
     * not reach it by tap.
     */
    @OnClick({R.id.btn_change_address, R.id.btn_stop_change, R.id.btn_change_card,
            R.id.btn_change_box, R.id.btn_change_userinfo, R.id.btn_change_equip})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_change_address:
                intent = new Intent(this, ChangeAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_stop_change:
                intent = new Intent(this, StopChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_change_card:
                intent = new Intent(this, ChangeCardActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_change_box:
                // The box entry asks first: the dialog's listener opens ChangeBoxActivity or
                // ChangeBoxToBdActivity depending on which option is picked.
                new ChoseChangeBoxDialog(this, new ChoseChangeBoxDialog.ChangeBoxListener() {
                    @Override
                    public void onToStbSelected() {
                        startActivity(new Intent(BusinessActivity.this, ChangeBoxActivity.class));
                    }

                    @Override
                    public void onToBdStbSelected() {
                        startActivity(new Intent(BusinessActivity.this, ChangeBoxToBdActivity.class));
                    }
                }).show();
                break;
            case R.id.btn_change_userinfo:
                intent = new Intent(this, ChangeUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_change_equip:
                intent = new Intent(this, ChangeEquipActivity.class);
                startActivity(intent);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView ran; detachView is the counterpart of
        // attachView in initView, and nulling the field keeps it from being detached twice.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so the views reflect whatever user info the App holds when the
        // screen returns to the front; only the inner bean is null-checked, not getUserInfo().
        infoBean = App.getInstance().getUserInfo().getInfoViewBean();
        if (infoBean != null){
            showResInfo();
        }
    }
}
