/*
 * Keeps the signed-in user's session in the user data of one platform account for the app, so it
 * outlives the process, and mirrors it in fields for quick reads. Every write method stores keys
 * through AccountManager.setUserData and then calls reloadFromAccount, which reads all keys back
 * into the fields. The function list is stored as a JSON string and parsed back with Gson.
 * getInstance builds the instance on first use, so it must not run before App.onCreate has set the
 * application instance.
 */
package com.mivinex.huhutong.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 用户会话信息的单例类
 */
public class UserSession {

    private String token;
    private String systemUserCode;
    private String lastSystemUserCode;
    private String password;
    private String phone;

    private String functionaryName;
    private String functionaryPhone;

    /**
     * Holds "1" or "0" as text; isLogined reads the stored value, not this field.
     */
    private String logined;
    private String lastLoginTime;
    private String lastActivationTime;

    /**
     * Null until a non-blank JSON list is read from the account. After clear it stays an empty
     * list, because the stored value becomes blank and reloadFromAccount leaves the field alone.
     */
    private List<FunctionListViewBean> functionList;

    private String channelId;
    private String channelName;

    private String orgId;//机构id
    private String orgName;//机构名称

    /**
     * Generated once per instance, so it changes each time the process builds the singleton; this
     * class never writes it to the account.
     */
    private String randomKey = java.util.UUID.randomUUID().toString();//本次会话的验证码key

    private static UserSession instance;
    /**
     * A newly created account uses the app's package name as both its type and its name.
     */
    private static final String accountType = com.blankj.utilcode.utils.AppUtils.getAppPackageName(App.getContext());
    private static final String accountName = com.blankj.utilcode.utils.AppUtils.getAppPackageName(App.getContext());
    private String packageName = App.getContext().getPackageName();
    private AccountManager accountManager;
    private Account account;

    private static Gson gson = new Gson();

    /**
     * Adding the account with an empty bundle starts it with no user data, so every field loads as
     * null until a setter writes it.
     */
    public UserSession() {
        //取当前包名类型的第一个账户，没有则新建一个
        this.accountManager = AccountManager.get(App.getContext());
        Account[] accounts = accountManager.getAccountsByType(this.packageName);

        if (accounts.length > 0)
            this.account = accounts[0];
        else {
            Bundle data = new Bundle();

            this.account = new Account(UserSession.accountType, UserSession.accountName);
            this.accountManager.addAccountExplicitly(this.account, "PASSWORD", data);
        }
    }

    public static UserSession getInstance() {
        if (UserSession.instance == null) {
            UserSession.instance = new UserSession();
            // The constructor alone leaves the fields null, so the stored values are loaded right
            // away.
            UserSession.instance.reloadFromAccount();
        }

        return UserSession.instance;
    }

    /**
     * 从账户中获取用户数据
     */
    private void reloadFromAccount() {
        // getUserData returns null for a key that was never written, so a fresh account yields
        // null fields. getSystemUserCode and getPassword turn that null into an empty string.
        if (this.account != null) {
            this.token = accountManager.getUserData(this.account, "token");
            this.systemUserCode = accountManager.getUserData(this.account, "systemUserCode");
            this.lastSystemUserCode = accountManager.getUserData(this.account, "lastSystemUserCode");

            this.password = accountManager.getUserData(this.account, "passWord");
            this.phone = accountManager.getUserData(this.account, "phone");

            this.lastLoginTime = accountManager.getUserData(this.account, "lastLoginTime");
            this.lastActivationTime = accountManager.getUserData(this.account, "lastActivationTime");

            this.orgId = accountManager.getUserData(this.account, "orgId");

            this.channelId = accountManager.getUserData(this.account, "channelId");
            this.channelName = accountManager.getUserData(this.account, "channelName");

            this.orgName = accountManager.getUserData(this.account, "orgName");

            this.logined = accountManager.getUserData(this.account, "logined");

            String json = accountManager.getUserData(this.account, "functionList");

            this.functionaryName = accountManager.getUserData(this.account, "functionaryName");
            this.functionaryPhone = accountManager.getUserData(this.account, "functionaryPhone");

            //判断是否为空字符串
            if (!StringUtils.isBlank(json)) {
                // The anonymous TypeToken records the generic list type, so Gson builds
                // FunctionListViewBean elements.
                this.functionList = gson.fromJson(json, new TypeToken<List<FunctionListViewBean>>() {
                }.getType());
            }
        }
    }

    /**
     * 设置上次登陆时间
     */
    public void setLastLoginTime(long millisecondsNowInMainApp) {
        // Account user data holds only strings, so the time is stored in decimal form; for
        // example, 1500 becomes "1500".
        this.accountManager.setUserData(this.account, "lastLoginTime", Long.toString(millisecondsNowInMainApp));

        this.reloadFromAccount();
    }

    /**
     * 保存登陆信息
     *
     * @param loginViewBean （用户登陆返回的信息）
     */
    public void saveLoginInfo(LoginViewBean loginViewBean) {

        // Writes the server's login fields and marks the session as logged in. Token and phone are
        // left unchanged here; they come from setToken or saveLoginSession.
        this.accountManager.setUserData(this.account, "systemUserCode", loginViewBean.getSystemUserCode());

        this.accountManager.setUserData(this.account, "channelId", loginViewBean.getChannelId());
        this.accountManager.setUserData(this.account, "channelName", loginViewBean.getChannelName());

        this.accountManager.setUserData(this.account, "orgId", loginViewBean.getOrgId());
        this.accountManager.setUserData(this.account, "orgName", loginViewBean.getOrgName());
        // The list is serialised to JSON so it fits in a string value; reloadFromAccount parses it
        // back.
        this.accountManager.setUserData(this.account, "functionList", gson.toJson(loginViewBean.getList()));

        this.accountManager.setUserData(this.account, "logined", "1");

        this.reloadFromAccount();
    }

