/*
 * Fills a city dropdown by setting each row's text to the city name, using a row layout whose root
 * view is a TextView.
 */
package app.incubator.ui.job.search

import android.content.Context
import android.view.View
import android.widget.TextView

import app.incubator.domain.job.model.CityItem
import app.incubator.lib.common.widget.compat.ArrayAdapter
import app.incubator.ui.job.R

class CityListAdapter(context: Context)
    : ArrayAdapter<CityItem>(context, R.layout.job_city_dropdown_item) {

    override fun onBindView(item: CityItem?, position: Int, view: View?, created: Boolean) {
        val cityName = view!! as TextView
        cityName.text = item?.name
    }
}
