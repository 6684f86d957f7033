/*
 * Gathers the job-related network calls behind one singleton and exposes their results as LiveData
 * for the UI. Home-screen data (hot jobs, news, banner ads, version info and hot messages) is
 * loaded by suspend functions. Each one awaits a Retrofit call and writes the response body into a
 * private MutableLiveData, whose read-only view is what observers hold. Paged lists and detail
 * screens instead get a fresh LiveData per call, built from Rx Flowables observed on the main
 * thread and bridged with LiveDataReactiveStreams. Calls that need a user read the current account
 * id at call time, using 0 when no one is signed in. The suspend loaders assign LiveData values
 * directly, and setValue must run on the main thread, so they have to be called from a main-thread
 * coroutine.
 */
package app.incubator.domain.job

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import app.incubator.domain.job.data.api.JobApi
import app.incubator.domain.job.data.api.JobApiExt.fetchCompanyDetail2
import app.incubator.domain.job.data.api.JobApiExt.fetchFavorites2
import app.incubator.domain.job.data.api.JobApiExt.fetchFlowMessageDetail2
import app.incubator.domain.job.data.api.JobApiExt.fetchJobDetail2
import app.incubator.domain.job.data.api.JobApiExt.getFlowMessages2
import app.incubator.domain.job.data.api.JobApiExt.searchJobs2
import app.incubator.domain.job.model.AdItem
import app.incubator.domain.job.model.AppVersionInfo
import app.incubator.domain.job.model.CompanyDetail
import app.incubator.domain.job.model.FlowMessage
import app.incubator.domain.job.model.FlowMessageItem
import app.incubator.domain.job.model.HotJobItem
import app.incubator.domain.job.model.HotNewMessage
import app.incubator.domain.job.model.JobDetail
import app.incubator.domain.job.model.JobItem
import app.incubator.domain.job.model.JobSearchParams
import app.incubator.domain.job.model.MerchantsSignUp
import app.incubator.domain.job.model.NewsItem
import app.incubator.domain.job.model.PageParams
import app.incubator.domain.user.model.HotMessageDetailsModel
import app.incubator.domain.user.model.HotMessageModel
import app.incubator.domain.user.util.AccountCache
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.Status
import app.incubator.lib.common.data.api.ApiException
import app.incubator.lib.common.data.api.ApiResponse
import app.incubator.skeleton.live.LivePager
import app.incubator.skeleton.live.PagedResource
import app.incubator.skeleton.live.SimplePagedResource
import app.incubator.skeleton.live.SingleLiveEvent

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.adapter.rxjava2.Result

import ru.gildor.coroutines.retrofit.ErrorResult
import ru.gildor.coroutines.retrofit.Result.Ok
import ru.gildor.coroutines.retrofit.awaitResult
import ru.gildor.coroutines.retrofit.getOrNull

import timber.log.Timber

@Singleton
class JobRepository @Inject constructor(val jobApi: JobApi) {

    // region News
    private val _news = MutableLiveData<List<NewsItem>>()
    /**
     * Guards updateNews against overlapping runs. It is cleared on every exit path, including a
     * thrown exception.
     */
    private var _isNewsUpdating: Boolean = false

    val news: LiveData<List<NewsItem>>
        get() {
            return _news
        }
        // endregion

    // region Banner Ads
    private val _bannerAds = MutableLiveData<List<AdItem>>()
    /**
     * Shared by updateHomeBannerAds and updateMerchantsHomeBannerAds. While either one is running,
     * the other returns at once, and both write into the same _bannerAds list.
     */
    private var _isBannerAdUpdating: Boolean = false

    val homeBannerAds: LiveData<List<AdItem>>
        get() {
            return _bannerAds
        }
    // endregion

    // region Hot Jobs
    private val _isHotJobUpdating = MutableLiveData<Resource<List<HotJobItem>>>()
    val isHotJobUpdating: LiveData<Resource<List<HotJobItem>>>
        get() {
            return _isHotJobUpdating
        }

    private val _hotJobs = MutableLiveData<List<HotJobItem>>()
    val hotJobs: LiveData<List<HotJobItem>>
        get() {
            return _hotJobs
        }

