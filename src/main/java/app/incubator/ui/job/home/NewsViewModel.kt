/*
 * Exposes the repository's news LiveData and reloads it through repository.updateNews, on a
 * coroutine launched on the UI dispatcher.
 */
package app.incubator.ui.job.home

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.NewsItem

import javax.inject.Inject

import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI

class NewsViewModel @Inject constructor(private val repository: JobRepository) : ViewModel() {

    val news: LiveData<List<NewsItem>> = repository.news

    fun start() {
        // This loads only when no value exists yet, so calling start again doesn't refetch, while
        // refresh always reloads.
        if (repository.news.value == null) {
            updateNewsData()
        }
    }

    fun updateNewsData() {
        launch(UI) {
            repository.updateNews()
        }
    }

    fun refresh() {
        updateNewsData()
    }
}
