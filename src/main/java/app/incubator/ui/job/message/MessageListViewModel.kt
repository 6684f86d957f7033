/*
 * Holds a paged list of flow messages plus three hot-message lists, all read from the job
 * repository. For the paged list, refresh() swaps in a fresh PagedResource and copies its output
 * into private MutableLiveData, so the LiveData the UI holds stays the same across refreshes. The
 * hot-message sections expose repository LiveData directly. Their load methods only trigger
 * repository calls on the UI dispatcher, and results arrive through that LiveData. onCleared
 * detaches from the current paged source.
 */
package app.incubator.ui.job.message

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel

import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.FlowMessageItem
import app.incubator.domain.job.model.HotNewMessage
import app.incubator.domain.user.data.repository.MsgRepository
import app.incubator.domain.user.model.HotMessageDetailsModel
import app.incubator.domain.user.model.HotMessageModel
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.skeleton.live.PagedResource

import javax.inject.Inject

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class MessageListViewModel @Inject constructor(val jobRepository: JobRepository,val msgRepository: MsgRepository) : ViewModel() {
    private var _pagedResource: PagedResource<List<FlowMessageItem>>? = null
    private var _query: String? = null
    /**
     * Stable output for the UI; each registered source writes into it through _resultsObserver.
     */
    private val _results = MutableLiveData<Resource<List<FlowMessageItem>>>()
    private val _loadMoreStatus =
        MutableLiveData<ResourceCommandStatus<Boolean>>()
    private val _resultsObserver =
        object : Observer<Resource<List<FlowMessageItem>>> {
            override fun onChanged(resource: Resource<List<FlowMessageItem>>?) {
                _results.value = resource
                //清空来快新消息的个数
                msgRepository.clearNewJobMsgCount()
            }
        }

    private val _loadMoreObserver =
        object : Observer<ResourceCommandStatus<Boolean>> {
            override fun onChanged(status: ResourceCommandStatus<Boolean>?) {
                _loadMoreStatus.value = status
            }
        }

    fun start(initQuery: String?) {
        // Only the first call sets the query; setQuery is the way to change it later.
        if (_query != null) return
        setQuery(initQuery)
    }

    fun getResults(): LiveData<Resource<List<FlowMessageItem>>> {
        return _results
    }

    fun getLoadMoreStatus(): LiveData<ResourceCommandStatus<Boolean>> = _loadMoreStatus

    fun setQuery(query: String?) {
        // Null becomes "", so _query is non-null from here on and start() never runs again.
        _query = query ?: ""
        refresh()
    }

    fun refresh() {
        // Detach the old source first; otherwise both old and new sources would keep writing into
        // _results.
        unregister()

        register(
            jobRepository.fetchFlowMessage(20)
        )
    }

    fun loadNextPage() {
        // Does nothing before the first register or after unregister.
        _pagedResource?.loadNextPage()
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not lifecycle-bound, so the observers must be removed by hand or the
        // source keeps referencing this ViewModel.
        this.unregister()
    }

    fun register(pagedResource: PagedResource<List<FlowMessageItem>>) {
        _pagedResource = pagedResource

        // observeForever is used because a ViewModel has no LifecycleOwner to observe with.
        pagedResource.asLiveData().observeForever(_resultsObserver)
        pagedResource.getLoadMoreStatus().observeForever(_loadMoreObserver)
    }

    fun unregister() {
        _pagedResource?.asLiveData()?.removeObserver(_resultsObserver)
        _pagedResource?.getLoadMoreStatus()?.removeObserver(_loadMoreObserver)
        _pagedResource = null
    }

    /**
     * 热门信息列表
     */
    lateinit var hotMessageList : LiveData<List<HotMessageModel>>
    init {
        // The jobRepository constructor property is already set when this init block runs.
        hotMessageList = jobRepository.hotMessageList
    }
    fun getHotMessageListData(): LiveData<List<HotMessageModel>> = hotMessageList
    fun getHotMessageLists(){
        launch(UI){
            // The call's return value is ignored; new data reaches the UI through hotMessageList.
            jobRepository.getHotMessageList()
        }
    }

    /**
    * 热门信息内容
    */
    lateinit var hotMessageDetails: LiveData<List<HotMessageDetailsModel>>
    init {
        hotMessageDetails = jobRepository.hotMessageDetails
    }
    fun getHotMessageDetailsData(): LiveData<List<HotMessageDetailsModel>> = hotMessageDetails
    fun getHotMessageDetailss(messageId:Int){
        launch(UI){
            // messageId is passed unchanged; the details arrive through hotMessageDetails.
            jobRepository.getHotMessageDetails(messageId)
        }
    }

    /**
     * 我相关最新热点信息
     */
    lateinit var newHotMessageDetails: LiveData<List<HotNewMessage>>
    init {
        newHotMessageDetails = jobRepository.newHotMessage
    }
    fun getnewHotMessageListData(): LiveData<List<HotNewMessage>> = newHotMessageDetails
    fun getNewHotMessageLists(){
        launch(UI){
            // Results arrive through newHotMessageDetails.
            jobRepository.getNewHotMessageList()
        }
    }
}
