package app.incubator.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.app.AppTestBase;
import app.incubator.app.crash.CrashActivity;
import app.incubator.app.ui.MainActivity;
import app.incubator.ui.user.login.LoginActivity;
import app.incubator.ui.user.login.LoginForShenmaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the user-area job tests share: the app from its start to the user tab, logging in on
 * LoginActivity, the verify code that the stand-in server prints, and the shown snackbar.
 */
public abstract class UserJobs extends AppTestBase {

    /**
     * ButterKnife's click guard is one static flag that a posted runnable sets again; a test that
     * ends before the looper runs it leaves every later click ignored.
     */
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

    /** Taps the view as a user does, not sooner than the app's double-click guard allows. */
    protected static void tap(View view) {
        settle(600);
        view.performClick();
        settle(100);
    }

    /** Types the text into the field, which takes the focus as it does under a finger. */
    protected static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** The error that the text input layout shows, or null. */
    protected static String error(Activity activity, int layoutId) {
        CharSequence error = ((android.support.design.widget.TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** Types the phone and password on a login screen and taps the login button. */
    protected static void typeLogin(Activity login, String mobile, String password) {
        type(login, R.id.edUserName, mobile);
        type(login, R.id.edPassword, password);
        tap(login.findViewById(R.id.btn_login_submit));
    }

    /** Logs in on LoginActivity and waits for it to close. */
    protected static void login(String mobile, String password) {
        Activity login = start(LoginActivity.actionLaunch(RuntimeEnvironment.getApplication(), 0));
        typeLogin(login, mobile, password);
        await(login::isFinishing);
    }

    /** Logs in on LoginForShenmaActivity and waits for it to close and open the main screen. */
    protected static void merchantLogin(String mobile, String password) {
        Activity login = start(LoginForShenmaActivity.actionLaunch(RuntimeEnvironment.getApplication()));
        typeLogin(login, mobile, password);
        await(login::isFinishing);
        settle(500);
        while (nextIntent() != null) {
            // the message home and job home that it opens
        }
    }

    /** The intent of the activity that the app started last, without opening it. */
    protected static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    /** The text of the latest toast (CustomToast shows it in its own view). */
    protected static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_title)).getText().toString();
    }

    /** The text of the snackbar shown on the activity, or null. */
    protected static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    protected static String shown(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    /** Opens the activity that the app started last; a crash screen fails the test with its trace. */
    public static Activity next() {
        Activity next = AppTestBase.next();
        if (next instanceof CrashActivity) {
            throw new AssertionError(((TextView) next.findViewById(app.incubator.app.R.id.content)).getText());
        }
        return next;
    }
}
