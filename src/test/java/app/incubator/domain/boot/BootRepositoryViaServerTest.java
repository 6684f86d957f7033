/*
 * Runs BootRepository's version check and feedback calls over HTTP against a fresh ApiServer for
 * each test, using the app's own Retrofit setup. Each test builds its own ApiRequestInterceptor to
 * choose the app version and token it sends. Calls run asynchronously, so outcome and await poll
 * the main looper until the Single reports.
 */
package app.incubator.domain.boot;

import app.incubator.app.AppTestBase;
import app.incubator.domain.boot.api.BootApi;
import app.incubator.domain.boot.model.FeedBackReq;
import app.incubator.domain.boot.model.VersionInfo;
import app.incubator.domain.user.data.api.UserApi;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.LoginReqBean;
import app.incubator.domain.user.util.Passwords;
import app.incubator.lib.common.data.api.AccountId;
import app.incubator.lib.common.data.api.Api;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.lib.common.data.api.ApiRequestInterceptor;
import app.incubator.stub.api.ApiServer;

import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BootRepository against the stand-in API server of stubs/api-server, through the app's Retrofit stack. */
public class BootRepositoryViaServerTest extends AppTestBase {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which server.port() reports when the base URL
        // is built.
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Retrofit retrofit(ApiRequestInterceptor interceptor) {
        // Each interceptor gets its own Retrofit, so requests through it carry that interceptor's
        // version and, once set, its token.
        return Api.Helper.createRetrofit(Api.Helper.setupClient(new OkHttpClient(), interceptor, false),
                "http://127.0.0.1:" + server.port() + "/", Api.Helper.createGson())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }

    private BootRepository repository(Retrofit retrofit) {
        return new BootRepository(RuntimeEnvironment.getApplication(), retrofit.create(BootApi.class));
    }

    @Test
    public void versionInfoComparesTheAppsVersionWithTheServed() {
        // The three requests differ only in the app version they send. Against a served 1.1.0,
        // version 1.0.0 needs an optional update, 0.8.0 a forced one, and 1.1.0 none.
        VersionInfo older = await(repository(retrofit(new ApiRequestInterceptor("1.0.0", "test", "device")))
                .getVersionInfo()).data.get(0);
        VersionInfo tooOld = await(repository(retrofit(new ApiRequestInterceptor("0.8.0", "test", "device")))
                .getVersionInfo()).data.get(0);
        VersionInfo same = await(repository(retrofit(new ApiRequestInterceptor("1.1.0", "test", "device")))
                .getVersionInfo()).data.get(0);

        assertTrue(older.isNeedUpdate());
        assertFalse(older.isNeedForceUpdate());
        assertEquals("1.1.0", older.getCurrentVersion());
        assertTrue(tooOld.isNeedForceUpdate());
        assertFalse(same.isNeedUpdate());
    }

    @Test
    public void feedbackNeedsTheUsersToken() {
        ApiRequestInterceptor interceptor = new ApiRequestInterceptor("1.0.0", "test", "device");
        Retrofit retrofit = retrofit(interceptor);
        BootRepository repository = repository(retrofit);

        // Without a token the server refuses, and outcome returns the error instead of throwing,
        // so its kind can be checked.
        Object refused = outcome(repository.saveFeedBack(1, new FeedBackReq("好用")));
        assertTrue(ApiException.from((Throwable) refused).isUnauthorizedError());

        // Logging in through the same Retrofit and then setting the token on the shared
        // interceptor lets the second feedback call succeed; await fails the test if that call
        // errors.
        Account account = await(retrofit.create(UserApi.class)
                .login(new LoginReqBean("13800000001", Passwords.password("123456")))).body().data.get(0);
        interceptor.setToken(AccountId.create(account.getId()), account.getAccessToken());
        await(repository.saveFeedBack(1, new FeedBackReq("好用")));
    }

    private static Object outcome(Single<?> single) {
        AtomicReference<Object> out = new AtomicReference<>();
        // Success and error land in one reference, so the caller tells them apart by instanceof
        // Throwable; if nothing arrives within 10 s, the reference stays null.
        single.subscribe(out::set, out::set);
        for (long end = System.currentTimeMillis() + 10000; out.get() == null && System.currentTimeMillis() < end; ) {
            settle(20);
        }
        return out.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) {
        Object o = outcome(single);
        if (o instanceof Throwable) throw new AssertionError((Throwable) o);
        return (T) o;
    }
}
