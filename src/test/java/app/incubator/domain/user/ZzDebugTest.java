package app.incubator.domain.user;

import app.incubator.app.AppTestBase;
import app.incubator.domain.user.data.api.UserApi;
import app.incubator.domain.user.model.LoginReqBean;
import app.incubator.skeleton.Skeleton;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ZzDebugTest extends AppTestBase {
    @Test
    public void t() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"reslutCode\":0,\"msg\":\"\",\"data\":[{\"id\":7}]}"));
        UserApi api = Skeleton.component().retrofitBuilder()
                .baseUrl(server.url("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(UserApi.class);
        Thread t = new Thread(() -> {
            try {
                System.out.println("DBG result " + api.login(new LoginReqBean("1", "2")).blockingGet());
            } catch (Throwable e) { System.out.println("DBG err"); e.printStackTrace(System.out); }
        });
        t.start();
        for (int i = 0; i < 100 && t.isAlive(); i++) { settle(50); }
        System.out.println("DBG alive " + t.isAlive() + " count " + server.getRequestCount());
        for (StackTraceElement el : t.getStackTrace()) System.out.println("DBG  " + el);
    }
}
