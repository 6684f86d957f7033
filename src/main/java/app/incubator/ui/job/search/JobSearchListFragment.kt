/*
 * Shows a job search list that can be filtered by keyword and by city, and loads further pages as
 * the user scrolls. onActivityCreated gets the job-search and city-pick view models, attaches the
 * job adapter and the city spinner adapter, and then starts the search with the query and hot-job
 * flag from the arguments. The results LiveData drives the binding and the job adapter. Reaching
 * the last row asks the view model for the next page. A keyboard search or Enter runs doSearch,
 * which passes the typed text to the binding, the adapter and the view model, and choosing a
 * spinner entry sets the city filter.
 */
package app.incubator.ui.job.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView

import app.incubator.domain.job.model.CityItem
import app.incubator.domain.job.model.JobItem
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.util.KeyboardUtils
import app.incubator.lib.common.widget.compat.ArrayAdapter
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.binding.FragmentDataBindingComponent
import app.incubator.ui.job.city.CityPickViewModel
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.common.NavigationController
import app.incubator.ui.job.databinding.JobSearchListFragmentBinding

import javax.inject.Inject

/**
 * Each read runs a fresh findViewById with two non-null assertions, so these properties throw if
 * used before onCreateView or after the view is gone.
 */
private val JobSearchListFragment.job_list get() = view!!.findViewById<RecyclerView>(R.id.job_list)!!
private val JobSearchListFragment.city_spinner get() = view!!.findViewById<android.widget.Spinner>(R.id.city_spinner)!!
private val JobSearchListFragment.input get() = view!!.findViewById<android.widget.EditText>(R.id.input)!!
private val JobSearchListFragment.load_more_bar get() = view!!.findViewById<View>(R.id.load_more_bar)!!

/**
 * 工作搜索列表，支持关键字搜索、按城市筛选和分页加载
 */
class JobSearchListFragment : Fragment(), Injectable,AdapterView.OnItemSelectedListener {

