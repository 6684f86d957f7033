/*
 * Turns a list of FlowMessage.Flow entries into rows inflated from job_message_detail_flow_item.
 * Each row's binding gets the entry, a multi-line text built from its fields, and a focused flag.
 * createBinding inflates a row through the supplied DataBindingComponent, bind fills it for a
 * position, and formatFlowContent uses the adapter's Context to format the optional fields.
 * Entries count as the same item when their flowStatus matches, and as unchanged when they are
 * equal.
 */
package app.incubator.ui.job.message

import android.content.Context
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import app.incubator.domain.job.model.FlowMessage
import app.incubator.ui.job.R
import app.incubator.ui.job.common.DataBoundListAdapter
import app.incubator.ui.job.databinding.JobMessageDetailFlowItemBinding

class MessageFlowAdapter(val context: Context,
                         val dataBindingComponent: DataBindingComponent) : DataBoundListAdapter<FlowMessage.Flow, JobMessageDetailFlowItemBinding>() {

    override fun createBinding(parent: ViewGroup): JobMessageDetailFlowItemBinding {
        // The row is inflated with attachToParent false, so it is not added to parent here, and
        // the layout's binding adapters come from dataBindingComponent.
        return DataBindingUtil.inflate<JobMessageDetailFlowItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.job_message_detail_flow_item,
                parent,
                false,
                dataBindingComponent
        )
    }

    override fun bind(binding: JobMessageDetailFlowItemBinding, item: FlowMessage.Flow, position: Int) {
        binding.flow = item
        binding.flowContent = formatFlowContent(item)
        // Only the last row is marked focused; with 4 items, only position 3 gets true.
        binding.focused = position == (itemCount - 1)
    }

    /**
     * Builds one line per present field in a fixed order (content, entry date, place, contact
     * person, mobile) joined by newlines. It returns null only for a null flow, and an empty
     * string when no field is set.
     */
    private fun formatFlowContent(flow: FlowMessage.Flow?): String? {
        if (flow == null)
            return null

        val contents = ArrayList<String>()
        // flowContent is skipped only when null, so an empty string here still adds an empty line,
        // while the later fields are skipped when empty too.
        flow.flowContent?.let {
            contents.add(it)
        }
        if (!TextUtils.isEmpty(flow.entryDate)) {
            context.getString(R.string.job_message_detail_entry_date_fmt, flow.entryDate).apply { contents.add(this) }
        }
        if (!TextUtils.isEmpty(flow.entryJobPlace)) {
            context.getString(R.string.job_message_detail_entry_place, flow.entryJobPlace).apply { contents.add(this) }
        }
        if (!TextUtils.isEmpty(flow.contactPerson)) {
            context.getString(R.string.job_message_detail_contact_person, flow.contactPerson).apply { contents.add(this) }
        }
        if (!TextUtils.isEmpty(flow.contactMobile)) {
            context.getString(R.string.job_message_detail_contact_mobile, flow.contactMobile).apply { contents.add(this) }
        }
        return contents.joinToString(separator = "\n")
    }

    /**
     * Identity is flowStatus, so two entries with the same status count as the same item; with
     * both items or both statuses null, null == null also gives true.
     */
    override fun areItemsTheSame(oldItem: FlowMessage.Flow?, newItem: FlowMessage.Flow?): Boolean = oldItem?.flowStatus == newItem?.flowStatus

    override fun areContentsTheSame(oldItem: FlowMessage.Flow?, newItem: FlowMessage.Flow?): Boolean = oldItem == newItem
}
