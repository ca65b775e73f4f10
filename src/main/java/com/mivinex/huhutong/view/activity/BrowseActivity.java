package com.mivinex.huhutong.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.base.BaseActivity;

/**
 * Shows the page of one notice; the caller passes its address as the "url" extra.
 */
public class BrowseActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("通知详情", true);
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse;
    }
}
