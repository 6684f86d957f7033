/*
 * Shows one job's details and lets the user favorite it, share it and sign up for it.
 * onActivityCreated gets JobDetailViewModel, passes it the job id from the fragment arguments and
 * observes its job, favorite and sign-up LiveData. Each observer pushes results into the data
 * binding, the favorite menu icon, a snackbar or a dialog. User actions go the other way: menu
 * items and buttons first check for a logged-in account, then call toggleFavorite, signUp or
 * merchantsignUp on the view model. For accounts of type 1, sign-up goes through a dialog whose
 * name and phone fields fill the shared signUpData before it is submitted.
 */
package app.incubator.ui.job.jobdetail

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import app.incubator.domain.job.model.AdItem
import app.incubator.domain.job.model.CompanyCard
import app.incubator.domain.job.model.JobDetail
import app.incubator.domain.job.model.MerchantsSignUp
import app.incubator.domain.job.model.Range
import app.incubator.domain.user.util.AccountCache
import app.incubator.lib.common.app.CommonDialogs
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.lib.common.util.AppContext
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.util.Truss
import app.incubator.skeleton.boot.AppNavigator
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.binding.FragmentDataBindingComponent
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.company.CompanyDetailActivity
import app.incubator.ui.job.databinding.JobContentJobDetailBinding
import app.incubator.ui.job.home.BannerAdBar

