/*
 * Central access point for user account data: it wraps the remote user API calls as RxJava Singles
 * and keeps the signed-in account, its profile and the remembered login details in step with local
 * storage. Login and registration pass the first Account from the response to
 * handleAccountChanged, which saves it, writes login preferences, sends a local broadcast and
 * updates the account cache. Profile loads and saves go through saveLocalUserProfile, which feeds
 * the userProfile LiveData and refreshes the stored account when the ids match. Request methods
 * map each response through checkResponse and move delivery to the main thread, which the LiveData
 * writes and @MainThread callers rely on.
 */
package app.incubator.domain.user;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.support.annotation.CheckResult;
import android.support.annotation.MainThread;
import android.support.v4.content.LocalBroadcastManager;

import app.incubator.domain.user.data.api.UserApi;
import app.incubator.domain.user.data.prefs.LoginPrefs;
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
import app.incubator.domain.user.model.UserLogin;
import app.incubator.domain.user.model.UserProfile;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.domain.user.util.AccountUtil;
import app.incubator.domain.user.util.Passwords;
import app.incubator.lib.common.data.api.ApiResponse;
import app.incubator.lib.common.data.api.adapter.ApiCallAdapterFactory;
import app.incubator.skeleton.live.SingleLiveEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.ByteString;
import okio.Okio;

import timber.log.Timber;

/**
 * Scoped as a singleton, so every caller that injects it shares the same userProfile and poster
 * LiveData.
 */
@Singleton
public class UserRepository {
    /**
     * Used as the Context both for local account storage and for the LocalBroadcastManager.
     */
    final Application application;
    final UserApi userApi;

    /**
     * Both come from process-wide getInstance() calls rather than from injection; getAccount
     * exposes the cache's LiveData directly.
     */
    private final AccountCache accountCache;
    private final LoginPrefs loginPrefs;

    /**
     * Written only by saveLocalUserProfile, on the main thread, after a profile has been fetched
     * or saved.
     */
    private final MutableLiveData<UserProfile> userProfile = new MutableLiveData<>();

    /**
     * Fed only by loadShareTargetUserStatus with the first element of that response.
     */
    private final MutableLiveData<Boolean> showUserShareActivePoster = new SingleLiveEvent<>();

    @Inject
    UserRepository(Application application, UserApi userApi) {
        this.application = application;
        this.userApi = userApi;

        accountCache = AccountCache.getInstance();
        loginPrefs = LoginPrefs.getInstance();
    }

    public LiveData<Account> getAccount() {
        return accountCache.getLiveAccount();
    }

    /**
     * Must run on the main thread; the login and register chains reach it after
     * observeOn(mainThread). A null account means the request failed and removes the locally saved
     * user info; otherwise the account is saved, broadcast, remembered for the next login with
     * auto-login switched on, and finally pushed into the cache.
     */
    @MainThread
    void handleAccountChanged(String phone, String password, Account account) {
        if (account == null) {
            AccountUtil.clearUserInfoFromLocal(application);
        } else {
            AccountUtil.saveUserInfoToLocal(application, account);

            broadcastAccountEventInApp("app.incubator.action.EVENT_ACCOUNT_CHANGED", account);

            // save as recent login user
            final LoginPrefs loginPrefs = LoginPrefs.getInstance();
            // phone here is the name typed at login, kept as the remembered user, while
            // updatePhone and incLoginCount use the mobile number from the server's account.
            loginPrefs.updateUser(phone);
            loginPrefs.updatePassword(password);
            loginPrefs.updateAutoLogin(true);
            loginPrefs.updatePhone(account.getMobile());
            loginPrefs.incLoginCount(account.getMobile());

            // Runs last, so cache observers are told of the new account only once storage and
            // preferences already hold it.
            accountCache.loginAccount(account);
        }
    }

    /**
     * Sends an in-process broadcast whose extras carry the account id, mobile, type and profile; a
     * null account sends nothing.
     */
    private void broadcastAccountEventInApp(String action, Account account) {
        if (account == null) {
            return;
        }

        Intent event = new Intent(action)
                .putExtra("app:userId", account.getId())
                .putExtra("app:account", account.getMobile())
                .putExtra("app:userType", account.getAccountType())
                .putExtra("app:userProfile", account.getUserProfile());
        LocalBroadcastManager.getInstance(application).sendBroadcast(event);
    }

