/*
 * The serial number always comes from the text field, typed or filled from a scan, and the search
 * button sends it through ReAuthorizePresenter, whose answer is shown as a toast. Scanning starts
 * CustomScanActivity for a result, and onActivityResult copies the scanned text back into the
 * field. Views are injected by ButterKnife from the BindView annotations rather than looked up by
 * hand.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.zxing.client.android.Intents;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.model.bean.AuthService;
import com.mivinex.huhutong.presenter.reauth.ReAuthorizeContract;
import com.mivinex.huhutong.presenter.reauth.ReAuthorizePresenter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.widget.ClearEditText;

/**
 * 重发授权: sends the typed or scanned serial number for re-authorization and shows the answer.
 */
public class AuthorizeActivity extends BaseActivity implements ReAuthorizeContract.ReAuthorizeView {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_code)
    Button btnCode;

    private ReAuthorizeContract.ReAuthorizePresenterBase presenter;

    @Override
    protected void initView() {
        presenter = new ReAuthorizePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("重发授权", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize;
    }

    @OnClick({R.id.btn_search, R.id.btn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                Intent intent = new Intent(this, CustomScanActivity.class);
                // The same number is passed as the extra and used as the request code;
                // onActivityResult matches on 10005, so the two must change together.
                intent.putExtra("search_type", 10005);
                startActivityForResult(intent, 10005);
                break;
            case R.id.btn_search:
                // Trimmed so a field of only spaces counts as empty.
                String sn = etSearch.getText().toString().trim();
                if (sn.isEmpty()) {
                    ToastUtils.showShortToastSafe("请输入加密卡序列号或机顶盒加密序列号！");
                } else {
                    presenter.reAuthorize(sn);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored; a missing extra gives null, which
        // setText shows as empty text.
        if (requestCode == 10005 && resultCode == RESULT_OK && data != null) {
            etSearch.setText(data.getStringExtra(Intents.Scan.RESULT));
        }
    }

    @Override
    public void showAuthService(AuthService authService) {
        ToastUtils.showShortToastSafe(authService.getResultMessage());
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in initView.
        presenter.detachView();
        super.onDestroy();
    }
}
