/*
 * Shows CityItem rows through data binding and passes a tapped city to the optional callback. The
 * list differ matches rows by id and redraws them when the name changes.
 */
package app.incubator.ui.job.city

import android.databinding.DataBindingUtil
import android.support.v4.util.ObjectsCompat
import android.view.LayoutInflater
import android.view.ViewGroup

import app.incubator.domain.job.model.CityItem
import app.incubator.ui.job.R
import app.incubator.ui.job.common.DataBoundListAdapter
import app.incubator.ui.job.databinding.JobCityItemBinding

class CityListAdapter(
    val callback: ((CityItem) -> Unit)?
) : DataBoundListAdapter<CityItem, JobCityItemBinding>() {

    override fun createBinding(parent: ViewGroup): JobCityItemBinding =
        DataBindingUtil.inflate<JobCityItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.job_city_item,
            parent,
            false
        ).also { binding ->
            binding.root.setOnClickListener {
                // Reads the city bound to this row at click time, so a recycled row reports its
                // current item. A click does nothing while the row is unbound or the callback is
                // null.
                binding.city?.let { callback?.invoke(it) }
            }
        }

    override fun bind(binding: JobCityItemBinding, item: CityItem, position: Int) {
        binding.city = item
    }

    override fun areItemsTheSame(oldItem: CityItem?, newItem: CityItem?): Boolean =
        ObjectsCompat.equals(oldItem?.id, newItem?.id)

    /**
     * Only the name is compared, so a change in any other field does not rebind the row.
     */
    override fun areContentsTheSame(oldItem: CityItem?, newItem: CityItem?): Boolean =
        ObjectsCompat.equals(oldItem?.name, newItem?.name)

}
