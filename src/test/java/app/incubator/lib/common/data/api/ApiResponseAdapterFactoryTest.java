/*
 * Serves fixed JSON envelopes from a MockWebServer through a Retrofit built by Api.Helper with its
 * own Gson. On success, data is unwrapped. Each failure case surfaces from execute() as an
 * ApiException whose kind, Action and formatted message follow from the envelope or the HTTP
 * status.
 */
package app.incubator.lib.common.data.api;

import android.app.Application;

import app.incubator.lib.common.data.Action;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The server envelope through the app's Retrofit setup: Api.Helper's Gson and call adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseAdapterFactoryTest {

    static class Item {
        String name;
    }

    interface Service {
        /**
         * The declared type is ApiResponse<Item>, yet the test reads its data field as List<Item>.
         */
        @GET("item")
        Api.Call<ApiResponse<Item>> item();
    }

    private MockWebServer server;
    private Service service;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is the server's root, so the relative path item resolves against it.
        service = Api.Helper.createRetrofit(new OkHttpClient(), server.url("/").toString(), Api.Helper.createGson())
                .build().create(Service.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void successUnwrapsData() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"success\":true,\"reslutCode\":0,\"msg\":\"\",\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}"));

        List<Item> items = service.item().execute().data;

        assertEquals(2, items.size());
        assertEquals("b", items.get(1).name);
    }

    @Test
    public void code1007IsUnauthorized() {
        // Code 1007 gives the fixed login message, not the server's msg.
        ApiException e = failWith("{\"success\":false,\"reslutCode\":1007,\"msg\":\"token expired\",\"data\":[]}");

        assertTrue(e.isUnauthorizedError());
        assertEquals(Action.LOGIN, e.getAction());
        assertEquals("您还没登录哦，请先登录", e.formatError());
    }

    @Test
    public void otherCodeIsResultErrorWithServerMessage() {
        ApiException e = failWith("{\"success\":false,\"reslutCode\":2001,\"msg\":\"手机号已注册\",\"data\":[]}");

        assertTrue(e.isResultError());
        // The server's result code is kept on getResultError().result.
        assertEquals(2001, e.getResultError().result);
        assertEquals(Action.RETRY, e.getAction());
        assertEquals("手机号已注册", e.formatError());
    }

    @Test
    public void messageInDataWins() {
        // When data is an object with its own msg, that text is used instead of the top-level msg.
        ApiException e = failWith("{\"success\":false,\"reslutCode\":2002,\"msg\":\"top\",\"data\":{\"msg\":\"inner\"}}");

        assertEquals("inner", e.formatError());
    }

    @Test
    public void successWithoutDataIsAnError() {
        // success true with null data still fails, reported as a result error.
        ApiException e = failWith("{\"success\":true,\"reslutCode\":0,\"msg\":\"\",\"data\":null}");

        assertTrue(e.isResultError());
    }

    @Test
    public void httpErrorStatus() {
        // A 500 status with no envelope, so the HTTP status alone decides the error kind and
        // message.
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            service.item().execute();
            fail();
        } catch (ApiException e) {
            assertTrue(e.isHttpStatusNotOk());
            assertEquals("请求失败，请稍后重试", e.formatError());
        }
    }

    /**
     * Returns the ApiException the call throws; a call that returns normally fails the test with
     * an AssertionError. execute() is called here with no throws clause, so it throws no checked
     * exception.
     */
    private ApiException failWith(String body) {
        server.enqueue(new MockResponse().setBody(body));
        try {
            service.item().execute();
        } catch (ApiException e) {
            return e;
        }
        throw new AssertionError("no ApiException");
    }
}
