/*
 * Checks UserRepository login and logout against a MockWebServer that answers with canned JSON,
 * through the component's Retrofit builder pointed at the mock's URL. setUp logs out first, so
 * each test starts without a cached account. The first test inspects the recorded request. It then
 * checks the account kept in AccountCache, AccountUtil's local copy and the auto-login flag,
 * before and after logout. The second test checks a refused login. Results reach the observer on
 * the main looper, so await idles it until a value or an error arrives.
 */
package app.incubator.domain.user;

import android.os.Looper;

import app.incubator.app.AppTestBase;
import app.incubator.domain.user.data.api.UserApi;
import app.incubator.domain.user.data.prefs.LoginPrefs;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.domain.user.util.AccountUtil;
import app.incubator.domain.user.util.Passwords;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.skeleton.Skeleton;

import io.reactivex.observers.TestObserver;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and logout through UserApi, built on the app's own Retrofit setup, against a MockWebServer. */
public class UserRepositoryTest extends AppTestBase {
    /**
     * One server per test instance; setUp starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private UserRepository repository;

    @Before
    public void setUp() throws Exception {
        server.start();
        UserApi api = Skeleton.component().retrofitBuilder()
                .baseUrl(server.url("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build()
                .create(UserApi.class);
        repository = new UserRepository(RuntimeEnvironment.getApplication(), api);
        // AccountCache is a process-wide singleton, so an account left by an earlier test is
        // dropped before each test.
        repository.logout();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginKeepsTheAccountAndLogoutDropsIt() throws Exception {
        // Only one response is queued, so the login may make a single request; the reply lists one
        // account with id 7 and token tok7.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"reslutCode\":0,\"msg\":\"\","
                + "\"data\":[{\"id\":7,\"mobile\":\"13800000001\",\"accessToken\":\"tok7\"}]}"));

        await(repository.login("13800000001", "abc123").test()).assertNoErrors();

        // takeRequest waits up to five seconds and gives null if no request came, failing on
        // getPath.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v1/api/login", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("13800000001", body.getString("mobile"));
        // The password goes over the wire in the Passwords.password form, not as typed.
        assertEquals(Passwords.password("abc123"), body.getString("password"));
        Account account = AccountCache.getInstance().getAccount();
        assertEquals(7, account.getId());
        assertEquals("tok7", account.getAccessToken());
        // The reply carries no account type, so the stored account is expected to keep 0.
        assertEquals(0, account.getAccountType());
        assertEquals(7, AccountUtil.getUserInfoFromLocal(RuntimeEnvironment.getApplication()).getId());
        assertTrue(repository.isAutoLoginNeeded());

        repository.logout();

        assertNull(AccountCache.getInstance().getAccount());
        assertNull(AccountUtil.getUserInfoFromLocal(RuntimeEnvironment.getApplication()));
        assertFalse(repository.isAutoLoginNeeded());
        // After logout the account and its local copy are gone, but LoginPrefs still holds the
        // last mobile.
        assertEquals("13800000001", LoginPrefs.getInstance().getUser());
    }

    @Test
    public void aRefusedLoginGivesTheServersMessageAndNoAccount() {
        server.enqueue(new MockResponse().setBody(
                "{\"success\":false,\"reslutCode\":1,\"msg\":\"账号密码不对\",\"data\":[]}"));

        TestObserver<?> observer = await(repository.login("13800000001", "wrong1").test());

        // The error is mapped through ApiException.from, and its formatted text must equal the msg
        // field of the reply.
        observer.assertError(e -> "账号密码不对".equals(ApiException.from(e).formatError()));
        assertNull(AccountCache.getInstance().getAccount());
    }

    /** Runs the main looper until the network call's result has been delivered there. */
    private static <T extends TestObserver<?>> T await(T observer) {
        // A five-second ceiling; after it the observer is returned as is and the caller's own
        // asserts report the timeout.
        long end = System.currentTimeMillis() + 5000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0
                && System.currentTimeMillis() < end) {
            // idle runs the tasks queued on the main looper, and yield gives the network thread a
            // turn between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return observer;
    }
}
