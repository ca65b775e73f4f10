/*
 * Checks for a newer release and, once the user confirms, opens an external page with ACTION_VIEW.
 * initView attaches an UpgradePresenter. initData starts and binds DownloadService, shows the
 * current version and calls checkUpdate, whose answer reaches showUpgrade and sets hasNewVersion.
 * The button reads that flag before showing UpdateDialog with the release notes, and the dialog's
 * upgrade callback checks it again before launching the intent. onDestroy detaches the presenter
 * and unbinds the service only if binding succeeded.
 */
package com.mivinex.huhutong.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.upgrade.UpgradeContract;
import com.mivinex.huhutong.presenter.upgrade.UpgradePresenter;
import com.mivinex.huhutong.model.bean.UpGrade;
import com.mivinex.huhutong.service.DownloadService;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.widget.UpdateDialog;

public class UpGradeActivity extends BaseActivity implements UpgradeContract.View {

    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.btn_upgrade)
    Button btnUpdata;
    private UpgradeContract.Presenter presenter;
    private UpGrade upgradeInfo;
    /**
     * Stays false until showUpgrade receives a non-null result. A null result, or a tap before the
     * check has answered, both count as already up to date.
     */
    private boolean hasNewVersion;
    private String downloadUrl;
    private UpdateDialog updateDialog;

    /**
     * 检查升级是否可用
     */
    private boolean checkUpgradeAvailable() {
        // When no update is known, shows a short toast and returns false, so both callers skip
        // their action.
        if (!hasNewVersion) {
            ToastUtils.showShortToastSafe("已经是最新版本！");
            return false;
        }
        return true;
    }

    /**
     * 显示提示升级的对话框
     */
    private void showUpdateDialog() {
        // upgradeInfo is non-null here, because this runs only after hasNewVersion became true,
        // and showUpgrade sets both together.
        updateDialog = new UpdateDialog(this, upgradeInfo.getIntroduction(), dialogListener);
        updateDialog.show();
    }

    /**
     * 升级对话框按钮的点击事件
     */
    private UpdateDialog.UpdateListener dialogListener = new UpdateDialog.UpdateListener() {
        @Override
        public void onUpgrade() {
            if (checkUpgradeAvailable()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse("http://zhushou.360.cn/detail/index/soft_id/3976752");
                intent.setData(url);
                startActivity(intent);
            }
        }
    };

    /**
     * 升级服务DownloadService连接时的回调
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            //获取Binder对象，用以和服务进行通信
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
            // The cast holds only when the bound service's onBind returns a
            // DownloadService.DownloadBinder.
            downloadService = binder.getService();
            downloadService.setDownloadCallback(new DownloadService.DownloadCallback() {
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private DownloadService downloadService;
    /**
     * Holds the result of bindService. onDestroy unbinds only when a connection was made, and
     * resets the flag so the service is never unbound twice.
     */
    private boolean bound;
    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("软件更新", true);
        //启动下载升级的服务
        startService(new Intent(UpGradeActivity.this, DownloadService.class));
        // The service was also started just above, so it keeps running after onDestroy unbinds it,
        // until it is stopped.
        Intent intent = new Intent(UpGradeActivity.this, DownloadService.class);
        bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        tvCurrentVersion.setText("当前版本：1.0.5");
        presenter.checkUpdate();
    }

    @Override
    public void showUpgrade(UpGrade upgrade) {
        // A null argument means no newer version. upgradeInfo and downloadUrl then keep any
        // earlier values, but the false flag stops the dialog from using them.
        if (upgrade != null) {
            this.upgradeInfo = upgrade;
            this.hasNewVersion = true;
            downloadUrl = upgrade.getDownloadUrl();
        } else {
            hasNewVersion = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void initView() {
        this.presenter = new UpgradePresenter();
        this.presenter.attachView(this);
    }

    @OnClick(R.id.btn_upgrade)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upgrade:
                if (checkUpgradeAvailable()) {
                    showUpdateDialog();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
        if (bound) {
            this.bound = false;
            unbindService(serviceConnection);
        }
    }
}
