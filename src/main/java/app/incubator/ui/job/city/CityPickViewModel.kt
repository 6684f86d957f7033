/*
 * Exposes city lists for a picker screen, switching between hot cities and a name-filtered list of
 * all cities. Each emission of the search query or of a repository list recomputes cities
 * according to the current search-mode flag, while hire cities flow into a separate stream outside
 * search mode. The loading state follows the same mode through a switchMap on the query. start
 * must run first so that a query exists.
 */
package app.incubator.ui.job.city

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.text.TextUtils

import app.incubator.domain.job.CityRepository
import app.incubator.domain.job.model.CityItem
import app.incubator.lib.common.data.Resource

import javax.inject.Inject

import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI

class CityPickViewModel @Inject constructor(
    private val repository: CityRepository
) : ViewModel() {
    /**
     * Read by every source callback, so setQuery and getFindHotJobCity assign it before posting
     * the query.
     */
    private var _inSearchMode: Boolean = false
    private val _searchQuery = MutableLiveData<String>()
    private var _hireCitiesData: MediatorLiveData<List<CityItem>> = MediatorLiveData<List<CityItem>>()
    private val _cities = MediatorLiveData<List<CityItem>>().apply {
        addSource(_searchQuery, { query ->
            if (_inSearchMode) {
                value = repository.allCities.value?.filter(query)
            } else {
                value = repository.hotCities.value
            }
        })
        addSource(repository.hireCities, { list ->
            if (!_inSearchMode) {
                _hireCitiesData.value = list
            }
        })
        addSource(repository.hotCities, { list ->
            if (!_inSearchMode) {
                value = list
            }
        })
        addSource(repository.allCities, { list ->
            if (_inSearchMode) {
                value = list?.filter(_searchQuery.value)
            }
        })
    }
    var hireCitiesData: LiveData<List<CityItem>> = _hireCitiesData
    val cities: LiveData<List<CityItem>> = _cities
    /**
     * Re-evaluated only when the query emits, so the mode in effect at that moment picks the
     * loading stream.
     */
    private val isUpdating: LiveData<Resource<List<CityItem>>> = Transformations.switchMap(_searchQuery, {
        if (_inSearchMode) repository.isUpdatingAllCities else repository.isUpdatingHotCities
    })

    fun start() {
        // Seeds the query only once; hot cities are fetched only if none are cached yet.
        if (_searchQuery.value == null) {
            setQuery("",
                refresh = repository.hotCities.value == null,
                forceSearch = false)
        }
    }

    fun isUpdating(): LiveData<Resource<List<CityItem>>> {
        return isUpdating
    }

    suspend fun updateData() {
        repository.updateHotCities()
        repository.updateAllCities()
    }

    fun getFindHotJobCity(
        origInput: String,
        refresh: Boolean = false,
        inSearchMode: Boolean = true
    ) {
        _inSearchMode = inSearchMode
        // Posting an empty query recomputes cities; in search mode that yields all cities
        // unfiltered.
        _searchQuery.value = ""
        launch(UI) {
            repository.updatePositionCities(origInput, refresh,inSearchMode)
        }
    }

    fun setQuery(origInput: String, refresh: Boolean = true, forceSearch: Boolean = false) {
        val input = origInput.trim()
        // For example, a query of two spaces trims to empty, so hot cities are shown unless
        // forceSearch is set.
        _inSearchMode = !TextUtils.isEmpty(input) || forceSearch
        _searchQuery.value = input
        if (refresh) {
            launch(UI) {
                if (_inSearchMode) {
                    repository.updateAllCities()
                } else {
                    repository.updateHotCities()
                }
            }
        }
    }

    private fun List<CityItem>.filter(searchQuery: String?): List<CityItem> {
        if (!searchQuery.isNullOrEmpty()) {
            // Case-sensitive substring match on the name; a null or empty query returns the list
            // unchanged.
            return this.filter { cityItem ->
                cityItem.name.contains(searchQuery!!)
            }
        }
        return this
    }

    fun selectCity(city: CityItem?) {
        repository.selectCity(city)
    }

}
