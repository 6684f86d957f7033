/*
 * Declares the Retrofit endpoints for jobs, companies, favorites, flow messages, ads, news,
 * merchant enrollment and hot messages. Flowable of Result delivers both HTTP responses and
 * network failures as values. Flowable of the bare ApiResponse ends the stream with an error on a
 * non-2xx status or I/O failure. A Call must be executed or enqueued by the caller.
 * getHotMessageDetails sends its message id twice, once in the path and once as the messageId
 * query value.
 */
package app.incubator.domain.job.data.api;

import android.support.annotation.NonNull;

import app.incubator.domain.job.model.AdItem;
import app.incubator.domain.job.model.AppVersionInfo;
import app.incubator.domain.job.model.CompanyDetail;
import app.incubator.domain.job.model.FlowMessage;
import app.incubator.domain.job.model.FlowMessageItem;
import app.incubator.domain.job.model.HotJobItem;
import app.incubator.domain.job.model.HotNewMessage;
import app.incubator.domain.job.model.JobDetail;
import app.incubator.domain.job.model.JobItem;
import app.incubator.domain.job.model.JobSearchParams;
import app.incubator.domain.job.model.MerchantsSignUp;
import app.incubator.domain.job.model.NewsItem;
import app.incubator.domain.user.model.HotMessageDetailsModel;
import app.incubator.domain.user.model.HotMessageModel;
import app.incubator.lib.common.data.api.ApiResponse;

import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface JobApi {

    /**
     * All search criteria travel in the JobSearchParams body rather than in the URL.
     */
    @POST("v1/api/job/search")
    Flowable<Result<ApiResponse<JobItem>>> searchJobs(@Body JobSearchParams params);

    @GET("v1/api/job/{jobId}")
    Flowable<Result<ApiResponse<JobDetail>>> fetchJobDetail(@Path("jobId") int jobId);

    /**
     * The boolean is appended as a query value, for example job 7 gives
     * .../job/7/collect?enable=true.
     */
    @POST("v1/api/user/{userId}/job/{jobId}/collect")
    @NonNull
    Flowable<ApiResponse<Object>> setFavorite(@Path("userId") int userId,
                                              @Path("jobId") int jobId,
                                              @Query("enable") boolean enable);

    @GET("v1/api/job/company/{companyId}")
    Flowable<Result<ApiResponse<CompanyDetail>>> fetchCompanyDetail(@Path("companyId") int companyId);

    @GET("v1/api/user/{userId}/flowMessage/{flowMessageId}")
    Flowable<Result<ApiResponse<FlowMessage>>> fetchFlowMessageDetail(@Path("userId") int userId,
                                                                      @Path("flowMessageId") int flowMessageId);

    /**
     * Unlike fetchJobDetail, this returns the bare ApiResponse, so a failed enrollment request
     * surfaces through onError rather than as a Result value.
     */
    @POST("v1/api/user/{userId}/job/{jobId}/enroll")
    Flowable<ApiResponse<Object>> signUpJob(@Path("userId") int userId, @Path("jobId") int jobId);

    /**
     * start and count are passed straight through as query values for the server to page by.
     */
    @GET("v1/api/user/{userId}/job/collections")
    Flowable<Result<ApiResponse<JobItem>>> fetchFavorites(@Path("userId") int userId,
                                                          @Query("start") int start,
                                                          @Query("count") int count);

    @GET("v1/api/user/{userId}/flowMessages")
    Flowable<Result<ApiResponse<FlowMessageItem>>> fetchFlowMessages(@Path("userId") int userId,
                                                                     @Query("start") int start,
                                                                     @Query("count") int count);

    /**
     * Returns an unstarted Call; nothing is sent until the caller executes or enqueues it, and
     * each Call can be run only once.
     */
    @GET("v1/api/job/hotJobs")
    Call<ApiResponse<HotJobItem>> fetchHotJobs();

    @GET("v1/api/base/notify/list")
    Call<ApiResponse<NewsItem>> fetchNews();

    /**
     * Same endpoint as BootApi.getVersionInfo, but read into AppVersionInfo and returned as a
     * Call.
     */
    @GET("v1/api/base/versionInfo")
    Call<ApiResponse<AppVersionInfo>> getVersionInfo();

    /**
     * Uses a v2 path, unlike the v1 endpoints around it.
     */
    @GET("v2/api/base/ads/list")
    Call<ApiResponse<AdItem>> fetchAdList();

    // 商家入驻
    @POST("v1/api/user/{tenantsId}/tenants/enrollForUser")
    Flowable<ApiResponse<Object>> merchantsignUpJob(@Path("tenantsId") int tenantsId, @Body MerchantsSignUp merchantsSignUp);

    // 商家服务中心
    @GET("v1/api/user/{userId}/tenantsBanner")
    Call<ApiResponse<AdItem>> merchantsAdList(@Path("userId") int userId);

    // 热讯列表
    @GET("v1/api/user/{userId}/hotmessage/list")
    Call<ApiResponse<HotMessageModel>> getHotMessageList(@Path("userId") int userId, @Query("start") int start, @Query("count") int count);

    // 热讯详情
    @GET("v1/api/user/{userId}/hotmessage/{messageId}")
    Call<ApiResponse<HotMessageDetailsModel>> getHotMessageDetails(@Path("userId") int userId, @Path("messageId") int messageId,@Query("messageId") int id);

    // 热讯判断是否有新消息
    @GET("v1/api/user/{userId}/hotmessage/newMessageAndHasRead")
    Call<ApiResponse<HotNewMessage>> getnewHotMessageList(@Path("userId") int userId);
}