    /**
     * 设置token
     */
    public void setToken(String token) {
        if (this.account != null) {
            this.accountManager.setUserData(this.account, "token", token);

            this.reloadFromAccount();
        }
    }

    /**
     * 保存账号密码
     */
    public void saveCredentials(String systemUserCode, String encryptPassWord) {
        accountManager.setUserData(this.account, "systemUserCode", systemUserCode);
        // The key "passWord" matches what reloadFromAccount and setPassword use; a different
        // spelling would store a value that is never read back.
        accountManager.setUserData(this.account, "passWord", encryptPassWord);

        this.reloadFromAccount();
    }

    /**
     * 保存token、手机号和登陆时间，并标记为已登陆
     */
    public void saveLoginSession(String token, String phone, long millisecondsNowInMainApp) {
        // Does nothing when the token is null, empty or blank, so phone and times are saved only
        // together with a token.
        if ((this.account != null) && !StringUtils.isBlank(token)) {
            this.accountManager.setUserData(this.account, "token", token);
            this.accountManager.setUserData(this.account, "phone", phone);

            // Login and activation times get the same value here; setLastLoginTime can later move
            // the login time on its own.
            this.accountManager.setUserData(this.account, "lastLoginTime", Long.toString(millisecondsNowInMainApp));
            this.accountManager.setUserData(this.account, "lastActivationTime", Long.toString(millisecondsNowInMainApp));

            this.accountManager.setUserData(this.account, "logined", "1");

            this.reloadFromAccount();
        }
    }

    /**
     * 设置是否已经登陆
     */
    public void setLogined(boolean logined) {
        if (this.account != null) {
            // isLogined treats only "1" as logged in.
            this.accountManager.setUserData(this.account, "logined", (logined) ? "1" : "0");

            this.reloadFromAccount();
        }
    }


    /**
     * 清除用户缓存信息
     */
    public void clear() {

        // Fields are blanked first, then each key is blanked in the account, and the final reload
        // replaces the fields with the stored values. lastSystemUserCode is not touched, so the
        // previous user code survives a clear.
        this.token = "";
        this.systemUserCode = "";
        this.password = "";
        this.phone = "";

        this.logined = "0";
        this.lastLoginTime = "";
        this.lastActivationTime = "";

        this.channelId = "";
        this.channelName = "";

        this.orgId = "";
        this.orgName = "";

        this.functionaryName = "";
        this.functionaryPhone = "";

        // The list is emptied in place, so a caller still holding it from getFunctionList also
        // sees it empty.
        if (this.functionList != null && this.functionList.size() > 0) {
            this.functionList.clear();
        }

        if (this.account != null) {
            this.accountManager.setUserData(this.account, "token", "");
            this.accountManager.setUserData(this.account, "systemUserCode", "");
            this.accountManager.setUserData(this.account, "passWord", "");
            this.accountManager.setUserData(this.account, "phone", "");

            this.accountManager.setUserData(this.account, "logined", "0");

            this.accountManager.setUserData(this.account, "lastLoginTime", "");
            this.accountManager.setUserData(this.account, "lastActivationTime", "");

            this.accountManager.setUserData(this.account, "channelId", "");
            this.accountManager.setUserData(this.account, "channelName", "");

            this.accountManager.setUserData(this.account, "orgId", "");
            this.accountManager.setUserData(this.account, "orgName", "");

            this.accountManager.setUserData(this.account, "functionList", "");

            this.accountManager.setUserData(this.account, "functionaryName", "");
            this.accountManager.setUserData(this.account, "functionaryPhone", "");
        }

        this.reloadFromAccount();
    }

    public void setFunctionaryName(String functionaryName) {
        if (this.account != null) {
            this.accountManager.setUserData(this.account, "functionaryName", functionaryName);

            this.reloadFromAccount();
        }
    }

    public void setFunctionaryPhone(String functionaryPhone) {
        if (this.account != null) {
            this.accountManager.setUserData(this.account, "functionaryPhone", functionaryPhone);

            this.reloadFromAccount();
        }
    }

    /**
     * 用户是否已经登陆
     */
    public boolean isLogined() {
        // Reads the account on every call rather than the cached field, and returns false when
        // there is no account.
        return (this.account != null) ? "1".equals(this.accountManager.getUserData(this.account, "logined")) : false;
    }

    public List<FunctionListViewBean> getFunctionList() {
        return functionList;
    }

    public void setPassword(String password) {
        if (this.account != null) {
            this.accountManager.setUserData(this.account, "passWord", password);

            this.reloadFromAccount();
        }
    }

    public String getToken() {
        return (this.account == null) ? null : this.token;
    }

    public void setLastSystemUserCode(String systemUserCode) {
        this.accountManager.setUserData(this.account, "lastSystemUserCode", systemUserCode);

        this.reloadFromAccount();
    }

    public String getSystemUserCode() {
        // Returns an empty string instead of null, so callers can use the result directly.
        return (this.systemUserCode == null) ? "" : this.systemUserCode;
    }

    public String getPassword() {
        return (this.password == null) ? "" : this.password;
    }

    public String getPhone() {
        return phone;
    }

    public String getFunctionaryName() {
        return functionaryName;
    }

    public String getFunctionaryPhone() {
        return functionaryPhone;
    }

    public String getLastSystemUserCode() {
        return lastSystemUserCode;
    }

    public String getRandomKey() {
        return randomKey;
    }


    public String getOrgId() {
        return (this.orgId == null) ? null : this.orgId;
    }
}
