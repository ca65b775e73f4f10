/*
 * Shows the current user's resource details and a set of change buttons, disabling each button the
 * user's functions do not allow. onResume reads the user info from the app singleton, fills the
 * text views and asks the presenter for the functions available to that user. The presenter
 * answers through showUserFunctions, which greys out and disables buttons whose codes are missing.
 * The presenter is created and attached in initView and detached in onDestroy. Taps on enabled
 * buttons open the matching change screen.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.presenter.userfunctions.UserFunctionsContract.UserFunctionsPresenter;
import com.mivinex.huhutong.presenter.userfunctions.UserFunctionsContract.UserFunctionsView;
import com.mivinex.huhutong.presenter.userfunctions.UserFunctionsPresenterImpl;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.UserFouctionsViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.ArrayList;
import java.util.List;

public class BdBusinessActivity extends BaseActivity implements UserFunctionsView {

    @BindView(R.id.tv_soc)
    TextView tvSoc;
    @BindView(R.id.tv_hsm)
    TextView tvHsm;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_box_status)
    TextView tvBoxStatus;
    @BindView(R.id.btn_change_address)
    RelativeLayout btnChangeAddress;
    @BindView(R.id.btn_stop_change)
    RelativeLayout btnStopChange;
    @BindView(R.id.btn_change_box)
    RelativeLayout btnChangeBox;
    @BindView(R.id.btn_change_userinfo)
    RelativeLayout btnChangeUserinfo;
    @BindView(R.id.btn_change_card)
    RelativeLayout btnChangeCard;
    @BindView(R.id.btn_change_equip)
    RelativeLayout btnChangeEquip;

    /**
     * Supplies both the operator's own function list and the org id passed to the presenter.
     */
    private UserSession userSession;
    private UserFunctionsPresenter presenter;
    /**
     * Re-read on every resume. When it is null, nothing is shown and no function lookup is
     * requested.
     */
    private UserInfoViewBean.BdInfoViewBean userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_business;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("业务变更", true);

        userSession = UserSession.getInstance();
    }

    @Override
    protected void initView() {
        // Attached here so the presenter can call showUserFunctions. showUserInfo uses the
        // presenter without a null check, so this must run before onResume.
        presenter = new UserFunctionsPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void showUserFunctions(UserFouctionsViewBean userFouctionsViewBean) {
        // One drawable instance is set as the background of every disabled button.
        Drawable unclickableBg = getResources().getDrawable(R.drawable.bg_btn1_pre);
        List<String> functionCodes = new ArrayList<>();
        List<String> bossCodes = new ArrayList<>();
        for (FunctionListViewBean bean : userSession.getFunctionList()){
            Log.i("dev---1", "bean.getFunctionCode() = " + bean.getFunctionCode());

            functionCodes.add(bean.getFunctionCode());
        }
        for (FunctionListViewBean bean : userFouctionsViewBean.getListViewBeen()){
            Log.i("dev---2", "bean.getFunctionCode() = " + bean.getFunctionCode());

            bossCodes.add(bean.getFunctionCode());
        }
        if (!functionCodes.contains("1954") || !bossCodes.contains("1954")){
            btnChangeAddress.setClickable(false);
            btnChangeAddress.setBackgroundDrawable(unclickableBg);
        }
        if (!functionCodes.contains("m004") || !bossCodes.contains("m004")){
            btnChangeBox.setClickable(false);
            btnChangeBox.setBackgroundDrawable(unclickableBg);
        }
        if (!functionCodes.contains("1256") || !bossCodes.contains("1256")){
            btnChangeEquip.setClickable(false);
            btnChangeEquip.setBackgroundDrawable(unclickableBg);
        }
        if (!functionCodes.contains("1210")){
            btnChangeUserinfo.setClickable(false);
            btnChangeUserinfo.setBackgroundDrawable(unclickableBg);
        }
        // No click handler is bound to this button, so disabling it only changes how it looks.
        btnChangeCard.setClickable(false);
        btnChangeCard.setBackgroundDrawable(unclickableBg);

        if (!functionCodes.contains("m006") || !bossCodes.contains("m006")){
            btnStopChange.setClickable(false);
            btnStopChange.setBackgroundDrawable(unclickableBg);
        }
    }

    /**
     * Fills the five detail rows, then starts the function lookup, whose result comes back through
     * showUserFunctions. The org id comes from the session, not from the user info.
     */
    public void showUserInfo(){
        tvSoc.setText(userInfo.getBdInfo().getResNo());
        tvHsm.setText(userInfo.getBdInfo().getHsmId());
        tvBoxNum.setText(userInfo.getBdInfo().getResAddNo());
        tvBoxType.setText(userInfo.getBdInfo().getResTypeName());

        tvBoxStatus.setText(userInfo.getBdInfo().getResStatusName());
        Log.i("dev---", "userInfo.getSmCode() = " + userInfo.getSmCode() );
        Log.i("dev---", "userInfo.getIdNo() = " + userInfo.getIdNo() );
        Log.i("dev---", "accountInfo.getOrgId() = " + userSession.getOrgId() );
        Log.i("dev---", "userInfo.getUserStatus() = " + userInfo.getUserStatus() );
        Log.i("dev---", "userInfo.getOwnType() = " + userInfo.getOwnType() );
        presenter.loadUserFunctions(userInfo.getSmCode(), userInfo.getIdNo(),userSession.getOrgId(),
                userInfo.getUserStatus(), userInfo.getOwnType());
    }

    @OnClick({R.id.btn_change_address, R.id.btn_change_box,R.id.btn_change_userinfo, R.id.btn_stop_change,
            R.id.btn_change_equip})
    public void onClick(View view){
        // The intents carry no extras. btn_change_card is not in the annotation list, so a tap on
        // it never reaches this switch.
        switch (view.getId()) {
            case R.id.btn_change_address:
                startActivity(new Intent(this, BdChangeAddressActivity.class));
                break;
            case R.id.btn_change_box:
                startActivity(new Intent(this, BdChangeBoxActivity.class));
                break;
            case R.id.btn_change_userinfo:
                startActivity(new Intent(this, BdChangeUserInfoActivity.class));
                break;
            case R.id.btn_stop_change:
                startActivity(new Intent(this, BdStopChangeActivity.class));
                break;
            case R.id.btn_change_equip:
                startActivity(new Intent(this, BdChangeEquipActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super so it stops calling back into a destroyed view.
        // Nulling it makes a repeated call skip the detach.
        if (presenter != null){
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read fresh each time so that returning from a change screen shows current data.
        userInfo = App.getInstance().getUserInfo().getBdInfoViewBean();
        if (userInfo != null){
            showUserInfo();
        }
    }

}
