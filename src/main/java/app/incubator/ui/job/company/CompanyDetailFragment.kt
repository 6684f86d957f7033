/*
 * Shows one company's details. It inflates a data-bound layout, obtains CompanyDetailViewModel
 * through the injected factory, passes it the company id from the arguments and writes each
 * emitted Resource into the binding. The binding is held in AutoClearedValue, so binding.get() is
 * used only while the view exists. Tapping the company name opens a dialog that shows the
 * company's official website, with buttons to copy it or open it in a browser. The ActionCallback
 * set on the binding asks the view model to refresh.
 */
package app.incubator.ui.job.company

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.incubator.domain.job.model.CompanyCard
import app.incubator.domain.job.model.CompanyDetail
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.util.AutoClearedValue
import app.incubator.lib.common.util.Intents
import app.incubator.skeleton.user.UserCenterNavigator
import app.incubator.skeleton.viewmodel.Injectable
import app.incubator.ui.job.R
import app.incubator.ui.job.binding.FragmentDataBindingComponent
import app.incubator.ui.job.common.ActionCallback
import app.incubator.ui.job.databinding.JobCompanyDetailBinding
import app.incubator.lib.common.app.CommonDialogs
import app.incubator.lib.common.util.ClipboardUtils
import app.incubator.lib.common.widget.Toasts
import javax.inject.Inject

class CompanyDetailFragment : Fragment(), Injectable {

    lateinit var binding: AutoClearedValue<JobCompanyDetailBinding>

    lateinit var companyDetailViewModel: CompanyDetailViewModel

    /**
     * Passed to inflate so that the layout's binding adapters receive a component tied to this
     * fragment.
     */
    internal var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var userCenterNavigator: UserCenterNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<JobCompanyDetailBinding>(inflater, R.layout.job_company_detail,
                container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model outlives configuration changes and keeps its
        // current id and data.
        companyDetailViewModel = ViewModelProviders.of(this,viewModelFactory).get(CompanyDetailViewModel::class.java)

        initToolbar()
        initRecyclerView()

        // arguments!! throws if the fragment was created without arguments; CompanyDetailActivity
        // and forCompany both set them.
        if (arguments!!.containsKey(ARG_COMPANY_ID)) {
            companyDetailViewModel.setCompanyId(arguments!!.getInt(ARG_COMPANY_ID))
        }
        // Observing with the fragment as lifecycle owner stops updates after it is destroyed;
        // every emitted Resource goes through updateView.
        companyDetailViewModel.company.observe(this, Observer { updateView(it) })
        // The trailing lambda lets the callback reload by re-posting the current id through
        // refresh.
        binding.get().callback = ActionCallback(activity!!, userCenterNavigator) { companyDetailViewModel.refresh() }
        view!!.findViewById<TextView>(R.id.company_name)!!.setOnClickListener {
            // The dialog appears only when the bound company has a non-null officialWebSite;
            // otherwise the tap does nothing.
            binding.get().company?.officialWebSite?.let { loadUrl ->
                CommonDialogs.alertDialogBuilder(activity).apply {
                    setCancelable(true)
                    setTitle("企业官网")
                    setMessage(loadUrl)
                    setNeutralButton("知道了", null)
                    setNegativeButton("复制") { _, _ ->
                        ClipboardUtils.setText(activity, "企业官网", loadUrl)
                        Toasts.show(activity, "已复制到剪贴板")
                    }
                    setPositiveButton("打开") { _, _ ->
                        openUrlInBrowser(loadUrl)
                    }
                }.show()
            }
        }
    }

    private fun initToolbar() {
    }

    private fun initRecyclerView() {
    }

    private fun updateView(company: Resource<CompanyDetail>?) {
        // A null emission is ignored and the previous binding values stay on screen.
        company ?: return
        binding.get().apply {
            companyResource = company
            this.company = company.data
            // While data is null, for example before a fetch returns, the card gets id 0 and null
            // for the other fields.
            companyCard = CompanyCard(company.data?.id ?: 0, company.data?.name, company.data?.image, company.data?.industry, company.data?.population)
        }.executePendingBindings()
    }

    private fun openUrlInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starts the browser only when some activity can handle ACTION_VIEW for this URI;
        // otherwise the tap is silently dropped.
        if (Intents.hasResolvedActivity(activity, intent)) {
            startActivity(intent)
        }
    }

    companion object {
        const val TAG = "CompanyDetail"
        /**
         * The same key serves as both the activity's intent extra and the fragment's argument.
         */
        const val ARG_COMPANY_ID = "item_id"

        fun forCompany(companyId: Int): CompanyDetailFragment {
            val fragment = CompanyDetailFragment()
            val args = Bundle().apply {
                putInt(ARG_COMPANY_ID, companyId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
