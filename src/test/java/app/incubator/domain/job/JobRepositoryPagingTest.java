/*
 * Checks the request bodies and query strings that JobRepository sends for job search and
 * favourites pages, and how a second page is appended. It runs against a MockWebServer fed with
 * generated job lists, which serves queued responses in request order. awaitDone observes a
 * resource until it leaves LOADING.
 */
package app.incubator.domain.job;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import app.incubator.app.AppTestBase;
import app.incubator.domain.job.data.api.JobApi;
import app.incubator.domain.job.model.JobItem;
import app.incubator.domain.job.model.JobSearchParams;
import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.lib.common.data.api.Api;
import app.incubator.skeleton.live.LivePager;
import app.incubator.skeleton.live.PagedResource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** JobRepository.search's request parameters and paging, through JobApi against a MockWebServer. */
public class JobRepositoryPagingTest extends AppTestBase {

    private MockWebServer server;
    private JobRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The RxJava adapter made by createAsync runs calls on OkHttp's threads, so the tests wait
        // for results by settling the main looper.
        repository = new JobRepository(Api.Helper.createRetrofit(new OkHttpClient(),
                server.url("/").toString(), Api.Helper.createGson())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(JobApi.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void firstPageCarriesKeywordFilterCityAndStartZero() throws Exception {
        server.enqueue(jobs(1, 20));

        // The arguments are keyword, filter, city id 3 and page size 20; the body must echo each,
        // with page.start 0 for the first page.
        awaitDone(repository.search("快递员", JobSearchParams.Filter.hotJob, 3, 20).asLiveData());

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v1/api/job/search", request.getPath());
        JsonObject body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("快递员", body.get("keyword").getAsString());
        assertEquals("hotJob", body.get("filter").getAsString());
        assertEquals(3, body.get("cityId").getAsInt());
        assertEquals(0, body.getAsJsonObject("page").get("start").getAsInt());
        assertEquals(20, body.getAsJsonObject("page").get("count").getAsInt());
    }

    @Test
    public void nextPageStartsAfterTheLoadedJobsAndAppendsThem() throws Exception {
        // A full first page of 20 jobs, then a short second page of 5, with ids 21 to 25.
        server.enqueue(jobs(1, 20));
        server.enqueue(jobs(21, 5));
        PagedResource<List<JobItem>> paged = repository.search("", null, null, 20);
        awaitDone(paged.asLiveData());
        // Taking the first request off the queue makes the next takeRequest return the second
        // page's request.
        server.takeRequest(5, TimeUnit.SECONDS);

        paged.loadNextPage();
        RecordedRequest second = server.takeRequest(5, TimeUnit.SECONDS);
        // Waits, for at most 10 s, until the loaded list grows past the 20 first-page jobs.
        for (long end = System.currentTimeMillis() + 10000;
                paged.asLiveData().getValue().data.size() == 20 && System.currentTimeMillis() < end; ) {
            settle(20);
        }

        JsonObject body = new JsonParser().parse(second.getBody().readUtf8()).getAsJsonObject();
        // The second page starts at 20, the number of jobs already loaded.
        assertEquals(20, body.getAsJsonObject("page").get("start").getAsInt());
        assertFalse("a null filter is left out, not sent as \"null\"", body.has("filter"));
        List<JobItem> loaded = paged.asLiveData().getValue().data;
        assertEquals(25, loaded.size());
        // Index 20 holds id 21, so the new page is appended after the first rather than put in
        // front.
        assertEquals(21, loaded.get(20).job.getId());
    }

    @Test
    public void favouritesNextPageStartsAfterTheLoadedJobs() throws Exception {
        server.enqueue(jobs(1, 20));
        server.enqueue(jobs(21, 20));
        LivePager<List<JobItem>> pager = repository.fetchFavorites(20);
        awaitDone(pager.resource);
        // The favourites request passes paging in the query, starting at 0 for 20 items; the user
        // segment is 0 here.
        assertEquals("/v1/api/user/0/job/collections?start=0&count=20", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        pager.loadNextPage();

        // After a full page of 20, the next favourites page starts at 20.
        assertEquals("/v1/api/user/0/job/collections?start=20&count=20", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    /** A page of jobs with the ids from, from + 1, ...; each with a company card. */
    private static MockResponse jobs(int from, int count) {
        StringBuilder data = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            if (data.length() > 0) data.append(',');
            data.append("{\"job\":{\"id\":").append(id).append(",\"name\":\"job").append(id)
                    .append("\"},\"company\":{\"id\":1,\"name\":\"c\",\"companyTags\":[\"t\"]}}");
        }
        // The jobs go under data, wrapped as the API answers: success true and reslutCode 0.
        return new MockResponse().setBody("{\"success\":true,\"reslutCode\":0,\"data\":[" + data + "]}");
    }

    private static <T> Resource<T> awaitDone(LiveData<Resource<T>> live) {
        // An observer with no action keeps the LiveData active, as a screen would; it is never
        // removed.
        Observer<Resource<T>> keep = r -> { };
        live.observeForever(keep);
        // Settles first, then stops as soon as a value other than LOADING appears, for at most 10
        // s.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            settle(20);
            if (live.getValue() != null && live.getValue().status != Status.LOADING) break;
        }
        // The message shows the whole resource, so an ERROR state prints its details.
        assertEquals(String.valueOf(live.getValue()), Status.SUCCESS, live.getValue().status);
        return live.getValue();
    }
}