    /**
     * Turned on by a successful login or registration and off by logout.
     */
    public boolean isAutoLoginNeeded() {
        return LoginPrefs.getInstance().isAutoLoginNeeded();
    }

    public UserLogin getSavedUserLogin() {
        return LoginPrefs.getInstance().load();
    }

    public LiveData<UserProfile> getUserProfile() {
        return userProfile;
    }

    @CheckResult
    public Single<ApiResponse<Account>> login(String username, String password) {
        // Only the request carries the Passwords.password form; handleAccountChanged receives the
        // password as typed and passes that to LoginPrefs.
        LoginReqBean reqBean = new LoginReqBean(username, Passwords.password(password));
        return userApi.login(reqBean)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(resp -> {
                    // Expects the response list to hold at least one account; index 0 is taken as
                    // the signed-in user.
                    Account account = resp.data.get(0);
                    // Type 0 marks this login path and loginForShenma sets 1; the value travels in
                    // the app:userType broadcast extra.
                    account.setAccountType(0);
                    handleAccountChanged(username, password, account);
                })
                .doOnError(err -> handleAccountChanged(username, password, null));
    }

    @CheckResult
    public Single<ApiResponse<Account>> loginForShenma(String username, String password) {
        // Unlike login, the password form sent here is built from both the username and the
        // password.
        LoginReqBean reqBean = new LoginReqBean(username, Passwords.passwordShenma(username, password));
        return userApi.loginForShenma(reqBean)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(resp -> {
                    Account account = resp.data.get(0);
                    account.setAccountType(1);
                    handleAccountChanged(username, password, account);
                })
                .doOnError(err -> handleAccountChanged(username, password, null));
    }

    /**
     * Only the saved password and the auto-login flag are reset; the remembered user and phone
     * stay in LoginPrefs. Local user info is cleared before the cache is logged out.
     */
    public void logout() {
        LoginPrefs.getInstance().updatePassword("");
        LoginPrefs.getInstance().updateAutoLogin(false);

        AccountUtil.clearUserInfoFromLocal(application);
        AccountCache.getInstance().logoutAccount();
    }

    public Single<ApiResponse<Account>> register(String username, String password,
                                                 String confirmPwd, String verifyCode,
                                                 String invitationCode) {
        // The confirmation goes through the same transform as the password. setAccountType is not
        // called on this path, unlike both login methods.
        SignUpReqBean reqBean = new SignUpReqBean(username,
                Passwords.password(password), Passwords.password(confirmPwd),
                verifyCode, invitationCode);
        return userApi.register(reqBean)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(resp -> handleAccountChanged(username, password, resp.data.get(0)))
                .doOnError(err -> handleAccountChanged(username, password, null));
    }

    /**
     * Restores the account that handleAccountChanged saved locally into the cache, with no network
     * call.
     */
    public void loadLoginAccount() {
        Account account = AccountUtil.getUserInfoFromLocal(application);
        AccountCache.getInstance().loadAccount(account);
    }

    /**
     * Unlike logout, leaves LoginPrefs untouched, so the remembered password and auto-login flag
     * remain.
     */
    public void resetLoginAccount() {
        AccountCache.getInstance().resetAccount();
        AccountUtil.clearUserInfoFromLocal(application);
    }

