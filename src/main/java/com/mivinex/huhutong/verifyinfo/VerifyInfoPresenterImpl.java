/*
 * Loads the verify-info entries, submits the filled-in values and logs the user out, with each
 * request built by ApiManager and carrying the session token from UserSession. Requests run on the
 * io scheduler and report on Android's main thread. The two data calls convert responses with
 * BeanConverter and pass them through checkResult. They then also require a result code of "200"
 * before treating the call as successful.
 */
package com.mivinex.huhutong.verifyinfo;

import android.util.Log;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.bean.CommonNetBean;
import com.mivinex.huhutong.model.bean.VerifyInfoBean;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.mapper.BeanConverter;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.bean.BaseBean;
import com.mivinex.huhutong.view.bean.VerifyInfoViewBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VerifyInfoPresenterImpl extends VerifyInfoContract.VerifyInfoPresenter {
    private final ApiManager apiService = ApiManager.getInstance();
    /**
     * UserSession is read at each call, so every request sends the token held at that moment.
     */
    private final UserSession userSession = UserSession.getInstance();

    @Override
    public void loadVerifyInfo() {
        getView().showLoading();
        // getTitle is called with the current session token.
        Subscription subscription = apiService.getTitle(userSession.getToken())
                .map(new Func1<VerifyInfoBean, VerifyInfoViewBean>() {
                    @Override
                    public VerifyInfoViewBean call(VerifyInfoBean verifyInfoBean) {
                        return checkResult(BeanConverter.convertVerifyInfo(verifyInfoBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new ResponseSubscriber<VerifyInfoViewBean>(false) {
                    @Override
                    protected void onSuccess(VerifyInfoViewBean verifyInfoViewBean) {
                        getView().hideLoading();
                        // With a null bean or a code other than "200", the view gets an empty
                        // list, so showVerifyInfo is never handed null from here.
                        if (null != verifyInfoViewBean && verifyInfoViewBean.getResultCode().equals("200")) {
                            getView().showVerifyInfo(verifyInfoViewBean.getData());
                        }else{
                            getView().showVerifyInfo(new ArrayList<>());
                        }
                    }
                });
        
        subscriptions.add(subscription);
    }


    @Override
    public void submitVerifyInfo(HashMap<String, String> params) {
        getView().showLoading();
        // params is sent unchanged together with the token.
        apiService.commitInfo(userSession.getToken(),params)
                .map(new Func1<CommonNetBean, BaseBean>() {
                    @Override
                    public BaseBean call(CommonNetBean commonNetBean) {
                        return checkResult(BeanConverter.convertBase(commonNetBean));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new ResponseSubscriber<BaseBean>(false) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().hideLoading();
                        // showSubmitSuccess is called only for code "200"; any other code shows a
                        // failure toast instead. The loading indicator is hidden either way.
                        if (null != baseBean && baseBean.getResultCode().equals("200")) {
                            getView().showSubmitSuccess();
                        }else{
                            ToastUtils.showShortToast("提交失败");
                        }

                    }
                });
    }

    @Override
    public void logOut() {
        // logOut sends the token, the staff phone from the session and the device id. No loading
        // indicator is shown and the view gets no callback.
        apiService.logOut(userSession.getToken(),userSession.getFunctionaryPhone(), StringUtils.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // The body is read fully and discarded. OkHttp's string() also closes
                            // the body.
                            responseBody.string();
                            Log.i("VerifyInfoPresenter", "call: ");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed logout is only logged, and the method does nothing further.
                        Log.i("VerifyInfoPresenter", "call: ");
                    }
                });
    }
}
