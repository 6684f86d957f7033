/*
 * Displays one flow message. The fragment reads the message id from its arguments, passes it to
 * MessageDetailViewModel, and redraws the data binding and the flow list whenever the view model's
 * message LiveData emits. Setup happens in onActivityCreated because every step there reads
 * binding.get(), and the binding is created in onCreateView. The binding's callback asks the view
 * model to refresh, and tapping the job card opens that job's detail screen.
 */
package app.incubator.ui.job.message

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.incubator.domain.job.model.FlowMessage
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.binding.FragmentDataBindingComponent
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.databinding.JobMessageDetailBinding
import app.incubator.ui.job.jobdetail.JobDetailActivity

import javax.inject.Inject

/**
 * A fragment showing the detail of a single message,
 * hosted by a [MessageDetailActivity].
 */
internal class MessageDetailFragment : Fragment(), Injectable {

  @Inject
  internal lateinit var userCenterNavigator: UserCenterNavigator

  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * The same component is given to the inflated layout and to the flow adapter, so the item
   * bindings use it too.
   */
  internal var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

  lateinit var binding: AutoClearedValue<JobMessageDetailBinding>

  lateinit var messageDetailViewModel: MessageDetailViewModel

  lateinit var adapter: AutoClearedValue<MessageFlowAdapter>

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {

    val binding = DataBindingUtil
        .inflate<JobMessageDetailBinding>(inflater, R.layout.job_message_detail,
            container, false, dataBindingComponent)
    this.binding = AutoClearedValue(this, binding)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    messageDetailViewModel = ViewModelProviders.of(this, viewModelFactory).get(
        MessageDetailViewModel::class.java)
    initToolbar()
    initRecyclerView()

    val adapter = MessageFlowAdapter(activity!!, dataBindingComponent)
    this.binding.get().flowList.adapter = adapter
    this.adapter = AutoClearedValue(this, adapter)
    arguments!!.apply {
      // Without this key the view model's id stays null, so no repository fetch starts and the
      // screen stays unfilled.
      if (containsKey(ARG_MESSAGE_ID)) {
        messageDetailViewModel.setMessageId(getInt(ARG_MESSAGE_ID))
      }
    }

    // The fragment is the lifecycle owner here, and updateView ignores null emissions.
    messageDetailViewModel.message.observe(this, Observer {
      updateView(it)
    })

    binding.get().callback = ActionCallback(activity!!, userCenterNavigator) {
      messageDetailViewModel.refresh()
    }

    binding.get().jobCard?.root?.setOnClickListener {
      // The job id is read from the binding when the card is clicked, so it comes from the most
      // recently delivered message. If the message or its job has no id, the click does nothing.
      val jobId = binding.get().message?.job?.id
      jobId?.let {
        startActivity(JobDetailActivity.launchIntent(context!!, it, 0))
      }
    }
  }

  private fun updateView(message: Resource<FlowMessage>?) {
    if (message == null) return

    binding.get().messageResource = message
    binding.get().message = message.data
    adapter.get().replace(message.data?.flows)
    // Applies the new values right away instead of on the next frame, so the header stays in step
    // with the list that was just replaced.
    binding.get().executePendingBindings()
  }

  private fun initRecyclerView() {

  }

  private fun initToolbar() {

  }

  companion object {

    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    const val ARG_MESSAGE_ID = "item_id"
  }
}
