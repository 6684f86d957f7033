/*
 * Shows and hides a full-screen dialog that follows an observed Boolean. The same object is the
 * LiveData observer and the click listener for the dialog's buttons. A true value builds or reuses
 * the dialog and shows it. False, null or a button click dismisses it and drops the reference, so
 * the next true value builds a fresh dialog.
 */
package app.incubator.ui.job.poster

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.incubator.ui.job.R

class UserShareActivePosterDialogController(val activity: Activity, val lifecycleOwner: LifecycleOwner)
    : Observer<Boolean>, View.OnClickListener {

    /**
     * Non-null only between show() and the next hide().
     */
    private var dialog: Dialog? = null

    /**
     * A null value counts as false, so clearing the flag closes the dialog.
     */
    override fun onChanged(t: Boolean?) {
        if (t != null && t) {
            show()
        } else {
            hide()
        }
    }

    override fun onClick(v: View) {
        hide()
    }

    fun hide() {
        dialog?.apply { dismiss() }
        dialog = null
    }

    fun show() {
        // If a dialog is still held, it is shown again with its content re-inflated and replaced,
        // so repeated true values never stack a second dialog.
        dialog = (dialog ?: AlertDialog.Builder(activity, R.style.Widget_Job_Dialog).create()).apply {
            // Showing first lets the AlertDialog build its own layout, which the setContentView
            // call below then replaces.
            show()
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.job_dialog_gift, null)
            // Both buttons route to onClick, so either one only closes the dialog.
            dialogView.findViewById<View>(R.id.iv_close_dialog)!!.setOnClickListener(this@UserShareActivePosterDialogController)
            dialogView.findViewById<View>(R.id.btn_find_job)!!.setOnClickListener(this@UserShareActivePosterDialogController)
            setContentView(dialogView)
            // These attributes belong to the activity's window, not the dialog's; the dialog's own
            // window is sized by the setLayout call below.
            val dialogLayoutParam = activity.window.attributes
            dialogLayoutParam.gravity = Gravity.BOTTOM
            dialogLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT
            activity.window.decorView.setPadding(
                    0, 0, 0, 0
            )
            activity.window.attributes = dialogLayoutParam
            // Stretches the dialog window to fill the screen in both directions.
            window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }


    }
}
