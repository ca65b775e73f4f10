package com.mivinex.huhutong.presenter;

import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.login.presenter.LoginContract;
import com.mivinex.huhutong.login.presenter.LoginPresenterImpl;
import com.mivinex.huhutong.view.bean.LoginViewBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * Presenter tests: a fresh stand-in server and session per test, and recording fakes of the
 * contracts' view interfaces.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PresenterTestBase extends TestSupport.StandInTest {

    @Before
    public void freshSession() throws Exception {
        // The singletons outlive a test in the sandbox; drop them so they bind to this test's app.
        TestSupport.newProcess();
        UserSession.getInstance();
    }

    /** Logs in through the login presenter and saves the session as the login screen does. */
    protected LoginViewBean login(String code, String plain) {
        UserSession session = UserSession.getInstance();
        session.saveCredentials(code, Store.appPassword(plain));
        Recorder rec = new Recorder();
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(rec.view(LoginContract.LoginView.class));
        presenter.login(code, Store.appPassword(plain));
        LoginViewBean bean = rec.arg("showLogin");
        session.saveLoginInfo(bean);
        return bean;
    }

    protected static String lastToast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Records every call made on a view interface; arg(name) gives the first argument of the last such call. */
    public static class Recorder implements InvocationHandler {
        public final List<String> calls = new ArrayList<>();
        private final List<Object[]> args = new ArrayList<>();
        /** Presenters hold their view weakly; the screen keeps itself alive, here the recorder does. */
        private final List<Object> views = new ArrayList<>();

        public <T> T view(Class<T> type) {
            T view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
            views.add(view);
            return view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] a) {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "view";
            }
            calls.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            return null;
        }

        public void clear() {
            calls.clear();
            args.clear();
        }

        public boolean called(String name) {
            return calls.contains(name);
        }

        @SuppressWarnings("unchecked")
        public <A> A arg(String name) {
            return this.<A>arg(name, 0);
        }

        @SuppressWarnings("unchecked")
        public <A> A arg(String name, int index) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).equals(name)) return (A) args.get(i)[index];
            }
            throw new AssertionError(name + " not called; calls: " + calls);
        }
    }
}