    /**
     * Publishes LOADING, then either SUCCESS with the list or ERROR. An Ok result with a null body
     * falls out of the when and reaches the final "Unknown" error. A thrown exception also sets
     * "Unknown", but it is then rethrown to the caller.
     */
    suspend fun update() {
        // prevent multi-calls at the same time
        if (_isHotJobUpdating.value?.status == Status.LOADING) {
            return
        }

        // notify client
        _isHotJobUpdating.value = Resource.loading(null)

        // send call
        val result = try {
            // awaitResult returns HTTP and network failures as ErrorResult instead of throwing
            // them, so only exceptions it lets through reach this catch.
            jobApi.fetchHotJobs().awaitResult()
        } catch (e: Throwable) {
            _isHotJobUpdating.value = Resource.error("Unknown", null)
            throw e
        }

        when (result) {
            is Ok -> {
                // A successful response with a null body skips this block and ends at the
                // catch-all error below.
                result.getOrNull()?.let {
                    // notify client
                    updateLocalData(it.data)
                    // The list is written before the status, so anyone reacting to SUCCESS already
                    // finds hotJobs filled.
                    _isHotJobUpdating.value = Resource.success(it.data)
                    return
                }
            }
            is ErrorResult -> {
                val e = result.exception
                Timber.w("Failed to get hot jobs data from server")
                // The ERROR resource carries ApiException.from(e) rather than a fixed string, and
                // its data stays null.
                _isHotJobUpdating.value = Resource.error(ApiException.from(e), null)
                return
            }
        }

        // catch all error
        _isHotJobUpdating.value = Resource.error("Unknown", null)
    }

    private fun updateLocalData(cities: List<HotJobItem>) {
        _hotJobs.value = cities
    }
    // endregion


    private val _appInfo = MutableLiveData<List<AppVersionInfo>>()
    val appInfo: LiveData<List<AppVersionInfo>>
        get() {
            return _appInfo
        }


    // region Job List For Active
    private fun userIdSnapshot() = AccountCache.getInstance().account?.id ?: 0

    /**
     * Returns a paged resource whose createCall runs once per page. The page offset is multiplied
     * by count to get the start index, e.g. offset 2 with count 20 gives start 40.
     */
    fun search(
            query: String,
            filter: JobSearchParams.Filter?,
            cityId: Int?,
            count: Int
    ): PagedResource<List<JobItem>> {

        return object : SimplePagedResource<JobItem>() {
            override fun createCall(
                    isInit: Boolean,
                    offset: Int
            ): LiveData<Result<List<JobItem>>> {
                val searchParams = JobSearchParams().apply {
                    this.keyword = query
                    // A null filter stays null here rather than becoming the text "null".
                    this.filter = filter?.toString()
                    this.cityId = cityId
                    this.page = PageParams().apply {
                        this.start = offset * count
                        this.count = count
                    }
                }

                // The Flowable is observed on the main thread, and fromPublisher subscribes only
                // while the returned LiveData has an active observer.
                return searchJobs2(jobApi, searchParams)
                        .observeOn(AndroidSchedulers.mainThread())
                        .let {
                            LiveDataReactiveStreams.fromPublisher(it)
                        }
            }
        }
    }

    /**
     * Carries the isFavorite value from each setFavorite reply.
     */
    private val _favoritesUpdated = SingleLiveEvent<Boolean>()
    val favoritesUpdated: LiveData<Boolean>
        get() {
            return _favoritesUpdated
        }

    fun setFavorite(jobId: Int, isFavorite: Boolean): Flowable<ApiResponse<Any>> {
        // The user id is read when this method is called, not when the Flowable is subscribed.
        // With no account it is 0.
        val userId = userIdSnapshot()

        return jobApi.setFavorite(userId, jobId, isFavorite)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Runs on the main thread because of the observeOn above, as setValue
                    // requires. It fires for every reply, whatever the reply contains.
                    _favoritesUpdated.value = isFavorite
                }
    }
    // endregion
    fun signUp(jobId: Int): Flowable<ApiResponse<Any>> {
        val userId = userIdSnapshot()
        return jobApi.signUpJob(userId, jobId)
                .observeOn(AndroidSchedulers.mainThread())
    }
    fun merchantsignUp(params: MerchantsSignUp): Flowable<ApiResponse<Any>> {
        val userId = userIdSnapshot()
        return jobApi.merchantsignUpJob(userId, params)
                .observeOn(AndroidSchedulers.mainThread())
    }

    // region Favorites Job
    fun fetchFavorites(count: Int): LivePager<List<JobItem>> {
        // Starting with a null value still counts as a set value, so the map below emits its first
        // paged resource as soon as it is observed.
        val call = MutableLiveData<Unit?>().apply {
            this.value = null
        }

        return Transformations.map<Unit?, PagedResource<List<JobItem>>>(call) {
            // Re-read on every trigger, so each rebuilt resource uses the account that is current
            // at that moment.
            val userId = userIdSnapshot()
            object : SimplePagedResource<JobItem>() {
                override fun createCall(
                        isInit: Boolean,
                        offset: Int
                ): LiveData<Result<List<JobItem>>> {
                    // start = offset * count, the same paging arithmetic as search.
                    return fetchFavorites2(jobApi, userId, offset * count, count)
                            .observeOn(AndroidSchedulers.mainThread())
                            .let { LiveDataReactiveStreams.fromPublisher(it) }
                }
            }
        }.let {
            LivePager(it) {
                // Setting the trigger again, even to the same null, makes the map build a fresh
                // paged resource with a new user-id snapshot.
                call.value = null
            }
        }
    }
