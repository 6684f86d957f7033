/*
 * Runs a Callable as the task body and delivers its result or exception through the SafeAsyncTask
 * callbacks. A null callable is rejected at construction.
 */
package app.incubator.lib.common.task;

import java.util.concurrent.Callable;

public class CallableTask<Progress, Result> extends SafeAsyncTask<Void, Progress, Result> {
    protected final Callable<Result> callable;

    public CallableTask(Callable<Result> callable) {
        if (callable == null) {
            throw new NullPointerException("interactor is null");
        }
        this.callable = callable;
    }

    @Override
    protected Result doTask(Void... params) throws Exception {
        return callable.call();
    }
}
