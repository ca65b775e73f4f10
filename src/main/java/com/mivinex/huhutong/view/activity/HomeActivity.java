/*
 * Main screen with a side drawer. Its presenter builds the drawer menu and checks for updates.
 * showDrawer fills the drawer list, handles item clicks and puts the fragment for position 2 into
 * the content frame. showUpdate stores the package URL, starts DownloadService and binds to it,
 * then shows either a forced or an optional update dialog; both dialogs open an external web page
 * through ACTION_VIEW. onDestroy detaches the presenter and unbinds the service only if binding
 * succeeded.
 */
package com.mivinex.huhutong.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.drawer.DrawerContract;
import com.mivinex.huhutong.drawer.DrawerPresenterImpl;
import com.mivinex.huhutong.service.DownloadService;
import com.mivinex.huhutong.view.adapter.DrawerAdapter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.DrawerBean;
import com.mivinex.huhutong.view.fragment.FragmentFactory;
import com.mivinex.huhutong.view.widget.DrawerImageView;
import com.mivinex.huhutong.view.widget.ForceUpdateDialog;
import com.mivinex.huhutong.view.widget.UpdateDialog;

import java.util.List;

import rx.Observable;

public class HomeActivity extends BaseActivity implements DrawerContract.DrawerView {

  @BindView(R.id.fl_content) FrameLayout flContent;
  @BindView(R.id.div_menu) DrawerImageView divMenu;
  @BindView(R.id.ll_drawer_content) LinearLayout llDrawerContent;
  @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
  @BindView(R.id.rv_drawer) RecyclerView rvDrawer;
  /**
   * Created in initView, so initView must run before initData uses it.
   */
  private DrawerContract.DrawerPresenter presenter;
  private DrawerAdapter drawerAdapter;
  private String apkUrl;
  /**
   * Holds bindService's return value; onDestroy unbinds only when this is true.
   */
  private boolean serviceBound;
  private ForceUpdateDialog forceUpdateDialog;
  private UpdateDialog hintDialog;

  /**
   * Both update dialogs' listeners send the same ACTION_VIEW intent, which leaves the upgrade to
   * whatever app handles the link.
   */
  private ForceUpdateDialog.ForceUpdateListener forceUpdateListener = new ForceUpdateDialog.ForceUpdateListener() {
    @Override public void onUpgrade() {
      Intent webIntent = new Intent();
      webIntent.setAction(Intent.ACTION_VIEW);
      webIntent.setData(Uri.parse("http://zhushou.360.cn/detail/index/soft_id/3976752"));
      startActivity(webIntent);
    }
  };
  private UpdateDialog.UpdateListener hintDialogListener = new UpdateDialog.UpdateListener() {
    @Override public void onUpgrade() {
      Intent webIntent = new Intent();
      webIntent.setAction(Intent.ACTION_VIEW);
      webIntent.setData(Uri.parse("http://zhushou.360.cn/detail/index/soft_id/3976752"));
      startActivity(webIntent);
    }
  };

  /**
   * The drawer is requested before the update check because showUpdate calls into drawerAdapter,
   * which only showDrawer creates.
   */
  @Override protected void initData(Bundle savedInstanceState) {
    presenter.loadDrawer();
    presenter.checkUpdate();
  }

  private void showFragment(int position) {
    // Put the fragment for this drawer position into the content frame
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, FragmentFactory.getFragment(position)).commit();
    // Keeps the drawer's highlighted row in step with the fragment now on screen.
    drawerAdapter.setSelectedPosition(position);
  }

  @Override public void showDrawer(List<DrawerBean> drawerBeanList) {
    // Gives the menu icon the drawer and its content panel, which closeDrawer and closeIfOpen
    // later act on.
    divMenu.setDrawer(drawerLayout, llDrawerContent);
    rvDrawer.setLayoutManager(new LinearLayoutManager(this));
    drawerAdapter = new DrawerAdapter(this, drawerBeanList, false);
    rvDrawer.setAdapter(drawerAdapter);
    drawerAdapter.setOnItemClickListener(new DrawerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View viewClicked, int position) {
        // Positions 1 to 3 open separate activities; any other position only moves the highlight
        // and closes the drawer.
        if (position == 1) {
          startActivity(new Intent(HomeActivity.this, AccountInfoActivity.class));
        } else if (position == 2) {
          startActivity(new Intent(HomeActivity.this, UpGradeActivity.class));
        } else if (position == 3) {
          startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class));
        }
        drawerAdapter.setSelectedPosition(position);
        divMenu.closeDrawer();
      }
    });
    // Shows position 2's fragment as the start page and selects that row.
    showFragment(2);
  }

  @Override public void showUpdate(boolean isForce, String url, String note) {
    // Throws NullPointerException unless showDrawer has already set drawerAdapter.
    drawerAdapter.notifyDataSetChanged();
    apkUrl = url;
    //启动下载服务
    startService(new Intent(this, DownloadService.class));
    // Binding with BIND_AUTO_CREATE reaches the service that startService launched; its callbacks
    // land in serviceConnection.
    serviceBound =
        bindService(new Intent(this, DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    if (isForce) {
      // Each dialog is built once and reused, so a later call shows the dialog made with the first
      // call's note.
      if (forceUpdateDialog == null) {
        forceUpdateDialog = new ForceUpdateDialog(this, note, forceUpdateListener);
      }
      forceUpdateDialog.show();
    } else {
      if (hintDialog == null) {
        hintDialog = new UpdateDialog(this, note, hintDialogListener);
      }
      hintDialog.show();
    }
    // Turns on the upgrade marker in the drawer list.
    drawerAdapter.setShowUpgrade(true);
  }

  private DownloadService downloadService;
  /**
   * 服务链接
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    // The binder is cast to DownloadService.DownloadBinder, so this connection works only with
    // that service's binder.
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      // 获取服务实例，设置监听器
      DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
      downloadService = binder.getService();
      downloadService.setDownloadCallback(new DownloadService.DownloadCallback() {
      });
    }

    @Override public void onServiceDisconnected(ComponentName name) {
    }
  };

  @Override protected int getLayoutId() {
    return R.layout.activity_home;
  }

  @Override protected void initView() {
    presenter = new DrawerPresenterImpl();
    presenter.attachView(this);
  }

  /**
   * -1 makes the first back press always count as the first of a pair.
   */
  private long lastBackPressTime = -1;

  /**
   * back 按键双击退出程序
   */
  @Override
  public void onBackPressed() {
    // The exit check runs only when closeIfOpen reports that no drawer was closed.
    if (! divMenu.closeIfOpen()) {
      Observable.just("").subscribe(new rx.functions.Action1<String>() {
        public void checkExit(String s) {
          // Example: a press at 10000 ms stores 10000 and shows a toast. A second press at 11500
          // ms is 1500 ms later, not over 2000, so the activity finishes. A press at 12500 ms
          // would be 2500 ms later and would restart the count.
          if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShortToastSafe("再按一次退出");
          } else {
            finish();
          }
        }

        @Override
        public void call(String s) {
          checkExit(s);
        }
      });
    }
  }

  /**
   * The presenter is detached and nulled before super.onDestroy, so it holds no view reference
   * after teardown.
   */
  @Override protected void onDestroy() {
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
    super.onDestroy();
    // The flag is cleared before unbindService, so this block unbinds only once.
    if (serviceBound) {
      serviceBound = false;
      unbindService(serviceConnection);
    }
  }
}
