/*
 * Exposes the repository's hot job list filtered by a search term. A mediator re-filters whenever
 * the repository emits, and setQuery re-filters the current value at once. Both start and setQuery
 * ask the repository to update when no hot jobs are loaded yet.
 */
package app.incubator.ui.job.search

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel

import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.HotJobItem
import app.incubator.lib.common.data.Resource

import javax.inject.Inject

import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI

class JobSearchHomeViewModel @Inject constructor(private val repository: JobRepository) :
    ViewModel() {


    private var _searchQuery: String = ""
    private val _hotJobs = MediatorLiveData<List<HotJobItem>>()
    val hotJobs: LiveData<List<HotJobItem>>
        get() = _hotJobs


    init {
        _hotJobs.addSource(repository.hotJobs) {
            // Reads _searchQuery at emission time, so new repository data is filtered by the
            // latest query. A null emission publishes null.
            _hotJobs.value = it?.let { filter(it, _searchQuery) }
        }
    }

    val isHotJobUpdating: LiveData<Resource<List<HotJobItem>>> = repository.isHotJobUpdating

    fun start() {
        if (repository.hotJobs.value == null) {
            launch(UI) {
                updateData()
            }
        }
    }

    suspend fun updateData() {
        repository.update()
    }

    fun setQuery(origInput: String) {
        if (repository.hotJobs.value == null) {
            launch(UI) {
                updateData()
            }
        }
        // Trimming means "  dev " filters by "dev", and a blank input shows the full list.
        val input = origInput.trim()

        _searchQuery = input

        _hotJobs.value = repository.hotJobs.value?.let {
            filter(it, input)
        }
    }

    internal fun filter(items: List<HotJobItem>, queryString: String?): List<HotJobItem> {
        if (queryString.isNullOrEmpty()) {
            return items
        }

        return items.asSequence().filter {
            // A case-sensitive substring test on the name. An empty or null query returns the
            // input list itself, unfiltered.
            it.name.contains(queryString!!)
        }.toList()
    }
}