    companion object {


        /**
         * Argument keys written by create and read back by the userSearch and isHotJob getters.
         */
        val KEY_INIT_QUERY = "init_query"
        val KEY_IS_HOTJOB = "is_hotjob"
        /**
         * Entry placed first in the spinner; onItemSelected compares against it to clear the city
         * filter.
         */
        val EMPTY_CITY: CityItem = CityItem().apply { name = "全部" }

        @JvmStatic
        fun create(login: String, isHotJob: Boolean): JobSearchListFragment {
            val fragment = JobSearchListFragment()
            val bundle = Bundle().apply {
                putString(KEY_INIT_QUERY, login)
                putBoolean(KEY_IS_HOTJOB, isHotJob)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var navigationController: NavigationController
    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator

//    dataBinding
    lateinit var binding: AutoClearedValue<JobSearchListFragmentBinding>

    lateinit var jobSearchListViewModel: JobSearchListViewModel

    lateinit var cityPickViewModel: CityPickViewModel

    lateinit var adapter: AutoClearedValue<JobHeadListAdapter>

    lateinit var cityAdapter: AutoClearedValue<ArrayAdapter<CityItem>>

    internal var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    // The search text and the hot-job flag that create gave this fragment, kept in its arguments.
    private val userSearch get() = arguments?.getString(KEY_INIT_QUERY) ?: ""
    /**
     * Null when the fragment has no arguments; the hot-job branch below checks for true, so null
     * takes the plain city lookup.
     */
    private val isHotJob get() = arguments?.getBoolean(KEY_IS_HOTJOB)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val dataBinding = DataBindingUtil.inflate<JobSearchListFragmentBinding>(inflater, R.layout.job_search_list_fragment, container, false)
        binding = AutoClearedValue(this, dataBinding)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models are scoped to this fragment through the same injected factory.
        jobSearchListViewModel = ViewModelProviders.of(this, viewModelFactory).get(JobSearchListViewModel::class.java)
        cityPickViewModel = ViewModelProviders.of(this, viewModelFactory).get(CityPickViewModel::class.java)


//        初始化标题
        initToolbar()
//        列表初始化
        initRecyclerView()

//      工作列表适配
        val rvAdapter = JobHeadListAdapter(dataBindingComponent, navigationController::navigateToJobDetail)
        // The observers registered in initRecyclerView read adapter, which is only assigned here.
        // LiveData delivers to them once the fragment is started, so the field is set first.
        val jobRv = job_list
        jobRv.adapter = rvAdapter
        adapter = AutoClearedValue(this, rvAdapter)

//        搜索参数
        if (!TextUtils.isEmpty(userSearch)) {
            // The adapter gets the search text before any results are observed.
            adapter.get().query = userSearch
        }

//        城市适配
        val context = context!!
        val cityAdapter = CityListAdapter(context)
        val cityRv = city_spinner
        cityRv.adapter = cityAdapter
        this.cityAdapter = AutoClearedValue(this, cityAdapter)

//        初始化搜索输入框监听事件
        initSearchInputListener()
//        初始化城市选择监听事件
        initCityPicker()

        // The argument query is written only on first creation. After a restore, the input gets
        // its restored text back only once this method has returned, so start takes the argument
        // query.
        if (savedInstanceState == null) {
            input.setText(userSearch)
        }
        // start takes the argument query, not the input text, so a restored edit does not reach
        // the view model here.
        jobSearchListViewModel.start(userSearch,isHotJob)

        // The binding shows the query the view model holds, which may differ from the argument
        // after a restore.
        binding.get().setQuery(jobSearchListViewModel.query)
        if(isHotJob == true){
            cityPickViewModel.getFindHotJobCity(userSearch,true)
        }else{
            cityPickViewModel.getFindHotJobCity(userSearch)
        }

        // The callback's action retries by refreshing the current search.
        binding.get().setCallback(ActionCallback(activity!!,userCenterNavigator,{
            jobSearchListViewModel.refresh()
        }))
    }

    private fun initToolbar() {
        binding.get().toolbar.setTitle(R.string.job_search_job_title)
        binding.get().toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun initRecyclerView() {
        val jobRv = job_list
        jobRv.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
//        滑动事件获取监听器
        job_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // The cast needs the layout to give job_list a LinearLayoutManager.
                val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // With 20 rows, seeing position 19 matches 20 - 1 and requests a page; this check
                // runs on every scroll event while the last row stays visible.
                if (lastPosition == adapter.get().itemCount - 1) {
//                    列表拉到底部自动获取更多
                    jobSearchListViewModel.loadNextPage()
                }
            }
        })
//     数据结果变化更新
        val result = jobSearchListViewModel.getResults()
        result.observe(this, Observer<Resource<Pair<Boolean, List<JobItem>>>> { jobSearch ->
            val showRecommend = jobSearch?.data?.first ?: false
            binding.get().setSearchResource(jobSearch)
            binding.get().setResultCount(jobSearch?.data?.let { it.second?.size ?: 0 } ?: 0)
            binding.get().setShowRecommend(showRecommend)
            adapter.get().replace(showRecommend, jobSearch?.data?.second)
            // Applies the binding changes at once instead of on the next frame.
            binding.get().executePendingBindings()
        })
//     监听加载更多的状态
        jobSearchListViewModel.loadMoreStatus.observe(this, Observer<ResourceCommandStatus<Boolean>> { loadingMore ->
            if (loadingMore == null) {
                binding.get().setLoadingMore(false)
            } else {
                binding.get().setLoadingMore(loadingMore.isRunning)
                // A Snackbar appears only when this returns non-null; it is anchored to
                // load_more_bar.
                val error = loadingMore.errorMessageIfNotHandled
                if (error != null) {
                    Snackbar.make(load_more_bar, error, Snackbar.LENGTH_LONG).show()
                }
            }
            binding.get().executePendingBindings()
        })
    }

//    监听搜索输入框输入事件
    private fun initSearchInputListener() {
        // IME_NULL is accepted as well as IME_ACTION_SEARCH, and returning true marks the action
        // as handled.
        input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                doSearch(v)
                true
            } else {
                false
            }

        }

        // Only the ACTION_DOWN of Enter searches, so the matching key-up does not search again.
        input.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                doSearch(v)
                true
            } else {
                false
            }
        }
    }

//  设置地点选择监听事件
    private fun initCityPicker(){
        val spinner = city_spinner
        spinner.onItemSelectedListener = this
        // A null list is ignored. Otherwise the list is copied and EMPTY_CITY is put at index 0,
        // so cities [A, B] become [全部, A, B] and spinner position 2 picks B.
        cityPickViewModel.cities.observe(this, Observer { cities-> cities?.let {
            cityAdapter.get().setItems(ArrayList(cities).apply {add(0, EMPTY_CITY)  })
        } })
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
//        设置地区
        val item = cityAdapter.get().getItem(position)
        // Choosing the first entry clears the filter. A null item also sets a null city, through
        // item?.id.
        if(item == EMPTY_CITY){
            jobSearchListViewModel.setCity(null)
        }else{
            jobSearchListViewModel.setCity(item?.id)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * The text is read from the input field, not from v, so both listeners search the same field.
     */
    fun doSearch(v: View) {
        val query = input.text.toString()
//        隐藏软键盘
        KeyboardUtils.hideKeyboard(v)
        binding.get().setQuery(query)
        adapter.get().query = query
        // Binding and adapter get the query before the view model, so the new search text is in
        // place when fresh results arrive.
        jobSearchListViewModel.setQuery(query)
    }

}
