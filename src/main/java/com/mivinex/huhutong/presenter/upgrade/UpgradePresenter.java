/*
 * Fetches update information from the ApiManager singleton and turns a successful reply into an
 * UpGrade bean for the view. The request runs on the io scheduler and the reply is handled on the
 * Android main thread. There is no mapping step, so the raw UpdateInfoBean reaches onSuccess.
 */
package com.mivinex.huhutong.presenter.upgrade;

import com.mivinex.huhutong.model.bean.UpGrade;
import com.mivinex.huhutong.model.bean.UpdateInfoBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradePresenter extends UpgradeContract.Presenter {
    private final ApiManager api;

    public UpgradePresenter() {
        api = ApiManager.getInstance();
    }

    @Override
    public void checkUpdate() {
        Subscription subscription = api.checkUpgrade()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UpdateInfoBean>(false) {
                    @Override
                    protected void onSuccess(UpdateInfoBean updateInfoBean) {
                        getView().hideLoading();
                        UpdateInfoBean.DataBean data = updateInfoBean.getData();
                        // Only a reply whose data has result code exactly "0" goes on; a missing
                        // data object, a null code or any other code ends the handling after
                        // hideLoading, with no call to showUpgrade.
                        if (data == null || data.getResultCode() == null || !data.getResultCode().equals("0")) {
                            return;
                        }

                        String versionName = data.getCurrentVersion();
                        String downLoadUrl = data.getDownloadUrl();
                        String introduction = data.getIntroduction();
                        // Putting the literal first makes a null update style count as optional;
                        // the match is case-sensitive, so "required" gives false.
                        boolean mustUpGrade = ("Required".equals(data.getUpdateStyle()));

                        UpGrade bean = new UpGrade();
                        bean.setVersionName(versionName);
                        bean.setDownloadUrl(downLoadUrl);
                        bean.setIntroduction(introduction);
                        bean.setMustUpGrade(mustUpGrade);
                        getView().showUpgrade(bean);
                    }
                });
        subscriptions.add(subscription);
    }
}
