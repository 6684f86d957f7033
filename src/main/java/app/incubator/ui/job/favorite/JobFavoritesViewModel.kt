/*
 * Exposes the favorite job list as paged LiveData driven by a query string. Each query value set
 * through start or setQuery maps to a new pager from fetchFavorites(20). results and
 * loadMoreStatus switch to follow whichever pager is current, and refresh reloads that pager.
 */
package app.incubator.ui.job.favorite

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.JobItem
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.skeleton.live.LivePager
import javax.inject.Inject

class JobFavoritesViewModel @Inject
constructor(private val jobRepository: JobRepository) : ViewModel() {

    private var _query: MutableLiveData<String> = MutableLiveData()
    // Runs for every value set on _query, including a repeated one. The query string is not passed
    // to the repository.
    var livePager: LiveData<LivePager<List<JobItem>>> = Transformations.map(_query) {
        jobRepository.fetchFavorites(20)
    }
    val favoriteUpdated: LiveData<Boolean> = jobRepository.favoritesUpdated

    val results: LiveData<Resource<List<JobItem>>> = Transformations.switchMap(livePager) { it.resource }
    val loadMoreStatus: LiveData<ResourceCommandStatus<Boolean>> = Transformations.switchMap(livePager) { it.loadMoreStatus }

    fun start(initQuery: String?) {
        // Only the first call sets the query, so later calls keep the existing pager.
        if (_query.value != null) {
            return
        }
        setQuery(initQuery)
    }

    fun setQuery(query: String?) {
        // A null query becomes "", so the check in start sees a value from then on.
        _query.value = query ?: ""
    }

    fun refresh() {
        // Does nothing while livePager has no value, for example before a query is set.
        livePager.value?.refresh()
    }
}
