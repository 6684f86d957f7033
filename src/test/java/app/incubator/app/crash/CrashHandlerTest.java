/*
 * Checks the app's crash handling end to end. An exception handed to the main thread's handler
 * must open CrashActivity showing the stack trace as text, and must also be passed on, exactly
 * once, to the handler that CrashHandler keeps as its predecessor.
 */
package app.incubator.app.crash;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.incubator.app.AppTestBase;
import app.incubator.app.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashHandlerTest extends AppTestBase {

    @Test
    public void uncaughtExceptionOnMainThreadShowsCrashScreenAndReachesPreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);
        // The handler that was there before the app's, here one that notes what it gets.
        List<Throwable> previous = new ArrayList<>();
        // Reflection overwrites the private exceptionHandler field, so the predecessor becomes a
        // recorder instead of whatever the process had.
        Field field = CrashHandler.class.getDeclaredField("exceptionHandler");
        field.setAccessible(true);
        field.set(installed, (Thread.UncaughtExceptionHandler) (t, e) -> previous.add(e));

        Thread main = Looper.getMainLooper().getThread();
        IllegalStateException crash = new IllegalStateException("boom");
        // Calling the handler directly delivers the exception as if it were uncaught, while the
        // test thread keeps running.
        main.getUncaughtExceptionHandler().uncaughtException(main, crash);

        Activity screen = next();
        assertTrue(screen instanceof CrashActivity);
        String shown = ((TextView) screen.findViewById(R.id.content)).getText().toString();
        assertTrue(shown.startsWith("java.lang.IllegalStateException: boom"));
        // The trace names this test because the exception was built here.
        assertTrue(shown.contains("at app.incubator.app.crash.CrashHandlerTest"));
        assertEquals(1, previous.size());
        assertEquals(crash, previous.get(0));
    }
}
