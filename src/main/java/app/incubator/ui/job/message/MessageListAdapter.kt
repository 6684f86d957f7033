/*
 * Turns FlowMessageItem entries into rows inflated from job_message_list_content. Each row shows a
 * status label and colour derived from the item's flowStatus string, plus either a text body or
 * the tag, age, region and salary views. createBinding inflates a row and wires its click to the
 * optional onClick callback. bind fills the binding and picks the layout by status, and the
 * private helpers map flowStatus to a colour resource, a label and a text body. flowStatus is
 * compared with the toString() of FlowMessage.FlowStatus constants, so any other value falls to
 * each helper's default branch.
 */
package app.incubator.ui.job.message

import android.content.Context
import android.databinding.DataBindingComponent
import android.databinding.DataBindingUtil
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.incubator.domain.job.model.FlowMessage
import app.incubator.domain.job.model.FlowMessageItem
import app.incubator.ui.job.R
import app.incubator.ui.job.common.DataBoundListAdapter
import app.incubator.ui.job.databinding.JobMessageListContentBinding

class MessageListAdapter(val context: Context,
                         val dataBindingComponent: DataBindingComponent,
                         val onClick: ((message: FlowMessageItem) -> Unit)?) : DataBoundListAdapter<FlowMessageItem, JobMessageListContentBinding>() {

    override fun createBinding(parent: ViewGroup): JobMessageListContentBinding {
        val binding = DataBindingUtil.inflate<JobMessageListContentBinding>(
                LayoutInflater.from(parent.context),
                R.layout.job_message_list_content,
                parent,
                false,
                dataBindingComponent
        )
        // The listener is set once per inflated row and reads binding.message at click time, so it
        // reports whichever item was last bound to that row. Nothing is sent while message is null
        // or when onClick is null.
        binding.root.setOnClickListener {
            binding.message?.let { onClick?.invoke(it) }
        }
        return binding
    }

    override fun bind(binding: JobMessageListContentBinding, item: FlowMessageItem, position: Int) {
        binding.message = item
        binding.flowStatusDesc = formatFlowStatus(item)
        // buildStatusColor returns a colour resource id, so ContextCompat resolves it to a colour
        // int before it is applied to the text.
        binding.tvFlowStatus.setTextColor(ContextCompat.getColor(context, buildStatusColor(item)))

        // The text body shows only for the waitentry (待入职) and enroll (已报名) statuses, which hides the
        // tag, age, region and salary views. For every other status, the text view is hidden instead.
        if (item.flowStatus == FlowMessage.FlowStatus.waitentry.toString() || item.flowStatus == FlowMessage.FlowStatus.enroll.toString()) {
            // For enroll this is a fixed string; for waitentry it is the list of entry details.
            binding.messageText = formatFlowContent(item)
            binding.tvMessageText.visibility = View.VISIBLE
            binding.messageTags.visibility = View.GONE
            binding.messageAgeRange.visibility = View.GONE
            binding.messageLocationRegion.visibility = View.GONE
            binding.messageSalary.visibility = View.GONE
        } else {
            binding.messageTags.visibility = View.VISIBLE
            binding.messageAgeRange.visibility = View.VISIBLE
            binding.messageLocationRegion.visibility = View.VISIBLE
            binding.messageSalary.visibility = View.VISIBLE
            binding.tvMessageText.visibility = View.GONE
        }
    }

    /**
     * A null item and any unrecognised status both get the enroll colour. leave maps to
     * job_bg_transparent, so the leave label text is drawn in that colour.
     */
    @ColorRes
    private fun buildStatusColor(flow: FlowMessageItem?): Int {
        if (flow == null)
            return R.color.job_message_flow_status_enroll

        return when {
            flow.flowStatus == FlowMessage.FlowStatus.enroll.toString() -> R.color.job_message_flow_status_enroll
            flow.flowStatus == FlowMessage.FlowStatus.notpass.toString() -> R.color.job_message_flow_status_not_pass
            flow.flowStatus == FlowMessage.FlowStatus.waitentry.toString() -> R.color.job_message_flow_status_wait_entry
            flow.flowStatus == FlowMessage.FlowStatus.hasentry.toString() -> R.color.job_message_flow_status_has_entry
            flow.flowStatus == FlowMessage.FlowStatus.leave.toString() -> R.color.job_bg_transparent
            else -> R.color.job_message_flow_status_enroll
        }
    }

    /**
     * Returns null for a null item and an empty label for any status outside the five compared
     * constants.
     */
    private fun formatFlowStatus(flow: FlowMessageItem?): String? {
        if (flow == null)
            return null
        return when {
            flow.flowStatus == FlowMessage.FlowStatus.enroll.toString() -> context.getString(R.string.job_message_flow_status_enroll)
            flow.flowStatus == FlowMessage.FlowStatus.notpass.toString() -> context.getString(R.string.job_message_flow_status_not_pass)
            flow.flowStatus == FlowMessage.FlowStatus.waitentry.toString() -> context.getString(R.string.job_message_flow_status_wait_entry)
            flow.flowStatus == FlowMessage.FlowStatus.hasentry.toString() -> context.getString(R.string.job_message_flow_status_has_entry)
            flow.flowStatus == FlowMessage.FlowStatus.leave.toString() -> context.getString(R.string.job_message_flow_status_leave_entry)
            else -> ""
        }
    }

    /**
     * An enroll item returns the fixed enroll text before any field is read. For other statuses
     * only null fields are skipped, so an empty entryDate still yields a formatted line with an
     * empty value, unlike the TextUtils.isEmpty checks in MessageFlowAdapter.
     */
    private fun formatFlowContent(flow: FlowMessageItem?): String? {
        if (flow == null)
            return null

        val contents = ArrayList<String>()
        if (flow.flowStatus == FlowMessage.FlowStatus.enroll.toString()) {
            return context.getString(R.string.job_message_flow_text_enroll)
        }
        flow.entryDate?.let {
            context.getString(R.string.job_message_detail_entry_date_fmt, it).apply { contents.add(this) }
        }
        flow.entryJobPlace?.let {
            context.getString(R.string.job_message_detail_entry_place, it).apply { contents.add(this) }
        }
        flow.contactPerson?.let {
            context.getString(R.string.job_message_detail_contact_person, it).apply { contents.add(this) }
        }
        flow.contactMobile?.let {
            context.getString(R.string.job_message_detail_contact_mobile, it).apply { contents.add(this) }
        }
        return contents.joinToString(separator = "\n")
    }

    /**
     * Rows match by id. Because of the safe calls, two null items, or two items with null ids,
     * also count as the same item, since null == null.
     */
    override fun areItemsTheSame(oldItem: FlowMessageItem?, newItem: FlowMessageItem?): Boolean = oldItem?.id == newItem?.id

    /**
     * Whether a matched row's content changed is decided by equality of the whole item.
     */
    override fun areContentsTheSame(oldItem: FlowMessageItem?, newItem: FlowMessageItem?): Boolean = oldItem == newItem
}
