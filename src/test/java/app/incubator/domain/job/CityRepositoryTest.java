/*
 * Tests CityRepository's city lookups against a MockWebServer that answers queued JSON bodies in
 * order. Each test checks the request paths and which LiveData each result and loading state lands
 * in. The repository's suspend functions are called from Java through run, which hands them a
 * Continuation bound to the UI context and drives the main looper until it resumes.
 */
package app.incubator.domain.job;

import app.incubator.app.AppTestBase;
import app.incubator.domain.job.data.api.CityApi;
import app.incubator.domain.job.model.CityItem;
import app.incubator.lib.common.data.Status;
import app.incubator.lib.common.data.api.Api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.CoroutineContext;
import kotlin.coroutines.experimental.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.experimental.android.HandlerContextKt;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** CityRepository's city lists, their loading states and the selection, against a MockWebServer. */
public class CityRepositoryTest extends AppTestBase {

    private MockWebServer server;
    private CityRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        repository = new CityRepository(Api.Helper.createRetrofit(new OkHttpClient(), server.url("/").toString(),
                Api.Helper.createGson()).build().create(CityApi.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void hireCityLookupEndsItsLoadingSoHotCitiesStillLoad() throws Exception {
        // MockWebServer serves queued responses in request order: the first goes to the hire-city
        // lookup, the second to the hot-cities update.
        server.enqueue(cities("昆山"));
        server.enqueue(cities("上海", "北京"));

        // From Java, a suspend function takes its Continuation as an extra last argument, which
        // run supplies as c.
        run(c -> repository.updatePositionCities("", false, false, c));
        assertEquals(Arrays.asList("昆山"), names(repository.getHireCities().getValue()));
        // The hire-city lookup reports its finish on the hot-cities loading state, not on one of
        // its own.
        assertEquals(Status.SUCCESS, repository.isUpdatingHotCities().getValue().status);

        run(repository::updateHotCities);
        assertEquals(Arrays.asList("上海", "北京"), names(repository.getHotCities().getValue()));
        // An empty job name is still sent, as jobName= with no value.
        assertEquals("/v1/api/job/findHotJobCity?jobName=&isHotJob=false", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/v1/api/base/city/hotCitys", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void failedHireCityLookupIsReportedOnTheHotCitiesState() {
        server.enqueue(new MockResponse().setResponseCode(500));

        run(c -> repository.updatePositionCities("", false, false, c));

        // The 500 shows up as ERROR on the hot-cities state, while the all-cities state and the
        // hire cities stay unset.
        assertEquals(Status.ERROR, repository.isUpdatingHotCities().getValue().status);
        assertNull(repository.isUpdatingAllCities().getValue());
        assertNull(repository.getHireCities().getValue());
    }

    @Test
    public void searchModeLookupFillsAllCities() throws Exception {
        server.enqueue(cities("苏州"));

        // With both flags true, the result goes to the all-cities list instead of the hire cities.
        run(c -> repository.updatePositionCities("快递员", true, true, c));

        assertEquals(Arrays.asList("苏州"), names(repository.getAllCities().getValue()));
        assertEquals(Status.SUCCESS, repository.isUpdatingAllCities().getValue().status);
        // The job name is percent-encoded as UTF-8 in the query.
        assertEquals("/v1/api/job/findHotJobCity?jobName=%E5%BF%AB%E9%80%92%E5%91%98&isHotJob=true",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void selectingNullClearsTheSelectedCity() {
        CityItem city = new CityItem(2, "上海");
        repository.selectCity(city);
        assertEquals(city, repository.getSelectedCity().getValue());

        repository.selectCity(null);
        assertNull(repository.getSelectedCity().getValue());
    }

    private static MockResponse cities(String... names) {
        // Builds {"success":true,"reslutCode":0,"data":[...]} with ids counted from 1. For
        // example, cities("上海", "北京") gives data [{"id":1,"name":"上海"},{"id":2,"name":"北京"}].
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (i > 0) data.append(',');
            data.append("{\"id\":").append(i + 1).append(",\"name\":\"").append(names[i]).append("\"}");
        }
        return new MockResponse().setBody("{\"success\":true,\"reslutCode\":0,\"data\":[" + data + "]}");
    }

    private static List<String> names(List<CityItem> cities) {
        List<String> names = new ArrayList<>();
        for (CityItem city : cities) names.add(city.name);
        return names;
    }

    /** Runs a suspend function of the repository on the main thread, as launch(UI) does, to its end. */
    private static void run(Function<Continuation<Unit>, Object> suspendCall) {
        AtomicReference<Object> end = new AtomicReference<>();
        // The call either finishes at once and returns its result, or returns the
        // COROUTINE_SUSPENDED marker and resumes the continuation later.
        Object returned = suspendCall.apply(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                // The UI context dispatches the resumption to the main looper, which only advances
                // while settle runs.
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
        // A call that did not suspend never resumes the continuation, so its end is marked here.
        if (returned != IntrinsicsKt.getCOROUTINE_SUSPENDED()) end.set(Unit.INSTANCE);
        for (long until = System.currentTimeMillis() + 10000; end.get() == null && System.currentTimeMillis() < until; ) {
            settle(20);
        }
        // An error fails the test with its cause; a 10 s timeout leaves null and fails the
        // equality check.
        if (end.get() instanceof Throwable) throw new AssertionError((Throwable) end.get());
        assertEquals(Unit.INSTANCE, end.get());
    }
}
