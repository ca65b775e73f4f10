package com.mivinex.huhutong;

import com.mivinex.huhutong.common.ServerSettings;

import java.io.IOException;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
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
        return server;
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
