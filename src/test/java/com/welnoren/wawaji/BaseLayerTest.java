/*
 * Checks that a login survives a simulated process restart, and that logging out clears the stored
 * token so a later login gets a fresh one. The restart helper nulls the static instance fields of
 * UserInfoManager and SharedPrefUtils. The next getInstance call therefore has to rebuild from
 * what was persisted, not from memory.
 */
package com.welnoren.wawaji;

import com.welnoren.wawaji.model.entity.UserInfoBean;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void sessionOutlivesRestartAndLogoutAllowsNewLogin() throws Exception {
        UserInfoBean user = TestSupport.login();
        String token = user.getApi_token();
        assertTrue(token.startsWith("Bearer "));
        restart();
        UserInfoBean again = UserInfoManager.getInstance().getUserInfoBean();
        assertEquals(token, again.getApi_token());
        assertEquals(user.getId(), again.getId());
        assertEquals(100, again.getCoin());
        // setToken takes the bare token, and the bean then reports it with the "Bearer " prefix,
        // as the assertion below checks.
        UserInfoManager.getInstance().setToken("renewed");
        assertEquals("Bearer renewed", UserInfoManager.getInstance().getUserInfoBean().getApi_token());

        UserInfoManager.getInstance().clearUserInfo();
        assertNull(SharedPrefUtils.getInstance().getApiToken());
        UserInfoBean other = TestSupport.login();
        assertNotEquals(token, other.getApi_token());
    }

    /** A new process: the singletons start again from what is stored. */
    private static void restart() throws Exception {
        for (Class<?> c : new Class<?>[]{UserInfoManager.class, SharedPrefUtils.class}) {
            // The field is found by its name, so renaming either singleton's instance field makes
            // this throw NoSuchFieldException.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
