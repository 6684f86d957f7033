/*
 * Lists job search results in a RecyclerView, with an optional header row at position 0. The
 * header uses the empty-result layout and shows the current query. replace() sets whether the
 * header shows, swaps the item list and redraws everything. While the header is on, every position
 * is shifted by one in both the count and the item lookup. Job rows pass the job bound to them to
 * the onClick callback.
 */
package app.incubator.ui.job.search

import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.incubator.domain.job.model.JobCard
import app.incubator.domain.job.model.JobItem
import app.incubator.ui.job.R
import app.incubator.ui.job.common.DataBoundViewHolder
import app.incubator.ui.job.databinding.JobListJobItemBinding
import app.incubator.ui.job.databinding.JobSearchListEmptyResultBinding

class JobHeadListAdapter(
        val dataBindingComponent: DataBindingComponent,
        val onClick: ((JobCard) -> Unit)?
) : RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>>() {

    companion object {
        const val TYPE_HEAD = 1
        const val TYPE_ITEM = 2
    }

    /**
     * Null counts as an empty list, so only the header row, if enabled, is shown.
     */
    private var items: List<JobItem>? = null

    private var showHead: Boolean = false

    /**
     * Read only when the header row binds, so a new value appears after the next redraw.
     */
    var query: String? = null

    override fun getItemViewType(position: Int): Int = when {
        showHead && position == 0 -> TYPE_HEAD
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ViewDataBinding> {
        val binding = createBinding(parent, viewType)
        return DataBoundViewHolder(binding)
    }

    /**
     * The constant is matched against viewType, so the header layout is used exactly when viewType
     * equals TYPE_HEAD; any other type gets a job row.
     */
    private fun createBinding(parent: ViewGroup, viewType: Int) = when (TYPE_HEAD) {
        viewType -> DataBindingUtil.inflate<JobSearchListEmptyResultBinding>(
                LayoutInflater.from(parent.context),
                R.layout.job_search_list_empty_result,
                parent,
                false,
                dataBindingComponent
        )
        else -> DataBindingUtil.inflate<JobListJobItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.job_list_job_item,
                parent,
                false,
                dataBindingComponent
        ).apply {
            // Reads the job bound at click time, so a recycled holder reports its current row;
            // with no job bound, nothing is sent.
            root.setOnClickListener {
                job?.let { item -> onClick?.invoke(item) }
            }
        }
    }

    override fun getItemCount(): Int {
        if (showHead) {
            // Example: header on with 3 items gives 4 rows; header on with items null gives 1 row,
            // just the header.
            return (items?.size ?: 0) + 1
        }
        return (items?.size ?: 0)
    }

    private fun getItem(position: Int): JobItem? {
        // With the header on, position 1 maps to index 0 and position 0 maps to -1, which
        // getOrNull turns into null, as it does any index past the end.
        return items?.getOrNull(position - if (showHead) 1 else 0)
    }

    fun replace(showHead: Boolean, update: List<JobItem>?) {
        this.showHead = showHead
        this.items = update
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DataBoundViewHolder<ViewDataBinding>, position: Int) {
        bind(holder.binding, getItem(position), position)
        holder.binding.executePendingBindings()
    }

    private fun bind(binding: ViewDataBinding, item: JobItem?, position: Int) {
        when (binding) {
            is JobSearchListEmptyResultBinding -> {
                binding.query = query
            }
            is JobListJobItemBinding -> {
                binding.job = item?.job
                binding.company = item?.company
                binding.jobImagebutton.visibility = View.GONE
                binding.jobTags.visibility = View.VISIBLE
                // Requires a non-null item, company, tag list with at least one tag, and job, or
                // this throws; tag A, company B and job C give the title 【A】B-C.
                var name: String = item!!.company!!.companyTags!![0]
                val companyName: String? = item!!.company!!.name
                val jobName :String? = item?.job!!.name
                val str = "【${name}】${companyName}-${jobName}"
                binding.jobName.text = str
                // Reads min-max followed by 周岁, so min 18 and max 45 give 18-45周岁.
                val age_str = "${item?.job?.age!!.min}-${item?.job?.age!!.max}周岁"

                binding.jobAgeRange.text = age_str
                binding.jobAgeRange.setTextColor(Color.parseColor("#999999"))
                binding.jobSalary.gravity = Gravity.RIGHT
            }
        }
    }
}
