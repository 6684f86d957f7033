/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it logs the
 * error, opens CrashActivity with it, waits two seconds, then hands the exception to whichever
 * handler was the default before.
 */
package app.incubator.app.crash;

import android.app.Application;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    final Application application;
    final Thread.UncaughtExceptionHandler exceptionHandler;

    public CrashHandler(Application application) {
        this.application = application;
        // The previous default is read before this handler replaces it, so the chain ends at the
        // old handler rather than looping back here.
        exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Timber.e(e);
        application.startActivity(CrashActivity.launch(application, e));

        // The pause gives CrashActivity time to start before the previous handler runs, which on
        // Android usually ends the process.
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(2));

        if (exceptionHandler != null) {
            exceptionHandler.uncaughtException(t, e);
        }
    }
}
