/*
 * Stands in for the remote user service by implementing UserApi with fixed credentials and canned
 * data. Each successful answer goes through a Retrofit mock BehaviorDelegate, so it arrives as a
 * Response inside a Single with the delegate's simulated network behaviour. Checks against the
 * right* fields choose between that success and an ApiException.ResultError with code 1. Those
 * errors come straight from Single.error and so skip the delegate. The profile field is the only
 * state that changes between calls: saveUserProfile replaces it, and getUserProfile writes its
 * fixed values into whatever object it currently holds.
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
import app.incubator.domain.user.util.Passwords;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.lib.common.data.api.ApiResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.mock.BehaviorDelegate;

public class FakeUserApi implements UserApi {

    /**
     * returningResponse fixes the body, and calling the same UserApi method on its result yields
     * the Single that the mock layer delays or fails as it is configured.
     */
    private final BehaviorDelegate<UserApi> delegate;

    /**
     * Fixed values that the checks compare against or copy into responses; only rightId and
     * rightToken appear in returned bodies, while the rest only decide success or failure.
     */
    private int rightId          = 1;
    private String rightUsername = "13800000001";
    private String rightPassword = "1234";
    private String rightToken    = "abcdef";
    private String rightSmsCode  = "1234";
    private String rightInviteCode = "0000";
    /**
     * Shared by getUserProfile and saveUserProfile; it starts as an empty UserProfile and later
     * becomes the very bean passed to saveUserProfile.
     */
    private UserProfile profile = new UserProfile();
    public FakeUserApi(BehaviorDelegate<UserApi> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<Response<ApiResponse<Account>>> login(LoginReqBean bean) {

        // The stored plain value is run through Passwords.password before comparing, so login
        // succeeds only when the request carries that transformed form; a null password fails
        // here, and bean.mobile is never checked but is echoed back in the Account.
        if (Passwords.password(rightPassword).equals(bean.password)) {
            Account account = new Account();
            account.setId(rightId);
            account.setMobile(bean.mobile);
            account.setAccessToken(rightToken);
            return delegate
                    .returningResponse(new ApiResponse<>(account))
                    .login(bean);
        }

        // Reached on any password mismatch; code 1 is used for every rejection in this class.
        return Single.error(new ApiException.ResultError(1, "账号密码不对"));
    }

    @Override
    public Single<Response<ApiResponse<Account>>> loginForShenma(LoginReqBean bean) {

        // Same check as login, but the Account built here gets no id set.
        if (Passwords.password(rightPassword).equals(bean.password)) {
            Account account = new Account();
            account.setMobile(bean.mobile);
            account.setAccessToken(rightToken);
            return delegate
                    .returningResponse(new ApiResponse<>(account))
                    .loginForShenma(bean);
        }
        return Single.error(new ApiException.ResultError(1, "账号密码不对"));
    }

    @Override
    public Single<Response<ApiResponse<Account>>> register(SignUpReqBean bean) {

        // Both codes must match, and the mobile is not checked; calling equals on the constants
        // means a null code in the request leads to the error instead of a NullPointerException.
        if (rightSmsCode.equals(bean.getVerifyCode()) && rightInviteCode.equals(bean.getInviteCode())) {
            Account account = new Account();
            account.setMobile(bean.getMobile());
            account.setAccessToken(rightToken);
            return delegate
                    .returningResponse(new ApiResponse<>(account))
                    .register(bean);
        }

        return Single.error(new ApiException.ResultError(1, "验证码/邀请码不对"));
    }

    @Override
    public Single<Response<ApiResponse<Object>>> resetPassword(ResetPwdReqBean bean) {

        // Only the SMS code is checked; no other request field is read, and rightPassword never
        // changes, so later logins still expect the same password.
        if (rightSmsCode.equals(bean.getVerifyCode())) {
            Account account = new Account();
            account.setMobile(bean.getMobile());
            account.setAccessToken(rightToken);
            // The declared payload type is Object, so callers receive this Account only as an
            // Object.
            return delegate
                    .returningResponse(new ApiResponse<>(account))
                    .resetPassword(bean);
        }

        return Single.error(new ApiException.ResultError(1, "验证码不对"));
    }

    @Override
    public Single<Response<ApiResponse<Object>>> sendVerifyCode(String mobile, String type) {

        // Only the one configured number may receive a code; type is passed on to the delegate but
        // never inspected.
        if (rightUsername.equals(mobile)) {
            Account account = new Account();
            account.setMobile(mobile);
            account.setAccessToken(rightToken);
            return delegate
                    .returningResponse(new ApiResponse<>(account))
                    .sendVerifyCode(mobile,type);
        }

        return Single.error(new ApiException.ResultError(1, "手机号码不可用"));
    }

    @Override
    public Single<Response<ApiResponse<UserProfile>>> getUserProfile(int userId) {

        // userId is ignored, and each call overwrites these fields on the current profile; after
        // saveUserProfile, the saved bean itself has these fields reset to the fixed values before
        // it is returned.
        profile.setId(rightId);
        profile.setName("王小明");
        profile.setImage("http://wwww.baidu.png");
        profile.setExpectWork("快递员");
        profile.setExpectPlace("广州");
        profile.setExpectSalary("2000-3000");
        profile.setInstruction("十分勤奋");
        profile.setIdentityCard("1234567890123456");

        return delegate
                .returningResponse(new ApiResponse<>(profile))
                .getUserProfile(userId);
    }

    @Override
    public Single<Response<ApiResponse<String>>> uploadImage(int userId, MultipartBody.Part file) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<Object>>> saveUserProfile(int userId, UserProfile bean) {
        // Keeps the caller's bean itself, so later changes the caller makes show up in
        // getUserProfile, and that method's writes show up in the caller's bean.
        this.profile = bean;

        // Echoes the saved profile back as the body, even though the declared payload type is
        // Object.
        return delegate
                .returningResponse(new ApiResponse<>(profile))
                .saveUserProfile(userId,bean);
    }

    @Override
    public Single<Response<ApiResponse<RecommendStatic>>> getUserRecommendStatic(int userId) {
        RecommendStatic rds = new RecommendStatic();

        // The same totals come back for every userId.
        rds.setGainsMoney(30000);
        rds.setRecommendCount(50);

        return delegate
                .returningResponse(new ApiResponse<>(rds))
                .getUserRecommendStatic(userId);
    }

    @Override
    public Single<Response<ApiResponse<Recommend>>> getUserRecommends(int userId, int start, int count) {

        // Always the first of two entries, whatever start and count ask for, so paging never
        // reaches an empty page.
        List<Recommend> data = new ArrayList<>();

        Recommend r0 = new Recommend();
        r0.setName("王小明");
        r0.setMobile("13800000002");
        r0.setContributeMoney(100.0);

        Recommend r1 = new Recommend();
        r1.setName("赵四");
        r1.setMobile("1300000000");
        r1.setContributeMoney(300.0);

        data.add(r0);
        data.add(r1);

        return delegate
                .returningResponse(new ApiResponse<>(data.get(0)))
                .getUserRecommends(userId,start,count);
    }

    @Override
    public Single<Response<ApiResponse<Object>>> changePassword(int userId,ChangePwdReqBean bean) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<NewRewardStatus>>> getNewRewardStatus(int userId) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RankingDetailed>>> getRankingList(int userId) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<Boolean>>> getShareTargetUserStatus(String mit) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RecommendedDetailed>>> getUserAllRecommends(int userId,
                                                                                    int start,
                                                                                    int count) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RecommendedDetailed>>> getUserBoLeRecommends(int userId,
                                                                                     int start,
                                                                                     int count) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RecommendedDetailed>>> getUserNoRecommends(int userId,
                                                                                     int start,
                                                                                     int count) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RedPackageReward>>> getUserRedPacket(int userId, int start, int count) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RedPacket>>> getUserRedPackets(int userId, int start, int count) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RecommendedDetailed>>> getUserRoadRecommends(int userId,
                                                                                     int start,
                                                                                     int count) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<RecommendedDetailed>>> getUserYesRecommends(int userId,
                                                                                     int start,
                                                                                     int count) {
        return null;
    }

    @Override
    public Single<Response<ApiResponse<Object>>> getisTenantsEnroll(String mit) {
        return null;
    }
}
