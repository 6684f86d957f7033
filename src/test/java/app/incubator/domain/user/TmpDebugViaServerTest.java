package app.incubator.domain.user;

import app.incubator.app.AppTestBase;
import app.incubator.skeleton.Skeleton;
import app.incubator.stub.api.ApiServer;
import app.incubator.lib.common.data.api.Api;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;

public class TmpDebugViaServerTest extends AppTestBase {
    @Test
    public void debug() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.out.println("DEBUG port " + server.port() + " proxy=" + java.net.ProxySelector.getDefault().select(new java.net.URI("http://127.0.0.1:" + server.port() + "/")));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/v1/api/job/hotJobs").build()).execute()) {
            System.out.println("DEBUG plain " + r.code() + " " + r.body().string());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        OkHttpClient c = Api.Helper.setupClient(new OkHttpClient(), Skeleton.component().apiRequestInterceptor(), false);
        try (Response r = c.newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/v1/api/job/hotJobs").build()).execute()) {
            System.out.println("DEBUG app " + r.code() + " " + r.body().string());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        server.stop();
    }
}
