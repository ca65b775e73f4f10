/*
 * Exposes an account authenticator to the Android account framework. onBind returns the
 * authenticator's binder only for the authenticator action and returns null for any other intent.
 */
package com.mivinex.huhutong.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivinex.huhutong.common.AccountAuthenticator;

public class SleepyAccountsService extends Service {

    private AccountAuthenticator authenticator;

    /**
     * 正在工作的账户验证器
     *
     * @return A AccountAuthenticator的相关代理
     */
    private AccountAuthenticator getAuthenticator() {
        // Created lazily on the first matching bind and reused for later binds.
        if (null == authenticator) {
            authenticator = new AccountAuthenticator(this);
        }
        return authenticator;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder ret = null;
        // For any other action ret stays null, so no binder is handed out.
        if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT))
            ret = getAuthenticator().getIBinder();
        return ret;
    }
}
