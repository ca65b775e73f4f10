/*
 * Landing screen that shows a three-column grid of tools and a login link, and asks for
 * privacy-policy consent. Its presenter supplies the tool list through showTools, and each tapped
 * cell opens a matching activity. onResume reads a stored flag and shows PrivacyPolicyDialog until
 * the user agrees. The dialog's callbacks open the policy page, save the consent flag, or end the
 * process.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.blankj.utilcode.utils.SPUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.tools.ToolsContract;
import com.mivinex.huhutong.presenter.tools.ToolsPresenter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.ToolViewBean;
import com.mivinex.huhutong.view.widget.PrivacyPolicyDialog;

import java.util.List;

public class LandingToolActivity extends BaseActivity implements ToolsContract.View, PrivacyPolicyDialog.PrivacyPolicyListener {

  @BindView(R.id.rv_tools)
  RecyclerView rvTools;
  @BindView(R.id.text_tools)
  TextView tvLogin;

  /**
   * Created in initView, so initView must run before initData calls loadTools.
   */
  private ToolsContract.Presenter presenter;
  private PrivacyPolicyDialog privacyDialog;

  @Override
  protected void initData(Bundle savedInstanceState) {
    presenter.loadTools();
  }

  @Override
  public void showTools(List<ToolViewBean> toolViewBeanList) {
    // With 3 columns, item position 4 falls in the second row, middle column.
    rvTools.setLayoutManager(new GridLayoutManager(this, 3));
    BaseQuickAdapter<ToolViewBean, BaseViewHolder> toolAdapter;
    toolAdapter = new BaseQuickAdapter<ToolViewBean, BaseViewHolder>(R.layout.item_tools, toolViewBeanList) {
      @Override
      protected void convert(BaseViewHolder baseViewHolder, ToolViewBean bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getName());
        baseViewHolder.setImageResource(R.id.iv_icon, bean.getIcon());
      }
    };
    toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only positions 0 to 3 open activities; taps on any later cell do nothing.
        switch (position) {
          case 0:
            // Satellite Finder
            startActivity(new Intent(LandingToolActivity.this, FindSatelliteActivity.class));
            break;
          case 1:
            startActivity(new Intent(LandingToolActivity.this, StationActivity.class));
            break;
          case 2:
            //二维码上传
            startActivity(new Intent(LandingToolActivity.this, UpLoadQRCodeActivity.class));
            break;
          case 3:
            startActivity(new Intent(LandingToolActivity.this, AuthorizeActivity.class));
            break;
        }
      }
    });
    rvTools.setAdapter(toolAdapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_landingtools;
  }

  @Override
  protected void initView() {
    presenter = new ToolsPresenter();
    presenter.attachView(this);
  }

  @Override
  public void onLink() {
    Intent webIntent = new Intent(this, PrivacyPolicyActivity.class);
    startActivity(webIntent);
  }
  @Override
  public void onAgree() {
    // Saving "1" under "login_privacy" is the only value onResume accepts as consent, so later
    // resumes skip the dialog.
    SPUtils spUtils = new SPUtils("login_privacy");
    spUtils.put("login_privacy", "1");
  }
  @Override
  public void onExit() {
    // finish alone could leave the process alive; System.exit(0) ends it right away.
    this.finish();
    System.exit(0);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      SPUtils spUtils = new SPUtils("login_privacy");
      String loginPrivacy = spUtils.getString("login_privacy");
      Log.i("wsx---- = ", "loginPrivacy = " + loginPrivacy);
      // A missing or non-"1" value means no consent yet, so a new dialog is built on every resume
      // until onAgree stores "1".
      if(loginPrivacy == null || ! loginPrivacy.equals("1")){
        privacyDialog = new PrivacyPolicyDialog(this, this);
        Log.i("wsx---- = ", "mPrivacyPolicyDialog >>> show");
        privacyDialog.show();
      }

    } catch (Exception e) {
      e.printStackTrace();
      privacyDialog = new PrivacyPolicyDialog(this, this);
      Log.i("wsx---- = ", "mPrivacyPolicyDialog >>> show");
      privacyDialog.show();
    }
    // The login listener is set again on every resume; each call replaces the previous one.
    tvLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(LandingToolActivity.this, LoginActivity.class);
        startActivity(intent);
      }
    });
  }

}
