/*
 * Shows the user commitment text from a bundled HTML page in a WebView, and lets the user continue
 * to AuthActivity only once the agreement checkbox is ticked. initData configures and loads the
 * WebView, then sets the logo title. The three fields are filled by the view binding, so they must
 * be bound before initData uses wvNotic.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.base.BaseActivity;

/**
 * @function 用户承诺
 */

public class UserNoticeActivity extends BaseActivity {
	@BindView(R.id.cb_agree)
	CheckBox cbAgree;
	@BindView(R.id.btn_next)
	Button btnNext;
	@BindView(R.id.wv_notic)
	WebView wvNotic;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_notice;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setupWebView();
		setupLogoActionBar();
	}

	@Override
	protected void initView() {

	}

	private void setupLogoActionBar(){
		showImageTitle(R.drawable.logo_actionbar, true);
	}

	/**
	 * Zoom is disabled and the page is fitted to the screen width; the text size is then picked
	 * from the screen height.
	 */
	private void setupWebView(){
		wvNotic.getSettings().setSupportZoom(false);//定义是否支持缩放
		wvNotic.getSettings().setBuiltInZoomControls(false);//定义是否显示ZoomButtom
		wvNotic.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//网页内容的排版布局
		wvNotic.getSettings().setLoadWithOverviewMode(true);//定义WebView的加载模式
		wvNotic.setBackgroundColor(Color.TRANSPARENT);//定义背景颜色
		wvNotic.getSettings().setUseWideViewPort(true);//指定了是否使用宽视口
		wvNotic.getSettings().setLoadWithOverviewMode(true);//定义WEBVIEW是否使用预览模式加载界面
		//根据屏幕的尺寸设置不同的文字大小
		DisplayMetrics metric = getResources().getDisplayMetrics();
		// For example, a screen 1920 pixels high gets LARGEST and one 800 pixels high gets LARGER;
		// exactly 1280 already counts as large.
		if (metric.heightPixels >=1280){
			wvNotic.getSettings().setTextSize(WebSettings.TextSize.LARGEST);//特大的
		} else {
			wvNotic.getSettings().setTextSize(WebSettings.TextSize.LARGER);//较大的
		}
		// Loaded from the app's assets, so the page shows without a network connection.
		wvNotic.loadUrl("file:///android_asset/html/notice.html");
	}

	@OnClick({R.id.btn_next})
	public void onClick(View v){
		// Clicks arrive through the binding's listener on btn_next; any other id falls through the
		// switch and does nothing.
		switch (v.getId()){
			case R.id.btn_next:
				//跳转认证的界面
				if (cbAgree.isChecked()){
					startActivity(new Intent(this, AuthActivity.class));
				} else {
					// Without the tick the user stays here and sees a short toast asking them to
					// read the commitment first.
					ToastUtils.showShortToastSafe("请先阅读用户承诺书");
				}
				break;
		}
	}
}
