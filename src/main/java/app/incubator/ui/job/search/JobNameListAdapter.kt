/*
 * Shows hot job names as clickable tags and passes the clicked item to onClick. List updates are
 * diffed by id for identity and by name for content. An item that keeps its id but changes its
 * name counts as the same item with changed contents.
 */
package app.incubator.ui.job.search

import android.databinding.DataBindingUtil
import android.support.v4.util.ObjectsCompat
import android.view.LayoutInflater
import android.view.ViewGroup

import app.incubator.domain.job.model.HotJobItem
import app.incubator.ui.job.R
import app.incubator.ui.job.common.DataBoundListAdapter
import app.incubator.ui.job.databinding.JobSearchTagItemBinding

class JobNameListAdapter(
        val onClick: ((HotJobItem) -> Unit)?
) : DataBoundListAdapter<HotJobItem, JobSearchTagItemBinding>() {

    override fun createBinding(parent: ViewGroup) = DataBindingUtil.inflate<JobSearchTagItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.job_search_tag_item,
            parent,
            false
    ).apply {
        root.setOnClickListener {
            // Uses the item bound at click time; a row bound without an item sends nothing.
            job?.let { item -> onClick?.invoke(item) }
        }
    }


    override fun bind(binding: JobSearchTagItemBinding, item: HotJobItem, position: Int) {
        binding.job = item
    }

    /**
     * Two null ids also count as the same item.
     */
    override fun areItemsTheSame(oldItem: HotJobItem?, newItem: HotJobItem?): Boolean {
        return ObjectsCompat.equals(
                oldItem?.id,
                newItem?.id
        )
    }

    override fun areContentsTheSame(oldItem: HotJobItem?, newItem: HotJobItem?): Boolean {
        // Only the name is compared, so changes to other fields alone do not count as a content
        // change.
        return ObjectsCompat.equals(
                oldItem?.name,
                newItem?.name
        )
    }
}
