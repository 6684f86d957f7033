/*
 * Holds the selected message id and turns it into the repository's message stream with switchMap.
 * Each new id value replaces the previous source with a fresh fetch, and a null id maps to an
 * absent source.
 */
package app.incubator.ui.job.message

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.FlowMessage
import app.incubator.lib.common.data.Resource
import app.incubator.skeleton.live.AbsentLiveData

import javax.inject.Inject

class MessageDetailViewModel @Inject constructor(repository: JobRepository) : ViewModel() {

  private val messageId: MutableLiveData<Int> = MutableLiveData()

  val message: LiveData<Resource<FlowMessage>> = Transformations
      .switchMap(messageId) {
        if (it == null) AbsentLiveData.create()
        else repository.fetchFlowMessageDetail(it)
      }

  fun setMessageId(messageId: Int) {
    val update = this.messageId.value
    // Setting the same id again is ignored, for example setMessageId(5) when the id is already 5.
    // This way a recreated fragment does not start a second fetch.
    if (update == null || messageId != update.toInt()) {
      this.messageId.value = messageId
    }
  }

  fun refresh() {
    if (messageId.value == null) {
      return
    }
    // Assigning the same value again triggers switchMap, which starts a new fetch for the current
    // id. If no id has been set, the method returns early.
    messageId.value = messageId.value
  }
}
