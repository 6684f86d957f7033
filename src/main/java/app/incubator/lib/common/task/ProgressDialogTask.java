/*
 * A SafeAsyncTask that owns at most one progress dialog fragment, shown under the given tag
 * through the given FragmentManager. Subclasses call showIndeterminate to display it. The dialog
 * is dismissed when the task ends by success, exception or cancellation.
 */
package app.incubator.lib.common.task;

import android.support.v4.app.FragmentManager;

import app.incubator.lib.common.app.ProgressDialogFragment;

import timber.log.Timber;

public abstract class ProgressDialogTask<Params, Progress, Result> extends SafeAsyncTask<Params, Progress, Result> {
    protected final FragmentManager fragmentManager;
    protected final String tag;
    /**
     * This is null while no dialog is showing, or after showing a dialog failed.
     */
    protected ProgressDialogFragment progress;

    public ProgressDialogTask(FragmentManager fm, String tag) {
        this.fragmentManager = fm;
        this.tag = tag;
    }

    /**
     * The dismiss call is made only while the fragment is still attached to a manager.
     * dismissAllowingStateLoss lets that dismissal happen even after state has been saved. The
     * field is cleared in every case.
     */
    protected void dismissProgress() {
        if (progress != null) {
            if (progress.getFragmentManager() != null) {
                progress.dismissAllowingStateLoss();
            }
        }
        progress = null;
    }

    protected void showIndeterminate(CharSequence message) {
        // Any earlier dialog is removed first, so the task never holds two dialogs at once.
        dismissProgress();
        progress = ProgressDialogFragment.newInstance(message);
        try {
            progress.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            Timber.d(e, "Cannot show progress dialog fragment");
            progress = null;
        }
    }

    protected void showIndeterminate(int resId) {
        // This overload matches the CharSequence version but takes its text from a string
        // resource.
        dismissProgress();
        progress = ProgressDialogFragment.newInstance(resId);
        try {
            progress.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            Timber.d(e, "Cannot show progress dialog fragment");
            progress = null;
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        dismissProgress();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        dismissProgress();
    }

    @Override
    protected void onSuccess(Result result) {
        super.onSuccess(result);
        dismissProgress();
    }
}
