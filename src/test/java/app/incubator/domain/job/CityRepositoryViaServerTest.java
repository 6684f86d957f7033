/*
 * Runs CityRepository's hot, all and per-job city lookups over HTTP against a fresh ApiServer and
 * its seeded cities, through the app's own client setup and request interceptor. run drives each
 * suspend call from Java, waiting on the main looper for the continuation to resume.
 */
package app.incubator.domain.job;

import app.incubator.app.AppTestBase;
import app.incubator.domain.job.data.api.CityApi;
import app.incubator.domain.job.model.CityItem;
import app.incubator.lib.common.data.Status;
import app.incubator.lib.common.data.api.Api;
import app.incubator.skeleton.Skeleton;
import app.incubator.stub.api.ApiServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.CoroutineContext;
import kotlin.coroutines.experimental.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.experimental.android.HandlerContextKt;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;

/** CityRepository against the stand-in API server of stubs/api-server, through the app's Retrofit stack. */
public class CityRepositoryViaServerTest extends AppTestBase {

    private ApiServer server;
    private CityRepository repository;

    @Before
    public void startServer() throws IOException {
        // Port 0 picks a free port for each test, and the repository's base URL is built from it.
        server = ApiServer.start(0);
        // The interceptor is the app's own, taken from Skeleton's component of the application
        // created for this test.
        OkHttpClient client = Api.Helper.setupClient(new OkHttpClient(),
                Skeleton.component().apiRequestInterceptor(), false);
        repository = new CityRepository(Api.Helper.createRetrofit(client,
                "http://127.0.0.1:" + server.port() + "/", Api.Helper.createGson())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(CityApi.class));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void hotCitiesAreTheSeedsHotOnes() {
        run(repository::updateHotCities);

        assertEquals(Status.SUCCESS, repository.isUpdatingHotCities().getValue().status);
        // Order matters: the names must match the served hot cities one by one.
        assertEquals(listOf("上海", "杭州", "苏州", "合肥", "深圳"), names(repository.getHotCities().getValue()));
    }

    @Test
    public void allCitiesAndTheCitiesHiringForAJob() {
        run(repository::updateAllCities);
        // All eleven seeded cities load first, so the next assertion shows the job lookup
        // replacing them.
        assertEquals(11, repository.getAllCities().getValue().size());

        // In search mode, the cities hiring for the job overwrite the all-cities list.
        run(c -> repository.updatePositionCities("快递员", true, true, c));

        assertEquals(listOf("上海", "东莞"), names(repository.getAllCities().getValue()));
    }

    /**
     * Builds a list to compare against names(...), since assertEquals on lists compares elements
     * in order.
     */
    private static List<String> listOf(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) list.add(name);
        return list;
    }

    private static List<String> names(List<CityItem> cities) {
        List<String> names = new ArrayList<>();
        for (CityItem city : cities) names.add(city.name);
        return names;
    }

    /** Runs a suspend function of the repository on the main thread, as launch(UI) does, to its end. */
    private static void run(Function<Continuation<Unit>, Object> suspendCall) {
        AtomicReference<Object> end = new AtomicReference<>();
        // The continuation records Unit on resume or the throwable on failure; its UI context
        // makes resumption run on the main looper.
        Object returned = suspendCall.apply(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return HandlerContextKt.getUI();
            }

            @Override
            public void resume(Unit value) {
                end.set(Unit.INSTANCE);
            }

            @Override
            public void resumeWithException(Throwable e) {
                end.set(e);
            }
        });
        // A result other than COROUTINE_SUSPENDED means the call finished without suspending, so
        // it is marked done here.
        if (returned != IntrinsicsKt.getCOROUTINE_SUSPENDED()) end.set(Unit.INSTANCE);
        // Polls in 20 ms settles for up to 10 s; a timeout leaves null and fails the final check.
        for (long until = System.currentTimeMillis() + 10000; end.get() == null && System.currentTimeMillis() < until; ) {
            settle(20);
        }
        if (end.get() instanceof Throwable) throw new AssertionError((Throwable) end.get());
        assertEquals(Unit.INSTANCE, end.get());
    }
}
