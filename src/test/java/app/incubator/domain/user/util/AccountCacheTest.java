/*
 * Saves an account with a profile through AccountUtil, empties AccountCache and loads the account
 * back from local storage, as a fresh start would. The id, token, type and the nested profile name
 * must survive the round trip. After the local copy is cleared, loading again must leave the cache
 * without an account.
 */
package app.incubator.domain.user.util;

import android.app.Application;

import app.incubator.app.AppTestBase;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.UserProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The logged-in account is saved encrypted and loads again, as after a restart of the app. */
public class AccountCacheTest extends AppTestBase {

    @Test
    public void savedAccountLoadsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Account account = new Account();
        account.setId(7);
        account.setMobile("13800000001");
        account.setAccessToken("tok7");
        account.setAccountType(1);
        UserProfile profile = new UserProfile();
        profile.setName("王小明");
        account.setUserProfile(profile);
        AccountUtil.saveUserInfoToLocal(app, account);
        // Empties the cache, so the values checked below can only come from what was saved.
        AccountCache.getInstance().resetAccount();

        AccountCache.getInstance().loadAccount(AccountUtil.getUserInfoFromLocal(app));

        Account loaded = AccountCache.getInstance().getAccount();
        assertEquals(7, loaded.getId());
        assertEquals("tok7", loaded.getAccessToken());
        assertEquals(1, loaded.getAccountType());
        assertEquals("王小明", loaded.getUserProfile().getName());

        AccountUtil.clearUserInfoFromLocal(app);
        // Loads whatever getUserInfoFromLocal gives once storage is cleared; the cache must then
        // hold no account.
        AccountCache.getInstance().loadAccount(AccountUtil.getUserInfoFromLocal(app));
        assertNull(AccountCache.getInstance().getAccount());
    }
}
