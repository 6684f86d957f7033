/*
 * Drives a job home screen: it inflates a bound layout and uses the injected factory to get four
 * view models. It then observes their LiveData to fill a job list, a rotating news bar, a banner
 * ad bar, a city label and a message icon. Setup has a fixed order: onCreateView builds the
 * binding, onViewCreated wires the search and city clicks, and onActivityCreated creates view
 * models, adapters and observers, then measures the banner on the next layout pass. Each time the
 * options menu is built, the cached account is compared with userLoginID to decide whether to
 * clear the city and reload, and the account type decides which views and menu items show.
 * Scrolling the list loads further pages and collapses or expands the banner around a row
 * threshold chosen from the screen height.
 */
package app.incubator.ui.job.home

import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.AdapterViewFlipper
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import app.incubator.domain.job.model.AdItem
import app.incubator.domain.job.model.AppVersionInfo
import app.incubator.domain.job.model.CityItem
import app.incubator.domain.job.model.HotNewMessage
import app.incubator.domain.job.model.JobCard
import app.incubator.domain.job.model.JobSearchParams
import app.incubator.domain.job.model.NewsItem
import app.incubator.domain.user.util.AccountCache
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.widget.compat.ArrayAdapter
import app.incubator.skeleton.boot.AppNavigator
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.JobMainActivity
import app.incubator.ui.job.R
import app.incubator.ui.job.binding.FragmentDataBindingComponent
import app.incubator.ui.job.city.CityPickActivity
import app.incubator.ui.job.city.CityPickViewModel
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.databinding.JobHomeFragmentBinding
import app.incubator.ui.job.jobdetail.JobDetailActivity
import app.incubator.ui.job.message.HotMessageListActivity
import app.incubator.ui.job.message.MessageListViewModel
import app.incubator.ui.job.search.JobListAdapter
import app.incubator.ui.job.util.AppDownloadApk

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import javax.inject.Inject

import timber.log.Timber

/**
 * Unwraps the fragment's view with !!, so it may only be called while the view exists (from
 * onCreateView until the view is destroyed); at any other time it throws.
 */
private fun Fragment.requireView() = view!!

/**
 * Acts as its own listener for banner and news clicks, filter spinner selection and a single
 * global layout pass over the banner.
 */
