package app.incubator.ext.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.incubator.app.AppTestBase;
import app.incubator.app.R;
import app.incubator.stub.push.PushServer;
import app.incubator.ui.boot.setting.SettingActivity;
import app.incubator.ui.user.login.LoginActivity;

import com.evbenex.sdk.EvbenexSdk;
import com.evbenex.sdk.EvbenexSdkWizard;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app with the stand-in push server of stubs/push-server, started once (the SDK's addresses
 * point at it through its system properties), and a login through LoginActivity.
 */
public abstract class PushTestBase extends AppTestBase {

    protected static final long APP_ID = 1001;

    protected static PushServer PUSH;

    /** Runs before the first test's app is made, so that the app starts with the push server's addresses. */
    @BeforeClass
    public static void startPushServer() throws Exception {
        if (PUSH == null) {
            PUSH = PushServer.start(0, 0);
            System.setProperty("evbenex.httpBaseUrl", PUSH.httpBaseUrl());
            System.setProperty("evbenex.pushAddr", PUSH.pushAddress());
        }
    }

    /** Logs in on LoginActivity as the app's user does, and waits for the screen to close. */
    protected static void login(String mobile, String password) {
        Activity login = start(LoginActivity.actionLaunch(RuntimeEnvironment.getApplication(), 0));
        ((EditText) login.findViewById(R.id.edUserName)).setText(mobile);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        login.findViewById(R.id.btn_login_submit).performClick();
        await(login::isFinishing);
    }

    /** Logs out on SettingActivity, confirming its dialog. */
    protected static void logout() {
        Activity settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.btn_user_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
    }

    protected static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(1);
    }

    /** Whether the SDK holds a signed-in user (its own state lives as long as the JVM). */
    protected static boolean sdkSignedIn() throws Exception {
        Field user = EvbenexSdkWizard.class.getDeclaredField("user");
        user.setAccessible(true);
        return user.get(EvbenexSdkWizard.INSTANCE) != null;
    }

    /** The SDK outlives each test's app (and other tests may sign it in): sign it out around each test. */
    @Before
    @After
    public void signOutOfPush() throws Exception {
        EvbenexSdk.INSTANCE.logout();
        await(() -> !sdkSignedIn());
    }
}
