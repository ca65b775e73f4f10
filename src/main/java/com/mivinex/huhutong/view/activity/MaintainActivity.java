/*
 * Runs the device-maintenance search: the user types or scans a card or set-top-box serial number,
 * validateSearchInput checks its length and format, and the presenter loads the matching user
 * information. For a 16-character entry, a dialog lets the user pick which lookup to run, and that
 * choice sets the boolean passed to loadUserInfo. The answer comes back in showUserInfo, which
 * stores it on the App instance and opens one of two detail screens, chosen by the bean's isBd
 * flag.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.userinfo.presenter2.UserInfoContract;
import com.mivinex.huhutong.userinfo.presenter2.UserInfoPresenterImpl;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.util.UpperCaseTransformation;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.BdSearchDialog;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;

public class MaintainActivity extends BaseActivity implements UserInfoContract.UserInfoView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    private UserInfoContract.UserInfoPresenter maintainPresenter;
    /**
     * Upper-cased, trimmed text from the last validation; the dialog callbacks read it later, so
     * they use the value checked when search was tapped.
     */
    private String searchText;

    /**
     * Accepts only lengths 11, 12 or 16. Lengths 11 and 12 must also pass
     * StringUtils.isValidSerial, each with its own message, while 16 characters get no further
     * check here. For example, a 4-character entry shows the digit-count toast and returns false;
     * an empty entry shows the prompt toast instead.
     */
    private boolean validateSearchInput() {
        boolean flag = false;
        searchText = etSearch.getText().toString().toUpperCase().trim();

        if (searchText.isEmpty()) {
            ToastUtils.showShortToastSafe("请输入加密卡序列号或机顶盒加密序列号！");
        } else if (searchText.length() != 11 && searchText.length() != 12 && searchText.length() != 16) {
            ToastUtils.showShortToastSafe("卡号位数错误，请重新输入！");
        } else if (searchText.length() == 11 && !StringUtils.isValidSerial(searchText)) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号输入有误，请重新输入！");
        } else if (searchText.length() == 12 && !StringUtils.isValidSerial(searchText)) {
            ToastUtils.showShortToastSafe("加密卡序列号输入有误，请重新输入！");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain;
    }

    @Override
    protected void initView() {
        maintainPresenter = new UserInfoPresenterImpl();
        maintainPresenter.attachView(this);
    }

    @Override
    protected void initData(Bundle args) {
        showTitle("设备维护", true);
        // Affects only the display; validateSearchInput upper-cases the text itself.
        etSearch.setTransformationMethod(new UpperCaseTransformation());
    }

    @OnClick({R.id.btn_code, R.id.btn_search})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_code:
                // Opens the scanner with request code 10005 and passes the same number as the
                // "search_type" extra; the answer arrives in onActivityResult.
                Intent intent = new Intent(MaintainActivity.this,CustomScanActivity.class);
                intent.putExtra("search_type",10005);
                startActivityForResult(intent,10005);
                break;
            case R.id.btn_search:
                if (validateSearchInput()) {
                    // A 16-digit number is ambiguous, so the user picks the lookup kind
                    if(searchText.length() == 16){
                        // Both choice callbacks report a "quickSearch" statistic and then load the
                        // same text: false for the first option, true for the second.
                        BdSearchDialog dialog = new BdSearchDialog(this, new BdSearchDialog.OnSearchChoiceListener() {
                            @Override
                            public void onSocSelected() {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("resType", "");
                                StatisticsUtils.reportStatistics("quickSearch", map);

                                maintainPresenter.loadUserInfo(searchText, false);
                            }

                            @Override
                            public void onHsmSelected() {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("resType", "");
                                StatisticsUtils.reportStatistics("quickSearch", map);

                                maintainPresenter.loadUserInfo(searchText, true);
                            }
                        });
                        dialog.show();
                    }else{
                        // Entries of 11 or 12 characters skip the dialog and always load with
                        // false, after reporting the same statistic.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("resType", "");
                        StatisticsUtils.reportStatistics("quickSearch", map);

                        maintainPresenter.loadUserInfo(searchText, false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (maintainPresenter != null) {
            maintainPresenter.detachView();
            maintainPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showUserInfo(UserInfoViewBean data) {
        // Stores the bean on the shared App instance before starting the detail screen.
        App.getInstance().setUserInfo(data);

        startActivity(new Intent(this, data.isBd() ? BdUserInfoActivity.class : UserInfoActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanned text replaces the search box content but does not start a search. A parse result
        // without contents does nothing, and only a null parse result is passed on to the
        // superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(
                IntentIntegrator.REQUEST_CODE, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                etSearch.setText(result.getContents());
                return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