// endregion


    // region Job Detail
    fun fetchJobDetail(jobId: Int): LiveData<Resource<JobDetail>> {
        // map runs before observeOn, so the conversion to Resource happens on the upstream thread,
        // and only delivery moves to the main thread.
        val source = fetchJobDetail2(jobApi, jobId)
                .map { t ->
                    Resource.from(t)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    LiveDataReactiveStreams.fromPublisher(it)
                }

        return MediatorLiveData<Resource<JobDetail>>().apply {
            addSource(source) {
                this.value = it
            }
            // addSource delivers nothing until the mediator has an active observer. So value is
            // still null at this point, and callers first see LOADING before the server result
            // replaces it.
            if (value == null) {
                this.value = Resource.loading(null)
            }
        }
    }
    // endregion

    // 流程信息
    fun fetchFlowMessage(count: Int): PagedResource<List<FlowMessageItem>> {
        // Captured once, so every page of this resource uses the same user id even if the account
        // changes later.
        val userId = userIdSnapshot()
        return object : SimplePagedResource<FlowMessageItem>() {
            override fun createCall(
                    isInit: Boolean,
                    offset: Int
            ): LiveData<Result<List<FlowMessageItem>>> {

                // With no signed-in user (id 0), each page answers at once with an unauthorized
                // error instead of calling the server.
                if (userId <= 0) {
                    return MutableLiveData<Result<List<FlowMessageItem>>>().apply {
                        this.value = Result.error(ApiException.buildUnauthorizedError(""))
                    }
                } else {
                    return getFlowMessages2(jobApi, userId,
                            offset * count,
                            count

                    )
                            .observeOn(AndroidSchedulers.mainThread())
                            .let { LiveDataReactiveStreams.fromPublisher(it) }
                }
            }
        }
    }

    // 流程消息详情
    fun fetchFlowMessageDetail(messageId: Int): LiveData<Resource<FlowMessage>> {
        // Same LOADING-then-result pattern as fetchJobDetail, with the current user id sent along.
        val userIdSnapshot = userIdSnapshot()
        val source = fetchFlowMessageDetail2(jobApi, userIdSnapshot, messageId)
                .map { t ->
                    Resource.from(t)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    LiveDataReactiveStreams.fromPublisher(it)
                }

        return MediatorLiveData<Resource<FlowMessage>>().apply {
            addSource(source) {
                this.value = it
            }
            if (value == null) {
                this.value = Resource.loading(null)
            }
        }
    }

    // region Company Detail
    fun fetchCompanyDetail(companyId: Int): LiveData<Resource<CompanyDetail>> {
        // Same LOADING-then-result pattern as fetchJobDetail, keyed by company id.
        val source = fetchCompanyDetail2(jobApi, companyId)
                .map { t ->
                    Resource.from(t)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    LiveDataReactiveStreams.fromPublisher(it)
                }

        return MediatorLiveData<Resource<CompanyDetail>>().apply {
            addSource(source) {
                this.value = it
            }
            if (value == null) {
                this.value = Resource.loading(null)
            }
        }
    }
    // endregion

    suspend fun updateNews() {
        // No suspension point lies between this check and the assignment below, so two calls
        // running on the main thread cannot both get past it.
        if (_isNewsUpdating) {
            return
        }

        _isNewsUpdating = true

        val result = try {
            jobApi.fetchNews().awaitResult()
        } catch (e: Throwable) {
            _isNewsUpdating = false
            throw e
        }
        when (result) {
            is Ok -> {
                // A null body leaves the previous news list in place, and an ErrorResult is only
                // logged.
                result.getOrNull()?.let {
                    _news.value = it.data
                }
            }
            is ErrorResult -> {
                val e = result.exception
                Timber.w("Failed to get news data from server")
            }
        }

        _isNewsUpdating = false
    }

    /**
     * Writes into the same _bannerAds as the merchant variant, so whichever load finishes last
     * decides the list shown.
     */
    suspend fun updateHomeBannerAds() {
        if (_isBannerAdUpdating) {
            return
        }

        _isBannerAdUpdating = true

        val result = try {
            jobApi.fetchAdList().awaitResult()
        } catch (e: Throwable) {
            _isBannerAdUpdating = false
            throw e
        }
        when (result) {
            is Ok -> {
                result.getOrNull()?.let {
                    _bannerAds.value = it.data
                }
            }
            is ErrorResult -> {
                val e = result.exception
                Timber.w("Failed to get banner ad data from server")
            }
        }

        _isBannerAdUpdating = false
    }

    /**
     * Takes the user id from the caller instead of the account snapshot, but shares the banner
     * flag and list with updateHomeBannerAds.
     */
    suspend fun updateMerchantsHomeBannerAds(userId: Int) {
        if (_isBannerAdUpdating) {
            return
        }

        _isBannerAdUpdating = true

        val result = try {
            jobApi.merchantsAdList(userId).awaitResult()
        } catch (e: Throwable) {
            _isBannerAdUpdating = false
            throw e
        }
        when (result) {
            is Ok -> {
                result.getOrNull()?.let {
                    _bannerAds.value = it.data
                }
            }
            is ErrorResult -> {
                val e = result.exception
                Timber.w("Failed to get banner ad data from server")
            }
        }

        _isBannerAdUpdating = false
    }

    // 应用更新
    suspend fun getVersionInfo() {
        // There is no in-flight guard and no catch. An exception thrown by the await reaches the
        // caller, and an ErrorResult leaves _appInfo unchanged.
        val response = jobApi.getVersionInfo().awaitResult()
        when (response) {
            is Ok -> {
                response.getOrNull()?.let {
                    _appInfo.value = it.data
                }

            }
            is ErrorResult -> {
                val e = response.exception
                Timber.w("Failed to get banner ad data from server")
            }
        }
    }

    private var _hotMessageList = MutableLiveData<List<HotMessageModel>>();
    var hotMessageList: LiveData<List<HotMessageModel>> = _hotMessageList

    // 热点信息列表
    suspend fun getHotMessageList() {
        val userId = userIdSnapshot()
        // Always asks for entries starting at 0 with a count of 20. Nothing here pages further.
        val response = jobApi.getHotMessageList(userId, 0, 20).awaitResult()
        when (response) {
            is Ok -> {
                response.getOrNull()?.let {
                        _hotMessageList.value = it.data
                }

            }
            is ErrorResult -> {
                val e = response.exception
                Timber.w("Failed to get banner ad data from server")
            }
        }
    }

    private var _hotMessageDetails = MutableLiveData<List<HotMessageDetailsModel>>();
    var hotMessageDetails: LiveData<List<HotMessageDetailsModel>> = _hotMessageDetails

    // 热点信息详情
    suspend fun getHotMessageDetails(messageId: Int) {

        val userId = userIdSnapshot()
        // The same messageId fills both id arguments of the API call.
        val response = jobApi.getHotMessageDetails(userId, messageId,messageId).awaitResult()
        when (response) {
            is Ok -> {
                response.getOrNull()?.let {
                    _hotMessageDetails.value = it.data
                }

            }
            is ErrorResult -> {
                val e = response.exception
                Timber.w("Failed to get banner ad data from server")
            }
        }
    }


    private val _newHotMessage = MutableLiveData<List<HotNewMessage>>()
    val newHotMessage: LiveData<List<HotNewMessage>>
        get() {
            return _newHotMessage
        }
    suspend fun getNewHotMessageList() {
        val userId = userIdSnapshot()
        // On success the body's data replaces _newHotMessage. A null body or an ErrorResult leaves
        // the previous value as it was.
        val result = jobApi.getnewHotMessageList(userId).awaitResult()
        when (result) {
            is Ok -> {
                result.getOrNull()?.let {
                    _newHotMessage.value = it.data
                }
            }
            is ErrorResult -> {
                val e = result.exception
                Timber.w("Failed to get banner ad data from server")
            }
        }

    }

    companion object {
    }
}
