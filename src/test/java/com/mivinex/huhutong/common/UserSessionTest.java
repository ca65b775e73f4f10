/*
 * Checks that the user session keeps its credentials, login data, token and function list across a
 * simulated process restart, and that clear() empties them for the next start. restart() nulls the
 * private static instance field, so each later getInstance() builds a new session that can only
 * know what was stored. The single test writes through one instance, restarts, then reads through
 * the next.
 */
package com.mivinex.huhutong.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.LoginViewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /** Drops the singleton, as a new process would, so getInstance() reads the account again. */
    private static UserSession restart() throws Exception {
        // Nulling the static field is what makes getInstance() build a new session; without it
        // every call would return the same in-memory object, and the test would prove nothing
        // about storage.
        Field field = UserSession.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        return UserSession.getInstance();
    }

    @Test
    public void storedFieldsSurviveRestartAndClearEmptiesThem() throws Exception {
        UserSession session = restart();
        assertFalse(session.isLogined());

        session.saveCredentials("ADMIN01", "enc-pwd");
        FunctionListViewBean function = new FunctionListViewBean();
        function.setFunctionCode("F01");
        LoginViewBean login = new LoginViewBean();
        login.setSystemUserCode("ADMIN01");
        login.setOrgId("O1");
        login.setList(Collections.singletonList(function));
        session.saveLoginInfo(login);
        session.setToken("tok-1");

        session = restart();
        assertEquals("ADMIN01", session.getSystemUserCode());
        assertEquals("enc-pwd", session.getPassword());
        assertEquals("O1", session.getOrgId());
        assertEquals("tok-1", session.getToken());
        assertEquals("F01", session.getFunctionList().get(0).getFunctionCode());
        assertTrue(session.isLogined());

        // The flag is changed on the old instance and read on a new one, so only a stored value
        // can make it false.
        session.setLogined(false);
        assertFalse(restart().isLogined());

        session = restart();
        session.clear();
        session = restart();
        assertEquals("", session.getSystemUserCode());
        assertEquals("", session.getPassword());
        assertEquals("", session.getToken());
        // After clear(), either a null or an empty function list is accepted.
        assertTrue(session.getFunctionList() == null || session.getFunctionList().isEmpty());
        assertFalse(session.isLogined());
    }
}
