package app.incubator.ui.job.home

import android.view.View

/**
 * A click listener that forwards the click event to a given callback.
 */
internal class ClickListenerWrapper(private val function: (View) -> Unit) : View.OnClickListener {
    /**
     * The clicked view is passed through unchanged to the lambda.
     */
    override fun onClick(view: View) {
        function.invoke(view)
    }
}