class JobHomeFragment : Fragment(),
        Injectable,
        BannerAdBar.Listener,
        NewsBarAdapter.Listener,
        AdapterView.OnItemSelectedListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * sliding_on and sliding_under make collapse and expand alternate: sliding_on means the banner
     * is expanded and may collapse, and sliding_under means it is collapsed and may expand.
     */
    var sliding_on = true
    var sliding_under = false
    /**
     * Direction read by gengView: true grows the banner and false shrinks it.
     */
    var show = false
    /**
     * Measured banner height, set in onGlobalLayout; it stays 0 until that pass runs.
     */
    var bannerHeight: Int = 0
    /**
     * Account id the loaded data belongs to, with 0 meaning logged out; it is null until
     * onActivityCreated records it.
     */
    var userLoginID: Int? = null
    /**
     * The update dialog returned by builder.show(); it is assigned only in showMessage, so it must
     * not be dismissed before that.
     */
    lateinit var dialogBuilder: AlertDialog
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var jobHomeViewModel: JobHomeViewModel
    lateinit var newsViewModel: NewsViewModel
    lateinit var cityPickViewModel: CityPickViewModel
    lateinit var messageListViewModel: MessageListViewModel
    /**
     * True when the update dialog is optional, which lets the update button close it.
     */
    var updatePrompt = false
    /**
     * Last-visible-row threshold for collapsing the banner, set from the screen height in
     * onGlobalLayout.
     */
    var listNumber = 0
    var viewHeight = 0
    /**
     * Lets the first onScrolled call page the list without triggering a banner animation.
     */
    var oneGetData = false
    // Binding setup
    internal var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * The binding and adapters are held through AutoClearedValue tied to this fragment and read
     * back with get().
     */
    lateinit var binding: AutoClearedValue<JobHomeFragmentBinding>
    lateinit var adapter: AutoClearedValue<JobListAdapter>
    lateinit var newsAdapter: AutoClearedValue<ArrayAdapter<NewsItem>>


    // Refresh
    lateinit var refreshLayoutApi: RefreshLayout

    /**
     * Inflates without attaching to the container; the fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<JobHomeFragmentBinding>(inflater,
                R.layout.job_home_fragment, container, false)
        this.binding = AutoClearedValue(this, binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needed so that onCreateOptionsMenu runs, and that callback carries the per-user reset
        // and the account-type view switching.
        setHasOptionsMenu(true)

        requireView().findViewById<TextView>(R.id.tv_city)!!.setOnClickListener {
            startActivity(Intent(activity, CityPickActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.search_bar)!!.setOnClickListener {
            startActivity(JobMainActivity.navigateToSearchHome(requireActivity()))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener reads the view models only when a refresh fires, so it can be registered
        // before they are assigned below.
        refreshLayoutApi = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) as RefreshLayout
        refreshLayoutApi.setOnRefreshListener {
            newsViewModel.refresh()
            jobHomeViewModel.refresh()
        }
        // All four view models are scoped to this fragment, so they survive configuration changes
        // together with it.
        jobHomeViewModel = ViewModelProviders.of(this, viewModelFactory).get(JobHomeViewModel::class.java)
        newsViewModel = ViewModelProviders.of(this, viewModelFactory).get(NewsViewModel::class.java)
        cityPickViewModel = ViewModelProviders.of(this, viewModelFactory).get(CityPickViewModel::class.java)
        messageListViewModel = ViewModelProviders.of(this, viewModelFactory).get(MessageListViewModel::class.java)
        // The scroll listener registered here reads the adapter field only when a scroll happens,
        // by which point the adapter below has been assigned.
        initRecyclerView()

        val adapter = JobListAdapter(dataBindingComponent, this::onJobClicked)
        requireView().findViewById<RecyclerView>(R.id.job_list)!!.adapter = adapter
        this.adapter = AutoClearedValue(this, adapter)

        // NewsBarAdapter is stored in a field typed ArrayAdapter<NewsItem>, and updateNews relies
        // on that type's setItems.
        val newsAdapter = NewsBarAdapter(requireContext(), this)
        requireView().findViewById<AdapterViewFlipper>(R.id.news_bar)!!.adapter = newsAdapter
        this.newsAdapter = AutoClearedValue(this, newsAdapter)

        newsViewModel.start()
        jobHomeViewModel.start(null)
        jobHomeViewModel.getVersionInfo()

        // Each LiveData has its observers removed before a new one is added, so running this
        // method again for the same fragment does not stack duplicate observers.
        jobHomeViewModel.selectedCity.removeObservers(this)
        jobHomeViewModel.selectedCity.observe(this, Observer<CityItem> {
            onCityChanged(it)
        })

        jobHomeViewModel.jobFilter.removeObservers(this)
        jobHomeViewModel.jobFilter.observe(this, Observer<JobSearchParams.Filter> {
            updateFilter(it)
        })

        jobHomeViewModel.bannerAd.removeObservers(this)
        jobHomeViewModel.bannerAd.observe(this, Observer<List<AdItem>> {
            updateBannerAd(it)
        })
        jobHomeViewModel.appVersionInfo.removeObservers(this)
        jobHomeViewModel.appVersionInfo.observe(this, Observer<List<AppVersionInfo>> { appVersionInfo(it) })

        newsViewModel.news.removeObservers(this)
        newsViewModel.news.observe(this, Observer<List<NewsItem>> {
            updateNews(it)
        })
        messageListViewModel.newHotMessageDetails.removeObservers(this)
        messageListViewModel.newHotMessageDetails.observe(this, Observer<List<HotNewMessage>>{
            newHotMessageDetails(it)
        })

        // Pushes the current city straight away, so the label and binding are filled before any
        // change arrives.
        onCityChanged(jobHomeViewModel.selectedCity.value)

        // ActionCallback gets the same two-model refresh that the pull-to-refresh listener uses.
        binding.get().actionCallback = ActionCallback(requireActivity(), userCenterNavigator) {
            newsViewModel.refresh()
            jobHomeViewModel.refresh()

        }

        // Remember which user (0 when logged out) the current data belongs to
        val loginUser = AccountCache.getInstance().account

        // Records which user the first load is for, so the next onCreateOptionsMenu call only
        // resets when the account differs.
        if (loginUser != null) {
            userLoginID = loginUser.id
        }else{
            userLoginID = 0
        }

        // Despite its name, this call only fills the filter spinner and sets its listener.
        showAlertDialog()

        // Measure the banner once it has been laid out
        requireView().findViewById<View>(R.id.banner_ad_bar)!!.viewTreeObserver.addOnGlobalLayoutListener(this)

    }

    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator
    /**
     * The toolbar is installed as the support action bar on every resume, which also makes the
     * activity rebuild the options menu.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).setSupportActionBar(
                requireView().findViewById<Toolbar>(R.id.toolbar_jobhome))
    }

    /**
     * Keeps the first menu passed in; later calls keep that instance, and hiddenEditMenu and
     * showEditMenu act on it.
     */
    var honeMenu: Menu? = null

    /**
     * Inflates the filter menu and then handles account changes and the switch between
     * merchant-only views and the filter menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.job_menu_filter, menu)
        if (honeMenu == null) {
            honeMenu = menu
        }

        // Reset the city and reload when the logged-in user has changed
        val loginUser = AccountCache.getInstance().account

        if (loginUser != null) {
            // Same account: nothing happens. Different account, e.g. userLoginID 5 and account id
            // 7: the city is cleared, userLoginID becomes 7 and an auto refresh reloads the data.
            if (userLoginID != null && userLoginID == loginUser.id) {

            }else{
                cityPickViewModel.selectCity(null)
                userLoginID = loginUser.id
                refreshLayoutApi.autoRefresh()
            }
        }else{
            // Logged out after being logged out (0): nothing happens. Logged out after user 5: the
            // city is cleared, the id is set to 0 and the data reloads.
            if (userLoginID != null && userLoginID == 0) {

            }else{
                cityPickViewModel.selectCity(null)
                userLoginID = 0
                refreshLayoutApi.autoRefresh()
            }
        }

        val accounts = AccountCache.getInstance().account
        if (accounts != null ){
            // Account type 1 fetches hot messages, hides the filter menu and shows the merchant
            // title bar with its city and message buttons. Any other account type, or no account,
            // hides those views and shows the menu.
            if (accounts.accountType == 1){
                messageListViewModel.getNewHotMessageLists()
                hiddenEditMenu()
                requireView().findViewById<LinearLayout>(R.id.merchants_layout)!!.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.title_home_layout)!!.visibility = View.VISIBLE

                requireView().findViewById<ImageView>(R.id.hot_message_image)!!.setOnClickListener {
                    onHotMessageClick(it)
                }
                requireView().findViewById<TextView>(R.id.merchants_textview)!!.setOnClickListener {
                    onChooseClick(it)
                }
            }else{
                requireView().findViewById<LinearLayout>(R.id.merchants_layout)!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.title_home_layout)!!.visibility = View.GONE
                showEditMenu()
            }
        }else{
            requireView().findViewById<LinearLayout>(R.id.title_home_layout)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.merchants_layout)!!.visibility = View.GONE
            showEditMenu()
        }

    }

    /**
     * Hides and disables every item of the stored menu, so the filter actions cannot be reached
     * through the toolbar.
     */
    private fun hiddenEditMenu(){
        val count = honeMenu!!.size()
        for (n in 0 until count){
            honeMenu!!.getItem(n).isVisible = false
            honeMenu!!.getItem(n).isEnabled = false
        }
    }

    /**
     * Reverses hiddenEditMenu for every item of the stored menu.
     */
    private fun showEditMenu(){
        val count = honeMenu!!.size()
        for (n in 0 until count){
            honeMenu!!.getItem(n).isVisible = true
            honeMenu!!.getItem(n).isEnabled = true
        }
    }

    /**
     * Each known filter id changes the filter and returns true to consume the click; any other id
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter_all -> jobHomeViewModel.setFilter(JobSearchParams.Filter.all)
            R.id.action_filter_hot -> jobHomeViewModel.setFilter(JobSearchParams.Filter.hotJob)
            R.id.action_filter_newest -> jobHomeViewModel.setFilter(JobSearchParams.Filter.newestJob)
            R.id.action_filter_high_salary -> jobHomeViewModel.setFilter(JobSearchParams.Filter.highSalaryJob)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun updateFilter(filter: JobSearchParams.Filter?) {
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.job_list)!!.addItemDecoration(
                DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.job_list)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Runs on every scroll step. Whenever the last adapter row is visible, e.g. row 19 of
            // 20 items, loadNextPage is requested, and this can happen again on later steps.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                val lastVisibleItemPosition = (layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()
                Timber.w("RecyclerView----Data---Number------: "+adapter.get().itemCount)
                if (lastVisibleItemPosition == adapter.get().itemCount - 1) {
                    jobHomeViewModel.loadNextPage()
                }

                // The first call only does the paging check above, then returns without touching
                // the banner.
                if (!oneGetData) {
                    oneGetData = true
                    return
                }
                // Scrolled down past the threshold: collapse the banner
                if (lastVisibleItemPosition > listNumber && sliding_on) {
                    sliding_on = false
                    show = false
                    gengView()
                    sliding_under = true
                }
                // Scrolled back up above the threshold: expand the banner
                if (lastVisibleItemPosition < listNumber + 1 && sliding_under) {
                    sliding_under = false
                    show = true
                    gengView()
                    sliding_on = true
                }
            }
        })
        jobHomeViewModel.results.removeObservers(this)
        // Each result updates the binding's resource state and replaces the list with
        // resource?.data. executePendingBindings applies the changes right away, not on the next
        // frame.
        jobHomeViewModel.results.observe(this, Observer { resource ->
            binding.get().searchResource = resource
            adapter.get().replace(resource?.data)
            binding.get().executePendingBindings()
        })

        jobHomeViewModel.loadMoreStatus.removeObservers(this)
        // A null status hides the load-more indicator. Otherwise the indicator follows isRunning,
        // and any error message the status returns is shown in a Snackbar anchored to the
        // load-more bar.
        jobHomeViewModel.loadMoreStatus.observe(this, Observer<ResourceCommandStatus<Boolean>> { status ->
            if (null == status) {
                binding.get().setLoadingMore(false)
            } else {
                binding.get().setLoadingMore(status.isRunning)
                val error = status.errorMessageIfNotHandled
                if (error != null) {
                    Snackbar.make(requireView().findViewById<ProgressBar>(R.id.load_more_bar)!!, error, Snackbar.LENGTH_LONG).show()
                }
            }
            binding.get().executePendingBindings()
        })
    }

    /**
     * With a null city, both the log and the merchant title label fall back to a fixed default
     * name, and the binding receives null.
     */
    private fun onCityChanged(selectedCity: CityItem?) {
        Timber.w("selectedCity: " + (selectedCity?.name ?: "\u5168\u56fd"))

        requireView().findViewById<TextView>(R.id.merchants_textview)!!
                .text = selectedCity?.name ?: "\u5168\u56fd"
        binding.get().city = selectedCity
    }

    /**
     * Ends a pull-to-refresh in progress, even when news is null. A null list leaves the bar
     * unchanged, an empty list hides it, and otherwise the flipper shows the items.
     */
    private fun updateNews(news: List<NewsItem>?) {
        if (refreshLayoutApi.isRefreshing){
            refreshLayoutApi.finishRefresh()
        }
        if (null == news) {
            return
        }
        requireView().findViewById<View>(R.id.news_bar)!!.visibility = if (news.isEmpty()) View.GONE else View.VISIBLE

        newsAdapter.get().setItems(news)

    }

    /**
     * Ends a pull-to-refresh in progress. With no ads, an aspect ratio of 0 by 0 is set on the
     * banner, and the method returns without scheduling the delayed bind.
     */
    private fun updateBannerAd(adItems: List<AdItem>?) {
        if (refreshLayoutApi.isRefreshing){
            refreshLayoutApi.finishRefresh()
        }
        if (null == adItems) {
            requireView().findViewById<BannerAdBar>(R.id.banner_ad_bar)!!.setAspectRatio(0, 0)
            return
        }
        // Binding runs one second later on a Handler for the current thread. It is skipped if the
        // view has been destroyed by then.
        Handler().postDelayed({
            view?.findViewById<BannerAdBar>(R.id.banner_ad_bar)?.apply {
                setListener(this@JobHomeFragment)
                setAspectRatio(
                        this@JobHomeFragment.resources.getInteger(R.integer.job_config_banner_ad_width_ratio),
                        this@JobHomeFragment.resources.getInteger(R.integer.job_config_banner_ad_height_ratio))

                bindTopBannerView(adItems)
            }
        }, 1000L)
    }

    /**
     * Opens the news link in an HTML page titled with the app name; news with an empty link does
     * nothing.
     */
    override fun onNewsClick(news: NewsItem) {
        if (!TextUtils.isEmpty(news.h5Link)) {
            appNavigator.goHtml(requireActivity(), news.h5Link, getString(R.string.app_name))
        }
    }

    /**
     * The checks run in order. A "job" ad always opens job details. Otherwise any non-empty h5Link
     * wins, so a "rankings" ad that has a link opens the HTML page. Only ads without a link reach
     * the share flow (which asks logged-out users to log in) or the ranking screen. Any other ad
     * does nothing.
     */
    override fun onBannerAdClick(adItem: AdItem) {
        if ("job" == adItem.adType) {
            requireContext().startActivity(JobDetailActivity.launchIntent(requireContext(), adItem.jobId, 0))
        } else if (!TextUtils.isEmpty(adItem.h5Link)) {
            appNavigator.goHtml(requireActivity(), adItem.h5Link, getString(R.string.app_name))
        } else if ("userrecommnd" == adItem.adType) {
            val accounts = AccountCache.getInstance().account
            if (accounts == null ){
                userCenterNavigator.promptLoginForJob(requireActivity())
            }else{
                appNavigator.goShare(requireActivity())
            }
        } else if ("rankings" == adItem.adType) {
            appNavigator.goRanking(requireActivity())
        }
    }

    /**
     * A null card is ignored. Otherwise job details open for the card's id, with 0 as the second
     * launch argument, the same as banner job ads.
     */
    private fun onJobClicked(job: JobCard?) {
        if (null == job) {
            return
        }
        startActivity(JobDetailActivity.launchIntent(requireContext(), job.id, 0))
    }


    @Inject
    lateinit var appNavigator: AppNavigator

    /**
     * Opens the city picker, the same screen as the tv_city label.
     */
    private fun onChooseClick(view: View) {
        startActivity(Intent(activity, CityPickActivity::class.java))
    }

    // Fills the job filter spinner
    private fun showAlertDialog() {
        ArrayAdapter.createFromResource(requireContext(),
                R.array.job_spinner_array, R.layout.job_spinner_textview).also {
                    adapter -> adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            requireView().findViewById<Spinner>(R.id.screening_spinner)!!.adapter = adapter
        }
        requireView().findViewById<Spinner>(R.id.screening_spinner)!!.onItemSelectedListener = this
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Only account type 1 reacts, and nothing happens while a refresh is already running. The auto
     * refresh starts before the filter is set. Positions 0 to 3 follow the spinner array order;
     * any other position refreshes without changing the filter.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val loginUser = AccountCache.getInstance().account
        if (loginUser != null){
            if (loginUser.accountType == 1){
                if (refreshLayoutApi.isRefreshing) {
                    return
                }
                refreshLayoutApi.autoRefresh()
                when (position) {
                    0 -> jobHomeViewModel.setFilter(JobSearchParams.Filter.all)
                    1 -> jobHomeViewModel.setFilter(JobSearchParams.Filter.hotJob)
                    2 -> jobHomeViewModel.setFilter(JobSearchParams.Filter.newestJob)
                    3 -> jobHomeViewModel.setFilter(JobSearchParams.Filter.highSalaryJob)
                }
            }
        }
    }

    // Animates the banner height between 1 and its measured height
    private fun gengView() {
        // The animation goes to or from 1 rather than 0. Example with bannerHeight 400: collapsing
        // animates 400 down to 1 over 500 ms, and expanding goes from 1 up to 400.
        val height = bannerHeight
        val valueAnimator = if (show) {
            ValueAnimator.ofInt(1, height)
        } else {
            ValueAnimator.ofInt(height, 1)
        }
        valueAnimator.addUpdateListener { valueAnimator ->
            val h = valueAnimator.animatedValue as Int
            // On each frame the banner's layout height is set, then requestLayout applies it.
            requireView().findViewById<View>(R.id.banner_ad_bar)!!.layoutParams.height = h
            requireView().findViewById<View>(R.id.banner_ad_bar)!!.requestLayout()
        }
        valueAnimator.duration = 500
        valueAnimator.start()
    }

    /**
     * Removes itself first so that this measurement runs only once. Threshold examples:
     * heightPixels 2000 gives listNumber 7, 1600 gives 6 and 1280 gives 3.
     */
    override fun onGlobalLayout() {
        requireView().findViewById<View>(R.id.banner_ad_bar)!!.viewTreeObserver
                .removeGlobalOnLayoutListener(this)

        bannerHeight = requireView().findViewById<View>(R.id.banner_ad_bar)!!.height
        val metrics = resources.displayMetrics
        viewHeight = metrics.heightPixels
        if (viewHeight > 1900) {
            listNumber = 7
        } else if (viewHeight > 1400) {
            listNumber = 6
        } else {
            listNumber = 3
        }
    }

    lateinit var appVersionInfo: AppVersionInfo
    /**
     * Uses only the first entry, and only when it says an update is needed. The force flag chooses
     * between a dialog without a cancel button and one with it. The entry is also kept so
     * promptUpdateApp can read its download link.
     */
    private fun appVersionInfo(appInfo: List<AppVersionInfo>?) {
        if (appInfo!!.size > 0) {
            appVersionInfo = appInfo[0]
            if (appVersionInfo.isNeedUpdate) {
                if (appVersionInfo.isNeedForceUpdate) {
                    forceUpdate(appVersionInfo)
                } else {
                    normalUpdate(appVersionInfo)
                }
            }
        }
    }

    /**
     * The message combines the current version and description between fixed label strings; false
     * makes the dialog mandatory.
     */
    private fun forceUpdate(versionInfo: AppVersionInfo) {
        showMessage("\u66f4\u65b0\u63d0\u793a", "\u5f53\u524d\u7248\u672c\uff1a" + versionInfo.currentVersion + "\n\u7248\u672c\u63cf\u8ff0\uff1a"
                + versionInfo.description + "\n\u8bf7\u66f4\u65b0\u7248\u672c", false)
    }

    /**
     * Same text as forceUpdate, but true keeps the cancel button, and the update button then
     * closes the dialog.
     */
    private fun normalUpdate(versionInfo: AppVersionInfo) {
        showMessage("\u66f4\u65b0\u63d0\u793a", "\u5f53\u524d\u7248\u672c\uff1a" + versionInfo.currentVersion + "\n\u7248\u672c\u63cf\u8ff0\uff1a"
                + versionInfo.description + "\n\u8bf7\u66f4\u65b0\u7248\u672c", true)
    }

    /**
     * Inflates a custom layout into a dialog that cannot be dismissed with back or outside
     * touches. The dialog is stored so that the button handlers can close it, and the handlers are
     * attached after show using the same inflated view.
     */
    private fun showMessage(head: String, message: String, showCance: Boolean) {
        updatePrompt = showCance
        val builder = AlertDialog.Builder(requireContext(), R.style.Widget_Job_my_Dialog)
        builder.create()
        val view = layoutInflater.inflate(R.layout.job_app_update, null)
        view.findViewById<TextView>(R.id.update_message_textview)!!.setText(message)
        builder.setView(view)

        // A forced update hides the cancel button
        if (!showCance) {
            view.findViewById<Button>(R.id.cancel_button)!!.visibility = View.GONE
            view.findViewById<TextView>(R.id.empty_textview)!!.visibility = View.GONE
            view.findViewById<Button>(R.id.app_update_button)!!.setBackgroundResource(R.drawable.prompt_update01)
        }

        builder.setCancelable(false)
        dialogBuilder = builder.show()

        view.findViewById<Button>(R.id.app_update_button)!!.setOnClickListener { promptUpdateApp(it) }
        view.findViewById<Button>(R.id.cancel_button)!!.setOnClickListener { cancelUpdateApp(it) }
    }

    /**
     * For an optional update the dialog closes first; for a forced one it stays open while the
     * download of the stored version's link starts.
     */
    private fun promptUpdateApp(view: View) {
        if (updatePrompt) {
            dialogBuilder.dismiss()
        }
        AppDownloadApk.download(context, appVersionInfo.downLink, "\u8001\u4e61\u5feb\u6765", "\u8001\u4e61\u5feb\u6765")
    }

    private fun cancelUpdateApp(view: View) {
        dialogBuilder.dismiss()
    }

    private fun onHotMessageClick(view: View) {
        startActivity(Intent(activity, HotMessageListActivity::class.java))
    }

    /**
     * The first message decides the icon: one image when it has been read, another when it has
     * not. An empty list leaves the icon as it is.
     */
    private fun newHotMessageDetails(dataMessage: List<HotNewMessage>?) {
        if (dataMessage!!.isEmpty()) return
        if (dataMessage[0].hasRead){
            requireView().findViewById<ImageView>(R.id.hot_message_image)!!.setImageResource(R.drawable.icon_message_center)
        }else{
            requireView().findViewById<ImageView>(R.id.hot_message_image)!!.setImageResource(R.drawable.icon_message_center2)
        }

    }
}
