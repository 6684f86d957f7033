/*
 * Drives MsgStore.onReceive with HyperText packets built from JSON, then checks the notification
 * that results and the per-user counters in MsgPrefs. setUp wires Skeleton to a proxy component
 * and gives MsgStore a MsgNotificationHelper built on the navigator proxy. As a result, each
 * notification's content intent carries the name of the navigator method that made it as its
 * action. MsgStore.INSTANCE, Skeleton and MsgPrefs hold static state, so setUp and tearDown set or
 * null it around every test, directly or by reflection.
 */
package app.incubator.ext.push.evbenex;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.incubator.domain.user.data.prefs.MsgPrefs;
import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.boot.AppNavigator;

import com.evbenex.sdk.push.packet.PayloadHyperText;
import com.evbenex.sdk.push.packet.PayloadPacket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import static com.evbenex.sdk.Internal.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A HyperText push payload, as AppMsgInterceptor hands its body and time to MsgStore, becomes a
 * notification that opens the screen its event type names, and bumps that type's counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgStoreTest {

    /**
     * The user whose counters are checked. setUp copies it into MsgStore.INSTANCE.userId, and the
     * assertions read MsgPrefs for the same id.
     */
    private static final int USER_ID = 42;

    private Application app;

    /** Each screen is an intent of its own action. */
    private final AppNavigator navigator = (AppNavigator) Proxy.newProxyInstance(
            AppNavigator.class.getClassLoader(), new Class<?>[]{AppNavigator.class},
            (proxy, method, args) -> new Intent(method.getName()));

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Nulls the static instance field of MsgPrefs by reflection before this test's code calls
        // getInstance.
        reset(MsgPrefs.class, "instance");
        // Only app() yields a value here. Any other Skeleton.Component method called while a test
        // runs gets null.
        Skeleton.initialize((Skeleton.Component) Proxy.newProxyInstance(
                Skeleton.Component.class.getClassLoader(), new Class<?>[]{Skeleton.Component.class},
                (proxy, method, args) -> method.getName().equals("app") ? app : null));
        MsgStore.INSTANCE.msgNotificationHelper = new MsgNotificationHelper(app, navigator, new MsgRepository());
        MsgStore.INSTANCE.userId = USER_ID;
    }

    @After
    public void tearDown() throws Exception {
        // Only the helper is nulled here. userId stays set until the next setUp overwrites it.
        MsgStore.INSTANCE.msgNotificationHelper = null;
        reset(Skeleton.class, "skeleton");
        reset(MsgPrefs.class, "instance");
    }

    /**
     * Nulls a private static field. Passing null as the target works only because the field is
     * static, and getDeclaredField throws NoSuchFieldException if no field of that name is
     * declared.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private void receive(String body) throws Exception {
        // JSONObject.quote escapes the event JSON's own quotes, so it nests as a string value
        // under m.body of the HyperText packet.
        PayloadHyperText packet = (PayloadHyperText) call(PayloadPacket.Companion, "create",
                "{\"c\":\"HyperText\",\"f\":\"8081001\",\"m\":{\"ctime\":1545000000000,\"uuid\":\"u-1\","
                        + "\"MIMETYPE\":\"text/plain\",\"body\":" + JSONObject.quote(body) + "}}");
        MsgStore.INSTANCE.onReceive(packet.getBody(), packet.getCtime());
        // Runs whatever is queued on the main looper, so anything onReceive posts there has run
        // before the test reads notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification() {
        // Reads notification id 1 from the shadow NotificationManager. It is null when no
        // notification with that id was posted, which the empty-message case relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void waitEntryShowsANotificationThatOpensMessageHome() throws Exception {
        receive("{\"eventType\":\"waitentry\",\"eventMessage\":\"hi\"}");

        Notification n = notification();
        assertEquals(app.getString(R.string.push_notification_title), shadowOf(n).getContentTitle().toString());
        assertEquals("hi", shadowOf(n).getContentText().toString());
        assertEquals("launchMessageHome", shadowOf(n.contentIntent).getSavedIntent().getAction());
        assertEquals(1, MsgPrefs.getInstance().getNewJobMsgCount(USER_ID));
    }

    @Test
    public void newRewardOpensUserHomeAndAnEmptyMessageShowsNothing() throws Exception {
        receive("{\"eventType\":\"newreward\",\"eventMessage\":\"reward\"}");
        assertEquals("launchUserHome", shadowOf(notification().contentIntent).getSavedIntent().getAction());
        assertEquals(1, MsgPrefs.getInstance().getNewRewardMsgCount(USER_ID));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With an empty eventMessage no notification appears, yet the job counter is still
        // asserted at 1 afterwards.
        receive("{\"eventType\":\"waitentry\",\"eventMessage\":\"\"}");
        assertNull(notification());
        assertEquals(1, MsgPrefs.getInstance().getNewJobMsgCount(USER_ID));
    }
}
