/*
 * Drives the job home screen: a job search keyed by query, filter and selected city, plus banner
 * ads and app version info. A change to the query, the filter or the city id calls refresh.
 * refresh detaches the observers from the previous PagedResource, asks the repository for a new
 * one and forwards its data into _results and _loadMoreStatus, which the UI reads. No search runs
 * until start or setQuery has set a query.
 */
package app.incubator.ui.job.home

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import app.incubator.domain.job.CityRepository
import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.AdItem
import app.incubator.domain.job.model.AppVersionInfo
import app.incubator.domain.job.model.CityItem
import app.incubator.domain.job.model.JobItem
import app.incubator.domain.job.model.JobSearchParams
import app.incubator.domain.user.UserRepository
import app.incubator.domain.user.util.AccountCache
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.skeleton.live.PagedResource
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import javax.inject.Inject

class JobHomeViewModel @Inject
constructor(
    val userRepository: UserRepository,
    val cityRepository: CityRepository,
    val jobRepository: JobRepository) : ViewModel() {
    // Holds the current search so that unregister can detach its observers before a new search
    // replaces it.
    private var _pagedResource: PagedResource<List<JobItem>>? = null
    private var _query: String? = null
    internal var _cityId: Int? = null

    private val _jobFilter = MutableLiveData<JobSearchParams.Filter>()
    val jobFilter: LiveData<JobSearchParams.Filter> = _jobFilter

    private val _selectedCity: MediatorLiveData<CityItem> = MediatorLiveData<CityItem>().also { ld: MediatorLiveData<CityItem> ->
        ld.addSource(cityRepository.selectedCity, Observer { city ->
            ld.value = city
            // Only a changed city id starts a new search; re-emitting the same city just updates
            // the value.
            if (_cityId != city?.id) {
                _cityId = city?.id
                refresh()
            }
        })
    }

    var appVersionInfo: LiveData<List<AppVersionInfo>> = jobRepository.appInfo

    val selectedCity: MediatorLiveData<CityItem> = _selectedCity

    val bannerAd: LiveData<List<AdItem>> = jobRepository.homeBannerAds

    private val _results: MutableLiveData<Resource<List<JobItem>>> = MutableLiveData()
    private val _loadMoreStatus: MutableLiveData<ResourceCommandStatus<Boolean>> = MutableLiveData()

    val results: LiveData<Resource<List<JobItem>>>
        get() = _results

    val loadMoreStatus: LiveData<ResourceCommandStatus<Boolean>>
        get() = _loadMoreStatus

    fun start(initQuery: String?) {
        if (_query != null) {
            return
        }
        setQuery(initQuery)
    }

    fun updateHomeBannerAds() {
        launch(UI) {
            if (AccountCache.getInstance().account != null) {
                val account = AccountCache.getInstance().account!!
                // account type 1 gets the merchant banners
                if (account.accountType == 1) {
                    // Falls back to 0 if the account is gone by the time of this second read.
                    val uid = AccountCache.getInstance().account?.id ?: 0
                    jobRepository.updateMerchantsHomeBannerAds(uid)
                    return@launch
                }
            }

            // Reached when there is no account or when the account type is not 1.
            jobRepository.updateHomeBannerAds()
        }
    }

    fun setQuery(query: String?) {
        // A null query becomes "", so a search still runs and start will not set the query again.
        _query = query ?: ""
        refresh()
    }

    fun setFilter(filter: JobSearchParams.Filter) {
        // An equal filter returns early, so the running search is not restarted.
        if (filter == _jobFilter.value) return
        _jobFilter.value = filter
        refresh()
    }

    fun refresh() {
        // While _query is null, city and filter changes are kept but do not search yet.
        val query = _query ?: return
        // Detaching first stops the old search's emissions from reaching _results after the
        // switch.
        unregister()
        register(jobRepository.search(query, _jobFilter.value, _cityId, 20))
        updateHomeBannerAds()
    }

    fun loadNextPage() {
        _pagedResource?.loadNextPage()
    }

    override fun onCleared() {
        super.onCleared()
        // Without this step, the observeForever observers would keep the last PagedResource
        // feeding this ViewModel after it is cleared.
        unregister()
    }

    // These are fields so that unregister removes the same instances that register added.
    private val _resultsObserver: Observer<Resource<List<JobItem>>?> = Observer { _results.value = it }
    private val _loadMoreObserver: Observer<ResourceCommandStatus<Boolean>?> = Observer { _loadMoreStatus.value = it }

    fun register(pagedResource: PagedResource<List<JobItem>>) {
        _pagedResource = pagedResource.also {
            // observeForever has no lifecycle owner, so these observers stay attached until
            // unregister removes them.
            it.asLiveData().observeForever(_resultsObserver)
            it.loadMoreStatus.observeForever(_loadMoreObserver)
        }
    }

    fun unregister() {
        _pagedResource?.asLiveData()?.removeObserver(_resultsObserver)
        _pagedResource?.loadMoreStatus?.removeObserver(_loadMoreObserver)
        _pagedResource = null
    }

    fun getVersionInfo() {
        launch(UI) {
            jobRepository.getVersionInfo()
        }
    }
}
