/*
 * Runs UserRepository against an ApiServer started on a free port for each test, through a client
 * built like the app's: Api.Helper, the component's request interceptor and an async RxJava2
 * adapter. The tests cover login and profile, a wrong password, tokens lost by a server restart,
 * and registration with an SMS code read from the server's console. They also cover image upload
 * and a merchant's invitation statistics. outcome subscribes and pumps the looper through settle
 * until a value or error lands. await turns an error into a failure, and awaitError requires an
 * error and maps it through ApiException.from.
 */
package app.incubator.domain.user;

import app.incubator.app.AppTestBase;
import app.incubator.domain.user.data.api.UserApi;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.RecommendStatic;
import app.incubator.domain.user.model.RecommendedDetailed;
import app.incubator.domain.user.model.UserProfile;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.data.Action;
import app.incubator.lib.common.data.api.Api;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.skeleton.Skeleton;
import app.incubator.stub.api.ApiServer;

import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** UserRepository against the stand-in API server of stubs/api-server, through the app's Retrofit stack. */
public class UserRepositoryViaServerTest extends AppTestBase {

    private ApiServer server;
    private UserRepository repository;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(0);
        OkHttpClient client = Api.Helper.setupClient(new OkHttpClient(),
                Skeleton.component().apiRequestInterceptor(), false);
        UserApi api = Api.Helper.createRetrofit(client, "http://127.0.0.1:" + server.port() + "/",
                Api.Helper.createGson())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(UserApi.class);
        repository = new UserRepository(RuntimeEnvironment.getApplication(), api);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginKeepsTheAccountWhoseTokenOpensTheProfile() {
        // The seed's first account must come back with id 1 and be equal to the account then held
        // in AccountCache.
        Account account = await(repository.login("13800000001", "123456")).data.get(0);

        assertEquals(1, account.getId());
        assertEquals(account, AccountCache.getInstance().getAccount());
        // The profile fetch runs after login, for the id the login returned.
        UserProfile profile = await(repository.getUserProfile(1)).data.get(0);
        assertEquals("张三", profile.getName());
    }

    @Test
    public void wrongPasswordComesBackAsTheServersMessage() {
        ApiException e = awaitError(repository.login("13800000001", "654321"));

        assertTrue(e.isResultError());
        assertEquals("账号或密码错误", e.formatError());
    }

    @Test
    public void expiredTokenComesBackAsUnauthorized() throws IOException {
        await(repository.login("13800000001", "123456"));
        // The port is kept so the restarted server comes up where the Retrofit client already
        // points.
        int port = server.port();
        server.stop();
        // A restarted server knows none of the tokens handed out before.
        server = ApiServer.start(port);

        ApiException e = awaitError(repository.getUserProfile(1));

        // The failure must be classed as unauthorized and carry the LOGIN action.
        assertTrue(e.isUnauthorizedError());
        assertEquals(Action.LOGIN, e.getAction());
    }

    @Test
    public void signUpWithTheSmsCodeCountsForTheInviter() {
        // The API reply does not hold the code, so smsCode captures it from what the server
        // prints.
        String code = smsCode(repository.requestSmsVerifyCode("13611112222", "register"));
        // A wrong code must be refused with the server's message before the right one is tried.
        assertEquals("验证码错误",
                awaitError(repository.register("13611112222", "abc123", "abc123", "000000x", "13800000001")).formatError());

        // The last argument is the inviter's mobile; logging in as that inviter then lets the test
        // list its recommendations.
        await(repository.register("13611112222", "abc123", "abc123", code, "13800000001"));
        await(repository.login("13800000001", "123456"));

        boolean found = false;
        // The new mobile only has to appear somewhere among the first 100 recommendations of
        // account 1.
        for (RecommendedDetailed r : await(repository.getUserAllRecommends(1, 0, 100)).data) {
            found |= r.getMobile().equals("13611112222");
        }
        assertTrue(found);
    }

    @Test
    public void uploadedHeadIsServedAndKeptInTheProfile() throws IOException {
        await(repository.login("13800000001", "123456"));
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff};

        // The upload answers with the URL under which the image is then served.
        String url = await(repository.uploadImage(1, "head.png", new ByteArrayInputStream(png))).data.get(0);

        assertEquals(url, await(repository.getUserProfile(1)).data.get(0).getImage());
        // A plain OkHttpClient, without the app's interceptor, fetches the URL directly;
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(png, response.body().bytes());
        }
    }

    @Test
    public void merchantsRewardsComeFromThePeopleTheyInvited() {
        // Logs in through loginForShenma as account 2, whose statistics are read next.
        await(repository.loginForShenma("13900000002", "123456"));

        RecommendStatic stats = await(repository.getRecommendStatic(2)).data.get(0);

        // Three people give this mobile as invite code; one has entered a job: 300, and the first reward level 50.
        assertEquals(3, stats.getRecommendCount());
        assertEquals(350, stats.getGainsMoney());
    }

    /** Sends the request and reads the code that the server prints, as the SMS gateway would send it. */
    private static String smsCode(Single<?> request) {
        // System.out is swapped for a buffer only during the request and restored in finally, even
        // when the await fails.
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer before it is read below.
        System.setOut(new PrintStream(console, true));
        try {
            await(request);
        } finally {
            System.setOut(out);
        }
        // Takes the first digits after "verify code"; if none are found, the assert's message
        // shows the whole captured output.
        Matcher m = Pattern.compile("verify code (\\d+)").matcher(console.toString());
        assertTrue(console.toString(), m.find());
        return m.group(1);
    }

    private static Object outcome(Single<?> single) {
        AtomicReference<Object> out = new AtomicReference<>();
        single.subscribe(out::set, out::set);
        // Polls in 20 ms steps for at most ten seconds, returning null if nothing arrived.
        for (long end = System.currentTimeMillis() + 10000; out.get() == null && System.currentTimeMillis() < end; ) {
            settle(20);
        }
        return out.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) {
        Object o = outcome(single);
        // The error becomes the cause of an AssertionError, so the test fails showing it.
        if (o instanceof Throwable) throw new AssertionError((Throwable) o);
        return (T) o;
    }

    private static ApiException awaitError(Single<?> single) {
        Object o = outcome(single);
        // A success fails here, with the value in the message.
        assertTrue("expected an error, got " + o, o instanceof Throwable);
        return ApiException.from((Throwable) o);
    }
}
