/*
 * Checks how Resource, ResourceCommandStatus and CommandStatus turn errors into a status, a
 * suggested Action and a user message. It also checks that the not-handled error getters give
 * their message only once.
 */
package app.incubator.lib.common.data;

import android.app.Application;

import app.incubator.lib.common.data.api.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTest {

    @Test
    public void unauthorizedErrorAsksForLogin() {
        // The error Resource keeps the data passed in, here "old", alongside the login action and
        // message.
        Resource<String> resource = Resource.error(ApiException.from(ApiException.buildUnauthorizedError("")), "old");

        assertEquals(Status.ERROR, resource.status);
        assertEquals(Action.LOGIN, resource.action);
        assertEquals("您还没登录哦，请先登录", resource.message);
        assertEquals("old", resource.data);
    }

    @Test
    public void fromResult() {
        Resource<String> ok = Resource.from(Result.response(Response.success("body")));
        // Relies on Resource equality: a successful response becomes a value equal to
        // Resource.success with the same body.
        assertEquals(Resource.success("body"), ok);

        // A transport failure, as opposed to an HTTP error status, maps to RETRY with the network
        // message.
        Resource<String> offline = Resource.from(Result.<String>error(new IOException("down")));
        assertEquals(Status.ERROR, offline.status);
        assertEquals(Action.RETRY, offline.action);
        assertEquals("网络错误，请确认网络是否畅通", offline.message);

        // A 404 yields the generic request-failed message and no data.
        Resource<String> notFound = Resource.from(Result.response(Response.<String>error(404,
                ResponseBody.create(MediaType.parse("text/plain"), "no"))));
        assertEquals(Status.ERROR, notFound.status);
        assertEquals("请求失败，请稍后重试", notFound.message);
        assertNull(notFound.data);
    }

    @Test
    public void commandStatusGivesItsErrorMessageOnce() {
        ResourceCommandStatus<Boolean> failed = new ResourceCommandStatus<>(
                Resource.error("失败", Action.RETRY, false));
        assertFalse(failed.isRunning());
        assertFalse(failed.isSuccess());
        // The first read marks the error handled, so the second read returns null.
        assertEquals("失败", failed.getErrorMessageIfNotHandled());
        assertNull(failed.getErrorMessageIfNotHandled());

        ResourceCommandStatus<Boolean> running = new ResourceCommandStatus<>(Resource.loading(true));
        assertTrue(running.isRunning());
        // A loading status has no error message to give.
        assertNull(running.getErrorMessageIfNotHandled());
        assertTrue(new ResourceCommandStatus<>(Resource.success(true)).isSuccess());
    }

    @Test
    public void commandStatus() {
        // An IOException wrapped by ApiException.from carries the network message.
        CommandStatus failed = CommandStatus.error(ApiException.from(new IOException()));
        assertFalse(failed.isRunning());
        assertEquals("网络错误，请确认网络是否畅通", failed.getErrorMessage());
        // getNotHandledErrorMessage answers once, but getErrorMessage keeps returning the message
        // afterwards.
        assertEquals("网络错误，请确认网络是否畅通", failed.getNotHandledErrorMessage());
        assertNull(failed.getNotHandledErrorMessage());
        assertEquals("网络错误，请确认网络是否畅通", failed.getErrorMessage());

        assertTrue(CommandStatus.running().isRunning());
        assertNull(CommandStatus.success().getErrorMessage());
    }
}
