/*
 * Binds paged job results into list rows, and lets DataBoundListAdapter diff updates by job id and
 * by job plus company content. Each bind reports its position to the livePager through loadAround,
 * if a pager is set. The row layout depends on the cached account. With no account, or an account
 * type other than 1, a row shows a tagged title, a grey age range and right-aligned salary.
 * Otherwise it shows the company name and job name with the image button and left-aligned salary,
 * and hides the tags.
 */
package app.incubator.ui.job.search

import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v4.util.ObjectsCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.incubator.domain.job.model.JobCard
import app.incubator.domain.job.model.JobItem
import app.incubator.domain.user.util.AccountCache
import app.incubator.skeleton.live.LivePager
import app.incubator.ui.job.R
import app.incubator.ui.job.common.DataBoundListAdapter
import app.incubator.ui.job.databinding.JobListJobItemBinding

class JobListAdapter(
        dataBindingComponent: DataBindingComponent,
        val onClick: ((JobCard) -> Unit)?
) : DataBoundListAdapter<JobItem, JobListJobItemBinding>() {

    /**
     * Stays null until assigned; while null, binding triggers no loading.
     */
    var livePager: LivePager<List<JobItem>>? = null

    val dataBindingComponent = dataBindingComponent

    override fun createBinding(parent: ViewGroup): JobListJobItemBinding {
        return DataBindingUtil.inflate<JobListJobItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.job_list_job_item,
                parent,
                false,
                dataBindingComponent
        ).apply {
            root.setOnClickListener {
                job?.let { item -> onClick?.invoke(item) }
            }
        }
    }

    override fun bind(binding: JobListJobItemBinding, item: JobItem, position: Int) {
        livePager?.loadAround(position)
        binding.job = item.job
        binding.company = item.company

        // Rows are recycled, so these defaults are reset on every bind and the else branch below
        // overrides both.
        binding.jobImagebutton.visibility = View.GONE
        binding.jobTags.visibility = View.VISIBLE


        if (AccountCache.getInstance().account == null || (AccountCache.getInstance().account!!.accountType != 1)) {
            // Needs a company with at least one tag and a job, or this throws; tag A, company B
            // and job C give 【A】B-C.
            val name: String = item.company!!.companyTags!![0]
            val companyName: String? = item.company!!.name
            val jobName: String? = item.job!!.name
            val str = "【${name}】${companyName}-${jobName}"
            binding.jobName.text = str

            var age_str = "${item.job!!.age!!.min}-${item.job!!.age!!.max}周岁"
            binding.jobAgeRange.text = age_str
            binding.jobAgeRange.setTextColor(Color.parseColor("#999999"))

            binding.jobSalary.gravity = Gravity.RIGHT
        } else {
            val companyName = item.company!!.name
            // In this layout the job name moves into the age-range view, in a dark colour instead
            // of grey.
            binding.jobName.text = "  " + companyName

            val jobName = " " + item.job!!.name
            binding.jobAgeRange.text = jobName
            binding.jobAgeRange.setTextColor(Color.parseColor("#080808"))
            binding.jobImagebutton.visibility = View.VISIBLE

            binding.jobSalary.gravity = Gravity.LEFT

            binding.jobTags.visibility = View.GONE
        }
    }

    /**
     * Null-safe: two items with no job or no id count as the same item.
     */
    override fun areItemsTheSame(oldItem: JobItem?, newItem: JobItem?): Boolean {
        return ObjectsCompat.equals(
                oldItem?.job?.id,
                newItem?.job?.id
        )
    }

    /**
     * Contents match only when both the job and the company are equal by equals().
     */
    override fun areContentsTheSame(oldItem: JobItem?, newItem: JobItem?): Boolean {
        return ObjectsCompat.equals(
                oldItem?.job,
                newItem?.job
        ) && ObjectsCompat.equals(
                oldItem?.company,
                newItem?.company
        )
    }
}
