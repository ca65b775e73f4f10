/*
 * Sends a usage-statistics event in the background when a user is logged in. reportStatistics
 * builds a JSON payload from device, session and caller data. It asks ApiManager to post that
 * payload only when the session has a non-empty system user code; otherwise, or on any error, it
 * substitutes an empty StatisticsBean. The result is discarded, so callers get no feedback on
 * whether the report was sent.
 */
package com.mivinex.huhutong.util;

import android.os.Build;

import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.bean.StatisticsBean;
import com.mivinex.huhutong.model.http.ApiManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class StatisticsUtils {
    public static void reportStatistics(String actionType, Map<String, String> params) {

        UserSession userSession = UserSession.getInstance();
        // Nothing is built or sent when the session reports no login.
        if(userSession. isLogined()) {
            // buildPayload runs here on the calling thread, because Observable.just takes an
            // already computed value. subscribeOn only moves the flatMap and the request onto the
            // io scheduler.
            Observable.just(buildPayload(actionType, params))
                    .flatMap(new rx.functions.Func1<String, Observable<StatisticsBean>>() {
                        @Override
                        public Observable<StatisticsBean> call(String payload) {
                            // The user code is checked again when the stream runs, so a payload
                            // can be built with an empty jobNumber and then never be sent.
                            if(!com.blankj.utilcode.utils.StringUtils.isEmpty(UserSession.getInstance().getSystemUserCode())){
                                return ApiManager.getInstance().getStatistics(payload);
                            }else{
                                return Observable.just(new StatisticsBean());
                            }
                        }
                    })
                    .onErrorReturn(new rx.functions.Func1<Throwable, StatisticsBean>() {
                        @Override
                        public StatisticsBean call(Throwable throwable) {
                            return new StatisticsBean();
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new rx.functions.Action1<StatisticsBean>() {
                        @Override
                        public void call(StatisticsBean result) {
                        }
                    });
        }
    }

    private static String buildPayload(String actionType, Map<String, String> params) {
        // Resulting shape: a one-element array [{"actionType": ..., "data": [{fixed device fields
        // plus params}]}].
        JSONArray rootJson = new JSONArray();
        JSONObject rootWrapper = new JSONObject();
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject data = new JSONObject();
            data.put("device", String.valueOf(com.blankj.utilcode.utils.DeviceUtils.getModel()));
            data.put("system", Build.VERSION.RELEASE);
            data.put("version", "1.0.5");
            data.put("jobNumber", UserSession.getInstance().getSystemUserCode());
            // Fourteen-digit local time in yyyyMMddHHmmss order.
            data.put("operatingTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
            data.put("longitude", "");
            data.put("latitude", "");
            data.put("address", "");
            data.put("deviceType", "Android");
            // Params are written after the fixed fields, so a key such as "version" in params
            // replaces the built-in value.
            if(params != null) {
                Iterator<String> it = params.keySet().iterator();
                while(it.hasNext()) {
                    String key = it.next();
                    data.put(key, params.get(key));
                }
            }
            dataArray.put(data);
            rootWrapper.put("actionType", actionType);
            rootWrapper.put("data", dataArray);
            rootJson.put(rootWrapper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootJson.toString();
    }
}