    /**
     * Pass-through call: the response is checked and delivered on the main thread, and no local
     * state changes.
     */
    public Single<ApiResponse<Object>> requestSmsVerifyCode(String username, String type) {
        return userApi.sendVerifyCode(username, type)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ApiResponse<Object>> resetPassword(String account, String password,
                                                     String confirmPassword, String verifyCode) {
        // Both passwords are transformed here, so callers pass the values as typed.
        ResetPwdReqBean reqBean = new ResetPwdReqBean(account,
                Passwords.password(password), Passwords.password(confirmPassword), verifyCode);
        return userApi.resetPassword(reqBean)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller builds the request bean, so any password transform is its job, unlike
     * resetPassword.
     */
    public Single<ApiResponse<Object>> changePassword(int userId, ChangePwdReqBean reqBean) {
        return userApi.changePassword(userId, reqBean)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Overloads the LiveData getter of the same name; this one fetches from the server and on
     * success hands the first profile to saveLocalUserProfile as a load, not a change.
     */
    public Single<ApiResponse<UserProfile>> getUserProfile(int userId) {
        return userApi.getUserProfile(userId)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(resp -> saveLocalUserProfile(userId, resp.data.get(0), false));
    }

    /**
     * On success the profile stored locally is the one the caller sent, not data read from the
     * response.
     */
    public Single<ApiResponse<Object>> saveUserProfile(int userId, UserProfile profile) {
        return userApi.saveUserProfile(userId, profile)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(resp -> saveLocalUserProfile(userId, profile, true));
    }

    /**
     * Always sets the userProfile LiveData, but touches the stored account only when it is the
     * signed-in one: with a cached account id 42, userId 42 updates, saves and broadcasts, while
     * userId 7 only sets the LiveData. Must run on the main thread because of setValue.
     */
    private void saveLocalUserProfile(int userId, UserProfile profile, boolean fromShareContact) {
        userProfile.setValue(profile);

        // update backup
        final Account account = getAccount().getValue();
        if (account != null && account.getId() == userId) {
            // The cached Account object is changed in place, so anything holding it sees the new
            // profile.
            account.setUserProfile(profile);
            AccountUtil.saveUserInfoToLocal(application, account);

            final String action;
            // fromShareContact is true only when called from saveUserProfile, which yields the
            // CHANGED action; getUserProfile yields LOADED.
            if (fromShareContact) {
                action = "app.incubator.action.EVENT_USER_PROFILE_CHANGED";
            } else {
                action = "app.incubator.action.EVENT_USER_PROFILE_LOADED";
            }
            broadcastAccountEventInApp(action, account);
        }
    }

    public Single<ApiResponse<RecommendStatic>> getRecommendStatic(int userId) {
        return userApi.getUserRecommendStatic(userId)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This and the paged calls below forward userId, pageNo and total unchanged, adding only
     * response checking and main-thread delivery.
     */
    public Single<ApiResponse<Recommend>> getUserRecommends(int userId, int pageNo, int total) {
        return userApi.getUserRecommends(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RedPacket>> getUserRedPackets(int userId, int pageNo, int total) {
        return userApi.getUserRedPackets(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RecommendedDetailed>> getUserAllRecommends(int userId, int pageNo, int total) {
        return userApi.getUserAllRecommends(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RecommendedDetailed>> getUserNoRecommends(int userId, int pageNo, int total) {
        return userApi.getUserNoRecommends(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RecommendedDetailed>> getUserYesRecommends(int userId, int pageNo, int total) {
        return userApi.getUserYesRecommends(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RecommendedDetailed>> getUserRoadRecommends(int userId, int pageNo, int total) {
        return userApi.getUserRoadRecommends(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RecommendedDetailed>> getUserBoLeRecommends(int userId, int pageNo, int total) {
        return userApi.getUserBoLeRecommends(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RedPackageReward>> getUserRedPacket(int userId, int pageNo, int total) {
        return userApi.getUserRedPacket(userId, pageNo, total)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<Object>> getisTenantsEnroll(String tenantId) {
        return userApi.getisTenantsEnroll(tenantId)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<ApiResponse<RankingDetailed>> getRankingList(int type) {
        return userApi.getRankingList(type)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Reads the whole stream into memory on the calling thread before any request is built. A read
     * failure comes back as Single.error, so the subscriber sees it the same way as a request
     * error.
     */
    public Single<ApiResponse<String>> uploadImage(int userId, String fileName,
                                                   InputStream byteInputStream) {
        ByteString byteString;
        try {
            byteString = Okio.buffer(Okio.source(byteInputStream)).readByteString();
        } catch (IOException e) {
            return Single.error(e);
        }
        // The part is always labelled image/png under the form field headImg, whatever extension
        // fileName has.
        MultipartBody.Part part = MultipartBody.Part.createFormData("headImg", fileName,
                RequestBody.create(MediaType.parse("image/png"), byteString));

        return userApi.uploadImage(userId, part)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public LiveData<Boolean> getShowUserShareActivePoster() {
        return showUserShareActivePoster;
    }

    public Single<ApiResponse<NewRewardStatus>> getNewRewardStatus(int userId) {
        return userApi.getNewRewardStatus(userId)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes itself instead of returning the Single: the first element of a successful
     * response goes to showUserShareActivePoster and failures are only logged, so callers observe
     * getShowUserShareActivePoster for the outcome.
     */
    public void loadShareTargetUserStatus(String shareTargetUserId) {
        userApi.getShareTargetUserStatus(shareTargetUserId)
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> showUserShareActivePoster.setValue(resp.data.get(0)),
                        err -> Timber.e(err, "Fail to fetch h5shareTargetUser"));
    }
}
