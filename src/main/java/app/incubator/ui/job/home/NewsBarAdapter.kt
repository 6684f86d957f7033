/*
 * Shows news items as text rows and passes a tapped row's item to an optional listener. The click
 * handler is attached once, when a row view is created. Each bind writes the row's position into
 * the view's tag, so a reused view reports the item it was last bound to.
 */
package app.incubator.ui.job.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.incubator.domain.job.model.NewsItem
import app.incubator.lib.common.widget.compat.ArrayAdapter
import app.incubator.ui.job.R

class NewsBarAdapter(context: Context, listener: Listener?) : ArrayAdapter<NewsItem>(context, R.layout.job_news_bar_item) {
    val listener = listener

    override fun onCreateView(inflater: LayoutInflater?, position: Int, container: ViewGroup?): View {
        val view = super.onCreateView(inflater, position, container)
        view.setOnClickListener {
            // The bound position is kept in the view's tag
            val pos = view.tag as Int
            // If getItem returns null for the stored position, no callback fires.
            getItem(pos)?.also {
                listener?.onNewsClick(it)
            }
        }
        return view
    }

    override fun onBindView(item: NewsItem?, position: Int, view: View?, created: Boolean) {
        val viewNews = view!! as TextView
        // This must be set on every bind, because the click handler reads it to find the item.
        viewNews.tag = position
        viewNews.text = item?.message
    }

    interface Listener {
        fun onNewsClick(news: NewsItem)
    }
}
