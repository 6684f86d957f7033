/*
 * Shows a paged, searchable list of flow messages backed by MessageListViewModel. onCreateView
 * inflates the data binding; onActivityCreated then gets the view model, registers the list
 * observers, attaches the adapter and starts the view model with the input's text. Result and
 * load-more updates are written into the binding and adapter, scrolling to the last row requests
 * the next page, and every resume refreshes. Tapping a message opens MessageDetailActivity with
 * that message's id.
 */
package app.incubator.ui.job.message

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import app.incubator.domain.job.model.FlowMessageItem
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.util.KeyboardUtils
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.binding.FragmentDataBindingComponent
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.common.EmptyResultFormatter
import app.incubator.ui.job.databinding.JobFragmentMessageListBinding

import javax.inject.Inject

class MessageListFragment : Fragment(), Injectable {
    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built with this fragment and handed to MessageListAdapter for its item bindings.
     */
    internal var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    lateinit var binding: AutoClearedValue<JobFragmentMessageListBinding>

    lateinit var adapter: AutoClearedValue<MessageListAdapter>

    lateinit var messageListViewModel: MessageListViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val dataBinding = DataBindingUtil.inflate<JobFragmentMessageListBinding>(inflater, R.layout.job_fragment_message_list, container, false)
        this.binding = AutoClearedValue(this, dataBinding)

        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The view model must exist before initRecyclerView, which reads its LiveData straight
        // away.
        messageListViewModel = ViewModelProviders.of(this, viewModelFactory).get(MessageListViewModel::class.java)
        // Runs before adapter is assigned below. This works because the observers and scroll
        // listener only call adapter.get() later, once LiveData delivers to a started owner or the
        // list scrolls.
        initRecyclerView()

        val rvAdapter = MessageListAdapter(activity!!, dataBindingComponent, this::onMessageClick)
        view!!.findViewById<RecyclerView>(R.id.common_list)!!.adapter = rvAdapter
        this.adapter = AutoClearedValue(this, rvAdapter)

        initSearchInputListener()
        val input = view!!.findViewById<EditText>(R.id.input)
        // The view model is started with whatever text the input holds right now as its first
        // query.
        messageListViewModel.start(input!!.text.toString())

        // The callback's action reruns the current query through refresh().
        binding.get().callback = ActionCallback(activity!!, userCenterNavigator) {
            messageListViewModel.refresh()
        }

        // The query argument is ignored, so the empty-state text is the same for every search.
        binding.get().formatter = object : EmptyResultFormatter {
            override fun formatEmptyResult(query: String?) = getString(R.string.job_message_empty_result)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after start(), so the list is
        // reloaded whenever the screen returns.
        messageListViewModel.refresh()

    }

    private fun initRecyclerView() {

        view!!.findViewById<RecyclerView>(R.id.common_list)!!.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))

        view!!.findViewById<RecyclerView>(R.id.common_list)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 rows the next page is requested once position 19 is visible.
                // This repeats on every scroll event while it stays visible. With no rows,
                // findLastVisibleItemPosition returns -1, which equals 0 - 1, so a request is made
                // as well.
                if (lastPosition == adapter.get().itemCount - 1) {
                    messageListViewModel.loadNextPage()
                }
            }
        })

        val result = messageListViewModel.getResults()
        // Clearing earlier observers keeps a repeated onActivityCreated on the same fragment from
        // stacking duplicate observers, since the fragment itself is the lifecycle owner.
        result.removeObservers(this)
        result.observe(this, Observer {
            binding.get().let {
                binding ->
                binding.searchResource = it
                // A null resource or null data counts as 0 results.
                binding.resultCount = it?.data?.count() ?: 0
                adapter.get().replace(it?.data)
                binding.executePendingBindings()

            }
        })


        //下一页状态反馈
        messageListViewModel.getLoadMoreStatus().removeObservers(this)
        messageListViewModel.getLoadMoreStatus().observe(this, Observer {
            binding.get().let {
                binding ->
                if (it == null) {
                    binding.loadingMore = false
                } else {
                    binding.loadingMore = it.isRunning
                    // A Snackbar is shown only when this returns a non-null message.
                    val error = it.getErrorMessageIfNotHandled()
                    if (error != null) {
                        Snackbar.make(view!!.findViewById<ProgressBar>(R.id.load_more_bar)!!, error, Snackbar.LENGTH_LONG).show()
                    }
                }
                binding.executePendingBindings()
            }
        })
    }

    private fun initSearchInputListener() {
        // The input's layout is hidden, yet the listeners below are still attached to its
        // EditText.
        view!!.findViewById<TextInputLayout>(R.id.textInputLayout3)!!.apply { visibility = View.GONE }
        view!!.findViewById<EditText>(R.id.input)!!.run {
            setOnEditorActionListener { v: TextView, actionId: Int, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    doSearch(v)
                    true
                } else {
                    false
                }
            }
            setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    doSearch(v)
                    true
                } else {
                    false
                }
            }

        }
    }

    fun doSearch(v: View) {
        // The query always comes from the input field, while v is used only to hide the keyboard.
        val input = view!!.findViewById<EditText>(R.id.input)
        val query = input!!.text.toString()
        // Dismiss keyboard
        KeyboardUtils.hideKeyboard(v)
        binding.get().query = query
        messageListViewModel.setQuery(query)
    }


    private fun onMessageClick(message: FlowMessageItem) {

        // context!! throws if the fragment is no longer attached when the click arrives.
        startActivity(MessageDetailActivity.launchIntent(context!!, message.id))
    }


    /** unused **/


    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {

    }

    private fun initToolbar() {

    }

}
