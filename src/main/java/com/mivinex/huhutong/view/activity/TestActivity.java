/*
 * Screen whose layout holds a login_qrcode area; tapping that area opens UpLoadQRCodeActivity.
 * initView sets the logo image title, and the onResume and onDestroy overrides only call super.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @BindView(R.id.login_qrcode)
    RelativeLayout mQrcode;

    @Override
    protected void initView() {
        showImageTitle(R.drawable.logo_actionbar,false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * The switch has one case, so any other id reaching here does nothing.
     */
    @OnClick({R.id.login_qrcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_qrcode:
                startActivity(new Intent(this, UpLoadQRCodeActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
