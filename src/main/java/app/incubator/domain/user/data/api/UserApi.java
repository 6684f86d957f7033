/*
 * Declares the user service's HTTP endpoints for Retrofit, which builds the implementation at
 * runtime from these annotations; FakeUserApi implements the same interface with canned answers.
 * Every call returns a Single that emits one retrofit2.Response, so callers see the HTTP status
 * and headers as well as the ApiResponse envelope around the typed payload. {userId} segments are
 * filled from the int argument, and @Query values go into the URL's query string. @Body objects
 * are serialized by the converter the Retrofit instance is built with.
 */
package app.incubator.domain.user.data.api;

import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.ChangePwdReqBean;
import app.incubator.domain.user.model.LoginReqBean;
import app.incubator.domain.user.model.NewRewardStatus;
import app.incubator.domain.user.model.RankingDetailed;
import app.incubator.domain.user.model.Recommend;
import app.incubator.domain.user.model.RecommendStatic;
import app.incubator.domain.user.model.RecommendedDetailed;
import app.incubator.domain.user.model.RedPackageReward;
import app.incubator.domain.user.model.RedPacket;
import app.incubator.domain.user.model.ResetPwdReqBean;
import app.incubator.domain.user.model.SignUpReqBean;
import app.incubator.domain.user.model.UserProfile;
import app.incubator.lib.common.data.api.ApiResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {

    @POST("v1/api/login")
    Single<Response<ApiResponse<Account>>> login(@Body LoginReqBean bean);

    /**
     * Posts the same LoginReqBean as login; only the path differs.
     */
    @POST("v1/api/shenma/login")
    Single<Response<ApiResponse<Account>>> loginForShenma(@Body LoginReqBean bean);

    @POST("v1/api/signup")
    Single<Response<ApiResponse<Account>>> register(@Body SignUpReqBean bean);

    @POST("v1/api/resetPassword")
    Single<Response<ApiResponse<Object>>> resetPassword(@Body ResetPwdReqBean bean);

    /**
     * A POST with no body: mobile and type travel only as query parameters in the URL.
     */
    @POST("v1/api/sendVerifyCode")
    Single<Response<ApiResponse<Object>>> sendVerifyCode(@Query("mobile") String mobile,
                                                         @Query("type") String type);


    /**
     * For userId 7, Retrofit requests v1/api/user/7/instruction, resolved against the base URL set
     * on the Retrofit instance.
     */
    @GET("v1/api/user/{userId}/instruction")
    Single<Response<ApiResponse<UserProfile>>> getUserProfile(@Path("userId") int userId);

    @Multipart
    @POST("v1/api/user/{userId}/uploadHead")
    Single<Response<ApiResponse<String>>> uploadImage(@Path("userId") int userId, @Part MultipartBody.Part file);

    /**
     * The whole profile is sent as the JSON-or-other converted body, and the payload comes back
     * typed only as Object.
     */
    @POST("v1/api/user/{userId}/edit")
    Single<Response<ApiResponse<Object>>> saveUserProfile(@Path("userId") int userId, @Body UserProfile bean);

    @GET("v1/api/user/{userId}/recommendStatic")
    Single<Response<ApiResponse<RecommendStatic>>> getUserRecommendStatic(@Path("userId") int userId);

    /**
     * start and count are primitive ints, so both are always added to the query string; the
     * payload is a single Recommend, not a list.
     */
    @GET("v1/api/user/{userId}/recommends")
    Single<Response<ApiResponse<Recommend>>> getUserRecommends(@Path("userId") int userId,
                                                                            @Query("start") int start,
                                                                            @Query("count")int count);

    @POST("v1/api/user/{userId}/changePassword")
    Single<Response<ApiResponse<Object>>> changePassword(@Path("userId") int userId/*用户id */, @Body ChangePwdReqBean bean);

    /**
     * This and the next three queries share one signature and result type and differ only in path.
     */
    @GET("v1/api/user/{userId}/rewardOnRoad")
    Single<Response<ApiResponse<RecommendedDetailed>>> getUserRoadRecommends(@Path("userId") int userId/*用户id */,
                                                                                                   @Query("start") int start,
                                                                                                   @Query("count")int count);

    @GET("v1/api/user/{userId}/recommendFail")
    Single<Response<ApiResponse<RecommendedDetailed>>> getUserNoRecommends(@Path("userId") int userId/*用户id */,
                                                                                              @Query("start") int start,
                                                                                              @Query("count")int count);

    @GET("v1/api/user/{userId}/recommendSuccess")
    Single<Response<ApiResponse<RecommendedDetailed>>> getUserYesRecommends(@Path("userId") int userId/*用户id */,
                                                                                            @Query("start") int start,
                                                                                            @Query("count")int count);

    @GET("v1/api/user/{userId}/allRecommends")
    Single<Response<ApiResponse<RecommendedDetailed>>> getUserAllRecommends(@Path("userId") int userId/*用户id */,
                                                                                              @Query("start") int start,
                                                                                              @Query("count")int count);

    @GET("v1/api/user/{userId}/hasNewReward")
    Single<Response<ApiResponse<NewRewardStatus>>> getNewRewardStatus(@Path("userId") int userId/*用户id */);

    /**
     * getUserRedPackets and getUserRedPacket request the same path with the same query, and differ
     * only in the type the response body is converted to.
     */
    @GET("v1/api/user/{userId}/redPacket")
    Single<Response<ApiResponse<RedPacket>>> getUserRedPackets(@Path("userId") int userId/*用户id */,
                                                                               @Query("start") int start,
                                                                               @Query("count")int count);

    @GET("v1/api/user/{userId}/redPacket")
    Single<Response<ApiResponse<RedPackageReward>>>  getUserRedPacket(@Path("userId") int userId/*用户id */,
                                                                               @Query("start") int start,
                                                                               @Query("count")int count);

    /**
     * Takes only the user id, with no start or count paging.
     */
    @GET("v1/api/user/{userId}/tenantsRecommend")
    Single<Response<ApiResponse<RankingDetailed>>>  getRankingList(@Path("userId") int userId/*用户id */);

    @GET("v1/api/user/{userId}/recommendPilot")
    Single<Response<ApiResponse<RecommendedDetailed>>> getUserBoLeRecommends(@Path("userId") int userId/*用户id */,
                                                                                               @Query("start") int start,
                                                                                               @Query("count")int count);

    /**
     * Keyed by a mobile number in the query string rather than by user id, so the path has no
     * {userId} segment.
     */
    @GET("v1/api/h5shareTargetUser")
    Single<Response<ApiResponse<Boolean>>> getShareTargetUserStatus(@Query("mobile") String mit/*手机号*/);

    /**
     * A POST whose only argument travels in the query string, with no request body.
     */
    @POST("v1/api/isTenantsEnroll")
    Single<Response<ApiResponse<Object>>> getisTenantsEnroll(@Query("mobile") String mit/*手机号*/);

}
