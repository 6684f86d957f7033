/*
 * Shows the job search home screen: a text input that starts a search, and a list of hot job names
 * taken from JobSearchHomeViewModel. onCreateView only inflates and stores the binding;
 * onActivityCreated then wires the toolbar, the hot-job observer, the adapter and the input
 * listeners, and starts the view model. Picking a listed job and submitting typed text both go to
 * navigateToJobSearchList, with true for a picked name and false for typed text. The binding's
 * action callback reloads data in a coroutine on the main thread.
 */
package app.incubator.ui.job.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import app.incubator.domain.job.model.HotJobItem
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.util.KeyboardUtils
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.common.NavigationController
import app.incubator.ui.job.databinding.JobSearchHomeFragmentBinding

import javax.inject.Inject

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

/**
 * 主页-搜索Fragment
 *
 */
class JobSearchHomeFragment : Fragment(), Injectable {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var navigationController: NavigationController
    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator

    lateinit var jobSearchHomeViewModel: JobSearchHomeViewModel

    internal lateinit var adapter: AutoClearedValue<JobNameListAdapter>
    lateinit var binding: AutoClearedValue<JobSearchHomeFragmentBinding>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<JobSearchHomeFragmentBinding>(inflater,
                R.layout.job_search_home_fragment, container, false)
        // Must be set here, because onActivityCreated and both observers read the binding through
        // binding.get().
        binding = AutoClearedValue(this, dataBinding)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        jobSearchHomeViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(JobSearchHomeViewModel::class.java)

        initToolbar()
        initRecyclerView()
        // The adapter's click lambda passes each tapped HotJobItem to onJobSelected.
        adapter = AutoClearedValue(this, JobNameListAdapter { onJobSelected(it) })
        view!!.findViewById<RecyclerView>(R.id.common_list)!!.setAdapter(adapter.get())
        initSearchInputListener()

        jobSearchHomeViewModel.start()
        // The action passed to ActionCallback runs updateData inside a coroutine launched on the
        // Android main thread.
        binding.get().callback = ActionCallback(activity!!, userCenterNavigator) {
            launch(UI) { jobSearchHomeViewModel.updateData() }
        }

        // Removing earlier observers first keeps a repeated onActivityCreated from stacking
        // duplicate observers on the same owner.
        jobSearchHomeViewModel.isHotJobUpdating.removeObservers(this)
        jobSearchHomeViewModel.isHotJobUpdating.observe(this, Observer { result ->
            binding.get().searchResource = result
            binding.get().executePendingBindings()
        })
    }

    private fun onJobSelected(job: HotJobItem) {
        navigationController.navigateToJobSearchList(job.name, true)
    }

    private fun initSearchInputListener() {
        // Returning true consumes the search or null action; any other action id returns false and
        // is left to default handling.
        view!!.findViewById<EditText>(R.id.input)!!.setOnEditorActionListener({ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_NULL) {
                doSearch(v)
                true
            } else false
        })

        // Only the ACTION_DOWN of Enter is handled, so the matching ACTION_UP does not start a
        // second search.
        view!!.findViewById<EditText>(R.id.input)!!.setOnKeyListener({ v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                doSearch(v)
                true
            } else false

        })
    }

    /**
     * 按输入内容搜索职位
     */
    private fun doSearch(v: View) {
        // Reads the input field itself rather than v, the view that raised the event; empty text
        // is passed on unchanged.
        val text = view!!.findViewById<EditText>(R.id.input)
        val s = text!!.text.toString()
        KeyboardUtils.hideKeyboard(v)
        navigationController.navigateToJobSearchList(s, false)
    }

    private fun initToolbar() {
        binding.get().toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initRecyclerView() {
        jobSearchHomeViewModel.hotJobs.removeObservers(this)
        jobSearchHomeViewModel.hotJobs.observe(this, Observer { result ->
            binding.get().resultCount = if (result == null || result.isEmpty()) 0 else result.size

            adapter.get().replace(result)
            // Applies the resultCount change at once instead of waiting for the next frame.
            binding.get().executePendingBindings()
        })
    }
}
