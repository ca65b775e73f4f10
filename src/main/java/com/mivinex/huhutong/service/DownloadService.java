/*
 * A bound service that hands clients a binder through which they reach the service instance
 * itself. onCreate builds the binder and onBind returns that same object. Android always runs
 * onCreate before onBind, so clients never receive a null binder. It also works out a storage path
 * of "huhutong" under the external storage root. A client may hand in a DownloadCallback, which
 * the service keeps in a field.
 */
package com.mivinex.huhutong.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class DownloadService extends Service {
    private static final String TAG = DownloadService.class.getSimpleName();
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * 存贮位置
     */
    private String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/huhutong";
    /**
     * Created once in onCreate and returned unchanged to every client that binds.
     */
    private DownloadBinder binder;


    /**
     * Declares no methods, so any object can be passed as a callback.
     */
    public interface DownloadCallback{

    }

    private DownloadCallback callback;

    /**
     * Replaces any callback set earlier; passing null clears it.
     */
    public void setDownloadCallback(DownloadCallback callback){
        this.callback = callback;
    }


    /**
     * Local binder: a client in the same process casts the IBinder it receives to this type and
     * calls getService to get the running instance directly.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
    }
}
