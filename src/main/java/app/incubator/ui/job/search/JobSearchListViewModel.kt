/*
 * Drives a paged job search. Each refresh drops the observers on the current paged resource and
 * registers a new search built from the query, city and hot-job flag. Results reach private
 * LiveData through forever-observers. A successful empty search switches once to a hot-job
 * recommendation search. getResults pairs each emission with whether it came from that
 * recommendation.
 */
package app.incubator.ui.job.search

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.JobItem
import app.incubator.domain.job.model.JobSearchParams
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.lib.common.data.Status
import app.incubator.skeleton.live.PagedResource

import javax.inject.Inject

class JobSearchListViewModel @Inject constructor(
    val jobRepository: JobRepository
) : ViewModel() {

    companion object {
        /**
         * Page size, passed as count to every search.
         */
        private const val SEGMENT = 20
    }

    private var _query: String? = null
    private var _cityId: Int? = null

    /**
     * Only true selects the hot-job filter in refresh. Null or false searches without a filter.
     */
    private var _hotJob: Boolean? = true

    private var _pagedResource: PagedResource<List<JobItem>>? = null

    private var _showRecommend = false

    fun start(initQuery: String?, isHotJob: Boolean?) {
        _hotJob = isHotJob
        // Once a query exists, later calls only update the hot-job flag and keep the current
        // results instead of searching again.
        if (_query != null) return
        setQuery(initQuery)
    }

    private val _results = MutableLiveData<Resource<List<JobItem>>>()
    /**
     * Each call builds a new mapped LiveData. The Boolean is read when a resource arrives, so it
     * reflects the mode at that moment. Null data stays null rather than becoming a pair.
     */
    fun getResults(): LiveData<Resource<Pair<Boolean, List<JobItem>>>> =
        Transformations.map(_results) {
            it?.let { resource ->
                val data = if (resource.data == null) null else Pair(_showRecommend, resource.data)
                Resource<Pair<Boolean, List<JobItem>>>(resource.status, data, resource.message, resource.action)
            }
        }

    val loadMoreStatus: LiveData<ResourceCommandStatus<Boolean>>
        get() = _loadMoreStatus

    private val _loadMoreStatus = MutableLiveData<ResourceCommandStatus<Boolean>>()

    val query: String?
        get() = _query

    fun setQuery(query: String?) {
        // A null query becomes "", which passes refresh's null check, so a search still runs with
        // an empty term.
        _query = query ?: ""
        refresh()
    }

    fun setCity(cityId: Int?) {
        _cityId = cityId

        refresh()
    }

    fun refresh() {
        val query = _query
        // Nothing happens until a query has been set, so setCity before start only stores the
        // city.
        if (query != null) {
            _showRecommend = false
            // Removing the old observers first stops the previous search from writing into
            // _results alongside the new one.
            unregister()
            if (_hotJob == true) {
                register(
                    jobRepository.search(
                        query = query,
                        filter = JobSearchParams.Filter.hotJob,
                        cityId = _cityId,
                        count = SEGMENT
                    )
                )
            } else {
                register(jobRepository.search(query = query, filter = null, cityId = _cityId, count = SEGMENT))
            }
        }
    }

    fun showRecommend() {
        // The flag is set before registering, so an empty recommendation result is published
        // rather than triggering another recommendation.
        _showRecommend = true
        unregister()
        register(
            jobRepository.search(
                query = "",
                filter = JobSearchParams.Filter.hotJob,
                cityId = _cityId,
                count = SEGMENT
            )
        )
    }


    fun loadNextPage() {
        _pagedResource?.loadNextPage()
    }

    /**
     * Forever-observers aren't bound to a lifecycle and stay attached until removed here.
     */
    override fun onCleared() {
        super.onCleared()
        unregister()
    }

    fun register(pagedResource: PagedResource<List<JobItem>>) {
        _pagedResource = pagedResource
        pagedResource.asLiveData().observeForever(_resultsObserver)
        pagedResource.loadMoreStatus.observeForever(_loadMoreObserver)
    }

    fun unregister() {
        _pagedResource?.asLiveData()?.removeObserver(_resultsObserver)
        _pagedResource?.loadMoreStatus?.removeObserver(_loadMoreObserver)
        _pagedResource = null
    }

    private val _resultsObserver: Observer<Resource<List<JobItem>>> = Observer {
        // A SUCCESS resource must carry non-null data here. If the data is empty and this is not
        // already a recommendation, the empty result is not published and the hot-job
        // recommendation search runs instead.
        if (it?.status == Status.SUCCESS && it.data!!.isEmpty() && !_showRecommend) {
            showRecommend()
        } else {
            _results.value = it
        }
    }

    private val _loadMoreObserver: Observer<ResourceCommandStatus<Boolean>> = Observer {
        _loadMoreStatus.value = it
    }
}
