/*
 * Shows the privacy policy in a ButterKnife-bound WebView. The BaseActivity hooks supply the
 * layout and call initView and initData. initData first configures and loads the WebView, then
 * sets the action-bar image title.
 */
package com.mivinex.huhutong.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.base.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.wv_privacy)
    WebView wvPrivacy;

    /**
     * Puts the logo image in the action bar; the true flag is passed unchanged to
     * BaseActivity.showImageTitle.
     */
    private void setupActionBar() {
        showImageTitle(R.drawable.logo_actionbar, true);
    }

    /**
     * Turns zoom off, fits the page to the screen width on a transparent background, picks the
     * text size from the screen height, and only then starts loading the policy page.
     */
    private void setupWebView() {
        wvPrivacy.getSettings().setSupportZoom(false);
        wvPrivacy.getSettings().setBuiltInZoomControls(false);
        wvPrivacy.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvPrivacy.getSettings().setLoadWithOverviewMode(true);
        wvPrivacy.setBackgroundColor(Color.TRANSPARENT);
        wvPrivacy.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        wvPrivacy.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // Height is in raw pixels, not dp: a 1920-pixel-tall screen gets LARGEST text, and a
        // 1184-pixel one gets LARGER.
        if(metric.heightPixels>=1280){
            wvPrivacy.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        }else{
            wvPrivacy.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
        wvPrivacy.loadUrl("https://policy.example/policy.html");

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupWebView();
        setupActionBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }
}
