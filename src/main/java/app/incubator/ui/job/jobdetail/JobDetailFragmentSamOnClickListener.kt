/*
 * Adapts a Kotlin lambda to View.OnClickListener, and the lambda's return value is discarded.
 */
package app.incubator.ui.job.jobdetail

import android.view.View

internal class JobDetailFragmentSamOnClickListener(private val function: (View) -> Any) :
    View.OnClickListener {
    override fun onClick(view : View) {
        function(view)
    }

}
