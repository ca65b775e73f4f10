package com.mivinex.huhutong;

import android.support.v4.app.Fragment;

import com.blankj.utilcode.utils.SPUtils;
import com.mivinex.huhutong.common.ServerSettings;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;
import com.mivinex.huhutong.view.fragment.FragmentFactory;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Shared by the tests: a fresh stand-in server with the app pointed at it, and RxJava's io,
 * computation and main-thread schedulers made synchronous, so a request has been answered and
 * shown when the call that made it returns.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0, 0);
        ServerSettings.baseUrl = server.baseUrl();
        ServerSettings.uploadHost = "127.0.0.1";
        ServerSettings.uploadPort = String.valueOf(server.tcpPort());
        syncSchedulers();
        // ButterKnife blocks clicks until a runnable it posted has run; a test that ended before its
        // looper ran it would leave every later test's clicks ignored (a new process starts enabled).
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /**
     * A new process (session, notice store and workbench fragment made again for this run's app)
     * in which the stand-in's operator has logged in as the login screen leaves it: credentials,
     * login info with the operator's functions, token, logged in, login_type "2".
     */
    public static void loginOperator(StubServer server, String systemUserCode) {
        ReflectionHelpers.setStaticField(UserSession.class, "instance", null);
        ReflectionHelpers.setStaticField(NoticeRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(FragmentFactory.class, "fragments", new HashMap<Integer, Fragment>());
        Store.Operator op = server.store().operator(systemUserCode);
        List<FunctionListViewBean> functions = new ArrayList<>();
        for (String code : op.functions) {
            FunctionListViewBean function = new FunctionListViewBean();
            function.setFunctionCode(code);
            functions.add(function);
        }
        LoginViewBean bean = new LoginViewBean();
        bean.setSystemUserCode(op.systemUserCode);
        bean.setOrgId(op.orgId);
        bean.setOrgName(op.orgName);
        bean.setChannelId(op.channelId);
        bean.setChannelName(op.channelName);
        bean.setList(functions);
        UserSession session = UserSession.getInstance();
        session.saveCredentials(op.systemUserCode, op.password);
        session.saveLoginInfo(bean);
        session.setToken("token-" + op.systemUserCode);
        session.setLogined(true);
        new SPUtils("login_type").put("login_type", "2");
    }

    public static void syncSchedulers() {
        Func1<Scheduler, Scheduler> immediate = new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        };
        RxJavaHooks.setOnIOScheduler(immediate);
        RxJavaHooks.setOnComputationScheduler(immediate);
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }
}