import java.util.regex.Pattern

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class JobDetailFragment : Fragment(), Injectable, TabLayout.OnTabSelectedListener {
    /**
     * Passed to DataBindingUtil.inflate so the binding adapters used by the layout get a component
     * created for this fragment.
     */
    internal var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    lateinit var jobDetailViewModel: JobDetailViewModel
    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before then throws, and every
     * observer below reaches the views through get().
     */
    lateinit var binding: AutoClearedValue<JobContentJobDetailBinding>

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var appNavigator: AppNavigator

    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator

    /**
     * Stays null until onCreateOptionsMenu runs. updateFavorite uses safe calls, so a favorite
     * state that arrives before the menu exists leaves the icon unchanged.
     */
    var favoriteMenu: AutoClearedValue<MenuItem>? = null

    /**
     * Root view of the help-sign-up dialog opened most recently. buttonClickHandle reads its
     * EditTexts to attach validation errors.
     */
    var signUpView: View? = null
    /**
     * One instance is reused for every dialog, so both cancelSignUp and buttonClickHandle blank
     * its name and mobile. Otherwise a reopened dialog with empty fields would submit the old
     * values.
     */
    private var signUpData = MerchantsSignUp()
    /**
     * Holds whichever dialog was shown last, either the sign-up form or a result message, so the
     * buttons inside each dialog dismiss that one.
     */
    lateinit var dialogBuilder: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<JobContentJobDetailBinding>(
            inflater,
            R.layout.job_content_job_detail,
            container,
            false,
            dataBindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Obtained with this fragment as the scope and the injected factory, so it must run after
        // injection has filled viewModelFactory.
        jobDetailViewModel =
                ViewModelProviders.of(this, viewModelFactory).get(JobDetailViewModel::class.java)
        initToolbar()
        initTabLayout()
        // Reads the job at click time. While no job has loaded, the company is null and
        // navigateToCompanyDetail does nothing.
        view!!.findViewById<View>(R.id.company_biz_card)!!.setOnClickListener {
            navigateToCompanyDetail(jobDetailViewModel.job.value?.data?.company)
        }

        // The id is set only when the argument exists, and without it the view model receives no
        // job id. A fragment created without any arguments bundle throws here.
        if (arguments!!.containsKey(ARG_ITEM_ID)) {
            jobDetailViewModel.setJobId(arguments!!.getInt(ARG_ITEM_ID))
        }

        jobDetailViewModel.job.observe(this, Observer { updateView(it) })
        jobDetailViewModel.isFavorite.observe(this, Observer { updateFavorite(it) })
        jobDetailViewModel.setFavoriteStatus.observe(this, Observer { updateSetFavoriteStatus(it) })
        jobDetailViewModel.signUpStatus.observe(this, Observer { updateSignUpStatus(it) })
        jobDetailViewModel.signUpStatusMerchants.observe(
            this,
            Observer { updateSignUpStatusMerchants(it) })
        // The callback is given a lambda that reloads the job through
        // jobDetailViewModel.refresh().
        binding.get().callback =
                ActionCallback(activity!!, userCenterNavigator) { jobDetailViewModel.refresh() }

        view!!.findViewById<Button>(R.id.sign_up)!!.setOnClickListener {
            onSignUpClick(it)
        }

        // The default label is replaced for accounts of type 1. onSignUpClick uses the same check
        // to choose between the form dialog and a direct signUp.
        view!!.findViewById<Button>(R.id.sign_up)!!.text = "我要报名"
        if (AccountCache.getInstance().account != null &&
            AccountCache.getInstance().account!!.accountType == 1
        ) {
            view!!.findViewById<Button>(R.id.sign_up)!!.text = "帮老乡报名"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_favorite, menu)
        inflater?.inflate(R.menu.menu_share, menu)
        // Both menus are inflated into the same Menu, but only the favorite item is kept, because
        // updateFavorite changes its icon.
        favoriteMenu = AutoClearedValue<MenuItem>(this, menu?.findItem(R.id.action_favorite))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Returns true for the two handled items and defers any other item to the superclass.
        when (item!!.itemId) {
            R.id.action_favorite -> onFavoriteClick()
            R.id.action_share -> onShareClick()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun initToolbar() {
        setHasOptionsMenu(true)
    }

    private fun initTabLayout() {
        view!!.findViewById<TabLayout>(R.id.tab_layout)!!.addOnTabSelectedListener(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The selected tab's position goes into the binding, and the layout uses it to choose the
        // section to show.
        binding.get().selectedTab = tab!!.position
    }

    private fun onFavoriteClick() {
        // The elvis-with-let form runs the block only when there is no account: it asks the user
        // to log in and returns before toggling.
        jobDetailViewModel.account.value ?: let {
            userCenterNavigator.promptLoginForJob(activity)
            return
        }

        jobDetailViewModel.toggleFavorite()
    }

    private fun onShareClick() {
        jobDetailViewModel.account.value ?: let {
            userCenterNavigator.promptLoginForJob(activity)
            return
        }

        appNavigator.goShare(activity)
    }

    private fun onSignUpClick(v: View) {
        jobDetailViewModel.account.value ?: let {
            Snackbar.make(
                view!!.findViewById<Button>(R.id.sign_up)!!,
                "您还未登录，请先登录后再报名",
                Snackbar.LENGTH_LONG
            ).show()
            // The login prompt is delayed 2000 ms so the snackbar is seen first.
            Handler().postDelayed({
                userCenterNavigator.promptLoginForJob(activity)
            }, 2000)
            return
        }

        if (AccountCache.getInstance().account != null &&
            AccountCache.getInstance().account!!.accountType == 1
        ) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(context!!, R.style.Widget_Job_my_Dialog)
            builder.create()
            val dialogView =
                layoutInflater.inflate(R.layout.job_help_sign_up, null)
            signUpView = dialogView
            builder.setView(dialogView)
            // show() both creates and displays the dialog. The returned AlertDialog is kept so the
            // cancel and submit handlers can dismiss it.
            dialogBuilder = builder.show()

            dialogView.findViewById<Button>(R.id.help_signup_button)!!.setOnClickListener {
                buttonClickHandle(it)
            }
            dialogView.findViewById<Button>(R.id.cancel_sign_up)!!.setOnClickListener {
                cancelSignUp(it)
            }

            dialogView.findViewById<EditText>(R.id.user_name_edittext)!!.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Reads the field again instead of using s. setText fires this watcher a
                    // second time, and on that pass the filtered text equals itself, so the loop
                    // stops. The cursor is moved to the end of the shortened text.
                    val str = dialogView.findViewById<EditText>(R.id.user_name_edittext)!!.text.toString()
                    val newStr = stringFilter(str)
                    if (str != newStr) {
                        dialogView.findViewById<EditText>(R.id.user_name_edittext)!!.setText(newStr)
                        dialogView.findViewById<EditText>(R.id.user_name_edittext)!!.setSelection(newStr.length)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs after filtering, so the stored name holds only the characters that
                    // stringFilter keeps.
                    signUpData.userName = s.toString()
                }
            })

            dialogView.findViewById<EditText>(R.id.user_phome_edittext)!!.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The mobile is stored unfiltered, spaces included. buttonClickHandle removes
                    // spaces only when it checks the length.
                    signUpData.mobile = s.toString()
                }
            })
        } else
            jobDetailViewModel.signUp()
    }

    private fun cancelSignUp(v: View) {
        // Hides the keyboard before dismissing, using the clicked button's window token.
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        signUpData.mobile = ""
        signUpData.userName = ""
        dialogBuilder.dismiss()
    }

    private fun buttonClickHandle(v: View) {
        // The checks run in order: name null, name blank after removing spaces, mobile null, then
        // mobile length. The first failure sets an error on its field and returns. Only ASCII
        // spaces are removed, so "138 1234 5678" becomes 11 digits and passes.
        if (signUpData.userName == null) {
            signUpView!!.findViewById<EditText>(R.id.user_name_edittext)!!.error = "姓名不能为空"
            return
        }
        if (signUpData.userName!!.replace(" ", "").isEmpty()) {
            signUpView!!.findViewById<EditText>(R.id.user_name_edittext)!!.error = "姓名不能为空"
            return
        }
        if (signUpData.mobile == null) {
            signUpView!!.findViewById<EditText>(R.id.user_phome_edittext)!!.error = "手机号码不能为空"
            return
        }
        if (signUpData.mobile!!.replace(" ", "").length != 11) {
            signUpView!!.findViewById<EditText>(R.id.user_phome_edittext)!!.error = "请输入正确的手机号码"
            return
        }
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        dialogBuilder.dismiss()
        // "item_id" is the same key as ARG_ITEM_ID, so this is the id that create() stored.
        signUpData.jobId = arguments!!.getInt("item_id")
        jobDetailViewModel.merchantsignUp(signUpData)
        signUpData.mobile = ""
        signUpData.userName = ""
    }

    private fun buttonClickIKnow(v: View) {
        dialogBuilder.dismiss()
    }

    private fun updateView(job: Resource<JobDetail>?) {
        // A null emission is ignored.
        job ?: return

        binding.get().jobResource = job
        binding.get().job = job.data
        binding.get().styledSalary = buildStyledSalary(job.data?.salary)
        (view!!.findViewById<View>(R.id.banner_ad_bar_detail) as BannerAdBar).apply {
            setAspectRatio(
                resources.getInteger(R.integer.job_config_job_detail_banner_width_ratio),
                resources.getInteger(R.integer.job_config_job_detail_banner_height_ratio)
            )
            bindTopBannerView(job.data?.images?.map { AdItem(it) })
        }

        // Applies the new binding values right away instead of on the next frame.
        binding.get().executePendingBindings()
    }

    /**
     * For min 3000 and max 5000 this builds "3000-5000" followed by the per-month unit text, which
     * is drawn at 10sp converted to pixels. Returns null when there is no salary.
     */
    private fun buildStyledSalary(salary: Range?): CharSequence? {
        salary ?: return null
        val salaryStyled = Truss()
        val salaryText = String.format("%s-%s", salary.min, salary.max)
        salaryStyled.append(salaryText)
            .pushSpan(AbsoluteSizeSpan(AppContext.sp2px(activity, 10f)))
            .append("元/月")
            .popSpan()
        return salaryStyled.build()
    }

    private fun updateFavorite(favorite: Boolean?) {
        favorite ?: return

        // icon_collect_02 marks the job as favorited and icon_collect marks it as not favorited.
        if (favorite) {
            favoriteMenu?.get()?.setIcon(R.drawable.icon_collect_02)
        } else {
            favoriteMenu?.get()?.setIcon(R.drawable.icon_collect)
        }
    }

    private fun updateSetFavoriteStatus(commandStatus: ResourceCommandStatus<Boolean?>?) {
        commandStatus ?: return

        // On success, the message depends on whether the new state is true (favorited) or anything
        // else (removed). Failures show a snackbar only when errorMessageIfNotHandled is non-null.
        if (commandStatus.isSuccess) {
            Snackbar.make(
                view!!.findViewById<Button>(R.id.sign_up)!!,
                if (commandStatus.data == true) "收藏成功" else "取消收藏成功",
                Snackbar.LENGTH_LONG
            ).show()
            return
        }

        commandStatus.errorMessageIfNotHandled?.let {
            Snackbar.make(
                view!!.findViewById<Button>(R.id.sign_up)!!,
                it,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Result of the form-based sign-up. Success shows fixed resource strings. Failure shows the
     * job_submit_no title with the unhandled error message.
     */
    private fun updateSignUpStatusMerchants(commandStatus: ResourceCommandStatus<Any?>?) {
        commandStatus ?: return
        if (commandStatus.isSuccess) {
            showMessage(
                getString(R.string.job_submit_yes),
                getString(R.string.job_submit_yes_message)
            )
            return
        }
        showMessage(
            getString(R.string.job_submit_no),
            commandStatus.errorMessageIfNotHandled
        )
    }


    /**
     * Builds the result dialog from its own layout and stores it in dialogBuilder, replacing the
     * form dialog that buttonClickHandle already dismissed.
     */
    private fun showMessage(head: String, message: String) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context!!, R.style.Widget_Job_my_Dialog)
        builder.create()
        val dialogView =
            layoutInflater.inflate(R.layout.job_help_sign_up_message, null)
        dialogView.findViewById<TextView>(R.id.signup_head_textview)!!.setText(head)
        dialogView.findViewById<TextView>(R.id.signup_message_textview)!!.setText(message)
        builder.setView(dialogView)
        dialogBuilder = builder.show()
        dialogView.findViewById<Button>(R.id.signup_message_button)!!.setOnClickListener {
            buttonClickIKnow(it)
        }
    }

    private fun updateSignUpStatus(commandStatus: ResourceCommandStatus<Any?>?) {
        commandStatus ?: return
        // While the command runs, the signing flag is bound so the layout can reflect progress.
        binding.get().signing = commandStatus.isRunning

        if (commandStatus.isSuccess) {
            CommonDialogs.alertDialogBuilder(context!!)
                .setMessage("恭喜您报名成功，稍后会有示例平台专属服务顾问与您联系，请保持手机畅通")
                .setPositiveButton("我知道了", null)
                .show()
            return
        }
        commandStatus.errorMessageIfNotHandled?.let {
            Snackbar.make(view!!.findViewById<Button>(R.id.sign_up)!!, it, Snackbar.LENGTH_LONG)
                .show()
            // If the error text contains the phrase about completing the profile, the personal
            // info screen opens 2000 ms after the snackbar appears.
            if (it.contains("请完善资料后再报名")) {
                Handler().postDelayed({
                    appNavigator.goPersonalInfoActivity(activity)
                }, 2000)
            }
        }
    }

    /**
     * A null company means no job or company is loaded yet, so nothing is started.
     */
    private fun navigateToCompanyDetail(company: CompanyCard?) {
        company?.let {
            startActivity(
                CompanyDetailActivity.launchIntent(
                    context!!,
                    it.id
                )
            )
        }
    }

    /**
     * Removes every character outside the CJK ideograph range U+4E00 to U+9FA5 and then trims, so
     * "张 三ab1" becomes "张三".
     */
    private fun stringFilter(str:String):String {
        val str1="[^\\u4E00-\\u9FA5]" //只保留汉字，其余字符全部去掉
        val pattern=Pattern.compile(str1)
        val matcher=pattern.matcher(str)
        return matcher.replaceAll("").trim()
    }


    companion object {
        /**
         * The fragment argument representing the item ID that this fragment
         * represents.
         */
        const val ARG_ITEM_ID = "item_id"

        @JvmStatic
        fun create(jobId: Int) = JobDetailFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ITEM_ID, jobId)
            }
        }
    }
}
