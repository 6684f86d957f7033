/*
 * Exercises JobRepository end to end against an ApiServer started fresh on a free port for each
 * test, reached through a Retrofit client built with Api.Helper and the component's request
 * interceptor. The tests drive search, job detail, favourites and sign-up. The favourite and
 * sign-up tests first call login, which stores the returned account in AccountCache. Repository
 * calls answer asynchronously on the main looper. So await and awaitDone pump that looper through
 * settle in 20 ms steps until a result arrives or ten seconds pass.
 */
package app.incubator.domain.job;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import app.incubator.app.AppTestBase;
import app.incubator.domain.job.data.api.JobApi;
import app.incubator.domain.job.model.FlowMessageItem;
import app.incubator.domain.job.model.JobItem;
import app.incubator.domain.job.model.JobSearchParams;
import app.incubator.domain.user.data.api.UserApi;
import app.incubator.domain.user.model.LoginReqBean;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.domain.user.util.Passwords;
import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.lib.common.data.api.Api;
import app.incubator.skeleton.Skeleton;
import app.incubator.stub.api.ApiServer;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** JobRepository against the stand-in API server of stubs/api-server, through the app's Retrofit stack. */
public class JobRepositoryViaServerTest extends AppTestBase {

    /**
     * Replaced before every test by startServer and stopped after it, so no test sees another
     * test's favourites or sign-ups.
     */
    private ApiServer server;
    /**
     * Kept so login can build a UserApi on the same client and base URL that the repository uses.
     */
    private Retrofit retrofit;
    private JobRepository repository;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server pick a free port, which is read back through port() for the base
        // URL.
        server = ApiServer.start(0);
        OkHttpClient client = Api.Helper.setupClient(new OkHttpClient(),
                Skeleton.component().apiRequestInterceptor(), false);
        // createAsync makes Retrofit enqueue calls instead of running them on the caller's thread.
        // The test thread must therefore pump the looper rather than block on repository results.
        retrofit = Api.Helper.createRetrofit(client, "http://127.0.0.1:" + server.port() + "/",
                Api.Helper.createGson())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
        repository = new JobRepository(retrofit.create(JobApi.class));
    }

    @After
    public void stopServer() {
        // Stopping here frees the port and drops the server state built up by the test.
        server.stop();
    }

    /** Logs in as the seed's job-seeker the way the app does: the account goes to AccountCache. */
    private void login() {
        // blockingGet waits on the test thread here, unlike the repository calls, and the 10
        // second timeout turns a hung login into a failure. data.get(0) requires the reply's list
        // to hold the account.
        AccountCache.getInstance().loginAccount(retrofit.create(UserApi.class)
                .login(new LoginReqBean("13800000001", Passwords.password("123456")))
                .timeout(10, TimeUnit.SECONDS).blockingGet().body().data.get(0));
    }

    @Test
    public void searchFiltersByKeywordAndCity() {
        // A null filter, page 1 and page size 20. The assertions require exactly one match for the
        // keyword, with the expected name and city.
        List<JobItem> jobs = awaitDone(repository.search("快递员", null, 1, 20).asLiveData()).data;

        assertEquals(1, jobs.size());
        assertEquals("快递员", jobs.get(0).job.getName());
        assertEquals("上海", jobs.get(0).job.getCity());
    }

    @Test
    public void highSalaryFilterListsOnlyThoseJobs() {
        // An empty keyword with the high-salary filter and a null page. The result must hold four
        // jobs in a fixed order, since the first one's name is asserted.
        List<JobItem> jobs = awaitDone(repository.search("", JobSearchParams.Filter.highSalaryJob, null, 20)
                .asLiveData()).data;

        assertEquals(4, jobs.size());
        assertEquals("货车司机", jobs.get(0).job.getName());
    }

    @Test
    public void favouriteShowsInDetailAndInTheFavourites() {
        login();
        // Checked before the favourite is set, so the true value at 98 can only come from
        // setFavorite.
        assertFalse(awaitDone(repository.fetchJobDetail(2)).data.hasCollector);

        // firstOrError turns setFavorite's first emission into a Single that await can pump the
        // looper for.
        await(repository.setFavorite(2, true).firstOrError());

        assertTrue(awaitDone(repository.fetchJobDetail(2)).data.hasCollector);
        boolean listed = false;
        // The first page of 20 favourites may hold other jobs, so job 2 only has to appear
        // somewhere in it.
        for (JobItem item : awaitDone(repository.fetchFavorites(20).resource).data) {
            listed |= item.job.getId() == 2;
        }
        assertTrue(listed);
    }

    @Test
    public void signingUpAddsAFlowMessage() {
        login();

        await(repository.signUp(4).firstOrError());

        // Element 0 is taken as the newest message, so the list must put the sign-up for job 4,
        // with flow status enroll, first.
        FlowMessageItem latest = awaitDone(repository.fetchFlowMessage(20).asLiveData()).data.get(0);
        assertEquals(4, latest.getJobId());
        assertEquals("enroll", latest.getFlowStatus());
    }

    /** Runs the main looper until the call, which answers on it, is done. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) {
        AtomicReference<Object> out = new AtomicReference<>();
        // Success and error land in the same reference; the instanceof check at 125 tells them
        // apart.
        single.subscribe(out::set, out::set);
        // Stops on the first value or error, or after ten seconds; if nothing arrived, the null in
        // out is returned.
        for (long end = System.currentTimeMillis() + 10000; out.get() == null && System.currentTimeMillis() < end; ) {
            settle(20);
        }
        if (!(out.get() instanceof Throwable)) return (T) out.get();
        // The error becomes the cause of an AssertionError, so the test fails with the call's own
        // failure.
        throw new AssertionError((Throwable) out.get());
    }

    /** Runs the main looper until the resource is no longer loading. */
    private static <T> Resource<T> awaitDone(LiveData<Resource<T>> live) {
        // A no-op observer keeps the LiveData active so it does its loading; it is removed again
        // at 137.
        Observer<Resource<T>> keep = r -> { };
        live.observeForever(keep);
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            settle(20);
            // Leaves on the first non-LOADING value, which may be SUCCESS or ERROR; the assert
            // below decides.
            if (live.getValue() != null && live.getValue().status != Status.LOADING) break;
        }
        live.removeObserver(keep);
        // The resource's string is the failure message, so an ERROR or a value still LOADING after
        // ten seconds shows what came back.
        assertEquals(String.valueOf(live.getValue()), Status.SUCCESS, live.getValue().status);
        return live.getValue();
    }
}
