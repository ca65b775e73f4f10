/*
 * Builds the side drawer menu and checks for app updates. loadDrawer pairs each icon with the
 * title at the same index and delivers the list to the view on the main thread. checkUpdate asks
 * ApiManager for upgrade info. Only when the server's result code is "0" does it tell the view
 * whether the update is required, along with its download URL and description.
 */
package com.mivinex.huhutong.drawer;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.model.bean.UpGrade;
import com.mivinex.huhutong.model.bean.UpdateInfoBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.view.bean.DrawerBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * 显示抽屉
 */

public class DrawerPresenterImpl extends DrawerContract.DrawerPresenter {
    private final ApiManager model = ApiManager.getInstance();

    /**
     * Parallel to drawerTitles: entry i uses drawerIcons[i] with drawerTitles[i], so both arrays
     * must keep the same length and order.
     */
    private int[] drawerIcons = new int[]{
            R.drawable.ic_setting,
            R.drawable.ic_install,
            R.drawable.ic_tools
    };

    private String[] drawerTitles = new String[]{
            "账号设置",
            "软件更新",
            "隐私政策"
    };

    @Override
    public void loadDrawer() {
        // The emitted empty string is ignored; it only triggers building the fixed list in
        // onSuccess.
        Subscription subscription = Observable.just("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>(true) {
                    @Override
                    protected void onSuccess(String s) {
                        List<DrawerBean> drawer = new ArrayList<>();
                        // The loop runs over the icon array's length, so three icons and three
                        // titles give three beans, the first pairing ic_setting with 账号设置.
                        for (int i = 0; i < drawerIcons.length; i++) {
                            drawer.add(new DrawerBean(drawerIcons[i], drawerTitles[i]));
                        }
                        getView().showDrawer(drawer);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void checkUpdate() {
        Subscription subscription = model
                .checkUpgrade()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UpdateInfoBean>(false) {
                    @Override
                    protected void onSuccess(UpdateInfoBean bean) {
                        UpdateInfoBean.DataBean data = bean.getData();
                        // Any other result code, a missing code or missing data makes no call to
                        // the view, so no update prompt appears.
                        if (data != null && data.getResultCode() != null && data.getResultCode().equals("0")) {
                            String version = data.getCurrentVersion();
                            String url = data.getDownloadUrl();
                            String des = data.getIntroduction();
                            // Comparing from the constant side makes a null update style count as
                            // optional; only the exact string Required marks the update as
                            // mandatory.
                            boolean mustUpdate = "Required".equals(data.getUpdateStyle());
                            UpGrade upGrade = new UpGrade();
                            upGrade.setVersionName(version);
                            upGrade.setDownloadUrl(url);
                            upGrade.setIntroduction(des);
                            upGrade.setMustUpGrade(mustUpdate);
                            getView().showUpdate(mustUpdate, url, des);
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
