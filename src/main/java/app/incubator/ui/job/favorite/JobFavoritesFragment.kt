/*
 * Shows the favorite jobs as a paged, searchable list. In onActivityCreated the fragment gets
 * JobFavoritesViewModel from the injected factory, sets up the toolbar, RecyclerView, adapter and
 * input listeners, then starts the view model with the input's current text. LiveData observers
 * push results, pager and load-more state into the adapter and data binding. Scrolling to the last
 * item asks the pager for more, and search actions forward the query to setQuery. Both favorite
 * changes and the binding callback trigger refresh.
 */
package app.incubator.ui.job.favorite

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
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import app.incubator.domain.job.model.JobCard
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.util.KeyboardUtils
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.binding.FragmentDataBindingComponent
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.common.EmptyResultFormatter
import app.incubator.ui.job.databinding.JobFragmentFavoritesBinding
import app.incubator.ui.job.jobdetail.JobDetailActivity
import app.incubator.ui.job.search.JobListAdapter

import javax.inject.Inject

class JobFavoritesFragment : Fragment(), Injectable {

    /**
     * Assigned in onActivityCreated, and every observer and listener below reads it, so none of
     * them may run before that.
     */
    lateinit var jobFavoritesViewModel: JobFavoritesViewModel

    /**
     * This field is set in onCreateView and adapter is set in onActivityCreated; as lateinit
     * properties, reading either before then throws.
     */
    lateinit var binding: AutoClearedValue<JobFragmentFavoritesBinding>
    lateinit var adapter: AutoClearedValue<JobListAdapter>

    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created along with the fragment and passed to the list adapter for its item bindings.
     */
    internal var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<JobFragmentFavoritesBinding>(
                inflater,
                R.layout.job_fragment_favorites,
                container,
                false)

        binding = AutoClearedValue(this, dataBinding)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProviders scopes the view model to this fragment, so the same instance and its
        // loaded data are reused after a configuration change.
        jobFavoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(JobFavoritesViewModel::class.java)

        initToolbar()
        initRecyclerView()

        // Every item click opens that job's detail screen through onJobClick.
        val rvAdapter = JobListAdapter(dataBindingComponent) {
            onJobClick(it)
        }

        view!!.findViewById<RecyclerView>(R.id.common_list)!!.adapter = rvAdapter
        // initRecyclerView already registered observers that call adapter.get(). This still works
        // because LiveData only delivers once the fragment is started, which happens after
        // onActivityCreated returns.
        adapter = AutoClearedValue(this, rvAdapter)

        initSearchInputListener()

        // The input's current text is the first query.
        jobFavoritesViewModel.start(view!!.findViewById<EditText>(R.id.input)!!.text.toString())

        // Any non-null value, whatever it holds, reloads the list; null values are ignored.
        jobFavoritesViewModel.favoriteUpdated.observe(this, Observer {
            if (it != null) {
                jobFavoritesViewModel.refresh()
            }
        })

        // The callback gets the activity and the user-center navigator, and its trailing lambda
        // reloads the list.
        binding.get().callback = ActionCallback(activity!!, userCenterNavigator) {
            jobFavoritesViewModel.refresh()
        }

        // The empty state shows the same fixed no-favorites message whatever the query.
        binding.get().formatter = object : EmptyResultFormatter {
            override fun formatEmptyResult(query: String?): String {
                return "暂无收藏职位"
            }

        }
    }

    private fun initToolbar() {
        binding.get().toolbar.setTitle(R.string.job_favorites_title)
        binding.get().toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun initRecyclerView() {

        view!!.findViewById<RecyclerView>(R.id.common_list)!!.apply {
            addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    val lastPosition = (rv!!.layoutManager as LinearLayoutManager)
                            .findLastCompletelyVisibleItemPosition()
                    // Loads more only when the very last item is fully visible. For example, with
                    // 20 items, index 19 fully shown calls loadAround(19), while index 18 does
                    // nothing.
                    if (lastPosition == this@JobFavoritesFragment.adapter.get().itemCount - 1) {
                        this@JobFavoritesFragment.adapter.get().livePager?.loadAround(lastPosition)
                    }
                }
            })
        }

        // Each new pager replaces the adapter's pager, so the scroll listener always loads through
        // the latest one.
        jobFavoritesViewModel.livePager.observe(this, Observer { pager ->
            adapter.get().livePager = pager
        })

        // Each result updates the bound status, the count and the list, then executes bindings at
        // once so the view reflects the data immediately rather than on the next frame.
        jobFavoritesViewModel.results.observe(this, Observer { result ->
            binding.get().searchResource = result
            // A null result, or a result without data, counts as 0 items.
            val resultCount = result?.data?.size ?: 0
            binding.get().resultCount = resultCount
            adapter.get().replace(result?.data)
            binding.get().executePendingBindings()
        })

        // A null status sets loadingMore to false; otherwise loadingMore follows isRunning.
        jobFavoritesViewModel.loadMoreStatus.observe(this, Observer { loadingMore ->
            if (loadingMore == null) {
                binding.get().loadingMore = false
            } else {
                binding.get().loadingMore = loadingMore.isRunning
                // When a message is returned, it is shown as a long Snackbar anchored on the
                // load-more bar.
                val error = loadingMore.errorMessageIfNotHandled
                if (error != null) {
                    Snackbar.make(view!!.findViewById(R.id.load_more_bar)!!, error, Snackbar.LENGTH_LONG).show()
                }
            }
            binding.get().executePendingBindings()
        })
    }

    private fun initSearchInputListener() {
        // This input layout is hidden, yet the listeners below still act on the input field.
        view!!.findViewById<TextInputLayout>(R.id.textInputLayout3)!!.visibility = View.GONE

        // IME_NULL is accepted as well because a hardware Enter can arrive as an editor action
        // with that id; returning true consumes the event.
        view!!.findViewById<EditText>(R.id.input)!!.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_NULL) {
                doSearch(v)
                true
            } else {
                false
            }
        }
        // Only the ACTION_DOWN of Enter searches, so one key press runs one search instead of two
        // (down and up).
        view!!.findViewById<EditText>(R.id.input)!!.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_ENTER) {
                doSearch(v)
                true
            } else {
                false
            }
        }
    }

    /**
     * The query always comes from the input field; v is only used to dismiss the keyboard.
     */
    fun doSearch(v: View) {
        val query = view!!.findViewById<EditText>(R.id.input)!!.text.toString()
        // Dismiss keyboard
        KeyboardUtils.hideKeyboard(v)
        // The binding's query is updated before the view model receives the new query.
        binding.get().query = query
        jobFavoritesViewModel.setQuery(query)
    }

    private fun onJobClick(job: JobCard) {
        // Passes the clicked job's id and a fixed 0 to the detail screen's launch intent.
        startActivity(JobDetailActivity.launchIntent(context!!, job.id, 0))
    }
}
