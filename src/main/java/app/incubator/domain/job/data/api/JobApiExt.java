/*
 * Adds static helpers that take a JobApi, start one of its Result-returning Flowable calls and
 * reshape each emission with Api.Helper. List endpoints go through unBoxList to a Result of List,
 * and single-item endpoints go through unBoxOne to a Result of the item. Parameters are passed to
 * JobApi unchanged, and nothing here chooses threads.
 */
package app.incubator.domain.job.data.api;

import app.incubator.domain.job.model.CompanyDetail;
import app.incubator.domain.job.model.FlowMessage;
import app.incubator.domain.job.model.FlowMessageItem;
import app.incubator.domain.job.model.JobDetail;
import app.incubator.domain.job.model.JobItem;
import app.incubator.domain.job.model.JobSearchParams;
import app.incubator.lib.common.data.api.Api;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.adapter.rxjava2.Result;

public class JobApiExt {

    public static Flowable<Result<List<FlowMessageItem>>> getFlowMessages2(JobApi jobApi, int userId, int start, int count) {
        // Paging values go through as given, for example start 0 and count 20 become the query
        // start=0&count=20.
        return jobApi.fetchFlowMessages(userId, start, count).map(Api.Helper::unBoxList);
    }

    public static Flowable<Result<FlowMessage>> fetchFlowMessageDetail2(JobApi jobApi, int userId, int flowMessageId) {
        return jobApi.fetchFlowMessageDetail(userId, flowMessageId)
                .map(Api.Helper::unBoxOne);
    }

    /**
     * The list comes back without its ApiResponse wrapper but still inside Result.
     */
    public static Flowable<Result<List<JobItem>>> searchJobs2(JobApi jobApi, JobSearchParams jobSearchParams) {
        return jobApi.searchJobs(jobSearchParams).map(Api.Helper::unBoxList);
    }

    public static Flowable<Result<JobDetail>> fetchJobDetail2(JobApi jobApi, int jobId) {
        return jobApi.fetchJobDetail(jobId).map(Api.Helper::unBoxOne);
    }

    public static Flowable<Result<CompanyDetail>> fetchCompanyDetail2(JobApi jobApi, int companyId) {
        return jobApi.fetchCompanyDetail(companyId).map(Api.Helper::unBoxOne);
    }

    public static Flowable<Result<List<JobItem>>> fetchFavorites2(JobApi jobApi, int userId, int start, int count) {
        return jobApi.fetchFavorites(userId, start, count).map(Api.Helper::unBoxList);
    }
}
