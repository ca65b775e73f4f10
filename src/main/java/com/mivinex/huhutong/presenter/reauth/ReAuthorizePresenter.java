package com.mivinex.huhutong.presenter.reauth;

import com.mivinex.huhutong.model.bean.AuthServiceGet;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReAuthorizePresenter extends ReAuthorizeContract.ReAuthorizePresenterBase {
    private final ApiManager httpService;

    public ReAuthorizePresenter() {
        httpService = ApiManager.getInstance();
    }

    @Override
    public void reAuthorize(String id) {
        httpService.getAuthService(id, "reAuthorize")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AuthServiceGet>(false) {
                    @Override
                    protected void onSuccess(AuthServiceGet authServiceGet) {
                        getView().showAuthService(authServiceGet);
                    }
                });
    }

}
