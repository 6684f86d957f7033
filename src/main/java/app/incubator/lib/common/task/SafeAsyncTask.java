package app.incubator.lib.common.task;

import android.os.AsyncTask;

import timber.log.Timber;

/**
 * An AsyncTask whose background work may throw: the exception is handed to onException on the
 * main thread instead of crashing the worker. Each run ends in exactly one of onSuccess,
 * onException or onCancel.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private Exception exception;

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return doTask(params);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doTask(Params... params) throws Exception;

    @Override
    protected final void onPostExecute(Result result) {
        if (exception != null) {
            onException(exception);
        } else {
            onSuccess(result);
        }
    }

    @Override
    protected final void onCancelled() {
        onCancel();
    }

    protected void onCancel() {
    }

    protected void onException(Exception e) {
        Timber.w(e, "Task failed");
    }

    protected void onSuccess(Result result) {
    }
}
