package app.incubator.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.app.AppTestBase;
import app.incubator.app.ui.MainActivity;
import app.incubator.ui.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user-area job tests share: the app from its start to the user tab, logging in on
 * LoginActivity, the verify code that the stand-in server prints, and the shown snackbar.
 */
public abstract class UserJobs extends AppTestBase {

    /** Starts the app and returns the controller of its main screen, so it can be paused and resumed. */
    protected static ActivityController<MainActivity> openMain() {
        launch();
        settle(1500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle(500);
        return main;
    }

    /** Taps the user tab and returns its fragment. */
    protected static MyselfFragment userTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(app.incubator.app.R.id.navigation))
                .setSelectedItemId(app.incubator.app.R.id.navigation_home);
        settle(300);
        return (MyselfFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MyselfFragment.class.getName());
    }

    /** The user comes back to the screen (the one above it closed). */
    protected static void back(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
        settle(1000);
    }

    /** Types the phone and password on a login screen and taps the login button. */
    protected static void typeLogin(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.edUserName)).setText(mobile);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        login.findViewById(R.id.btn_login_submit).performClick();
    }

    /** Logs in on LoginActivity and waits for it to close. */
    protected static void login(String mobile, String password) {
        Activity login = start(LoginActivity.actionLaunch(RuntimeEnvironment.getApplication(), 0));
        typeLogin(login, mobile, password);
        await(login::isFinishing);
    }

    /** Runs the action (that asks for an SMS code) and returns the code that the stand-in server prints. */
    protected static String verifyCode(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            Pattern code = Pattern.compile("verify code (\\d+)");
            await(() -> code.matcher(printed.toString()).find());
            Matcher m = code.matcher(printed.toString());
            m.find();
            return m.group(1);
        } finally {
            System.setOut(out);
            out.print(printed);
        }
    }

    /** The text of the snackbar shown on the activity, or null. */
    protected static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Lets the app run until the condition holds, for at most 15 s. */
    protected static void await(Callable<Boolean> condition) {
        try {
            for (long end = System.currentTimeMillis() + 15000; !condition.call(); ) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                settle(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String shown(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    protected static AppCompatActivity nextApp() {
        return (AppCompatActivity) next();
    }
}
