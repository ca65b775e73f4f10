/*
 * Splash screen that chooses the next screen after a one-second delay. getLayoutId makes the
 * window full-screen, hides the action bar and finishes an instance that is not the task root, and
 * initData finishes on an emulator. Each onResume schedules navigateNext through an RxJava timer
 * and onPause cancels it, so navigation happens only once the activity has stayed resumed for a
 * full second. navigateNext reads the saved login type and opens the matching screen.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.splash.SplashContract;
import com.mivinex.huhutong.presenter.splash.SplashPresenter;
import com.mivinex.huhutong.util.EmulatorUtils;
import com.mivinex.huhutong.view.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SplashActivity extends BaseActivity implements SplashContract.View {
    private SplashContract.Presenter presenter;
    private Subscription navigation;

    /**
     * For a logged-in user, type "1" opens VerifyInfoActivity, "2" opens HomeActivity, and any
     * other value opens LoginActivity. A logged-out user always goes to LoginActivity. This
     * activity finishes on every path.
     */
    private void navigateNext() {
        if (session.isLogined()) {
            SPUtils preferences = new SPUtils("login_type");
            String loginType = preferences.getString("login_type");
            // If loginType is null, equals throws a NullPointerException and the catch sends the
            // user to LoginActivity.
            try {
                if (loginType.equals("1")) {
                    startActivity(new Intent(this, VerifyInfoActivity.class));
                } else if (loginType.equals("2")) {
                    startActivity(new Intent(this, HomeActivity.class));
                } else startActivity(new Intent(this, LoginActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(this, LoginActivity.class));
            }
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void initView() {
        presenter = new SplashPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (EmulatorUtils.isEmulator()) {
            ToastUtils.showShortToastSafe("不允许使用模拟器运行该应用");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this applies full-screen mode and hides the action bar. It
        // also finishes an instance that is not the task root, so a second splash launched over an
        // existing task closes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();
        // 检测 task 是否正确
        if (!isTaskRoot()) {
            finish();
        }

        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // navigateNext runs from this callback, and it is scheduled again on every onResume;
        // onPause cancels a wait that has not ended.
        navigation = Observable.timer(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        navigateNext();
                    }
                });
    }

    @Override
    protected void onPause() {
        // navigation is assigned in onResume, which the lifecycle always runs before onPause, so
        // it is set here.
        navigation.unsubscribe();
        super.onPause();
    }
}
