/*
 * Keeps the JPush alias in step with the signed-in account and relays incoming pushes to
 * MsgNotificationHelper. Account changes arrive through onAccountChanged, which queues one
 * MSG_CHANGE_ALIAS message on the main looper; handleMessage then sets or deletes the alias after
 * a delay that depends on the fire type. JPushReceiver feeds notifications and custom messages
 * into the on* callbacks, which parse the JSON extra into a MsgPayload. They keep a list of up to
 * five recent notification ids and post a local notification. currentAuthUserId, updated on
 * account changes, selects whose message counters the helper increments.
 */
package app.incubator.ext.push.jpush;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.lib.common.data.api.AccountId;
import app.incubator.lib.common.util.AppContext;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.boot.AppNavigator;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class JPushController extends Handler implements AppLifecycleCallback, AccountObserver {
    /**
     * Read once in the constructor, so it must be set before the controller is built to affect SDK
     * logging.
     */
    public static boolean DEBUG_MODE;

    /**
     * Day numbers 0 to 6, so pushes are allowed on every day of the week.
     */
    private static final Set<Integer> PUSH_DAYS = new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
    private static final int MSG_CHANGE_ALIAS = 1;
    /**
     * One second; account loads wait twice this (2000 ms) before the alias changes.
     */
    private static final long MSG_PENDING_MILLIS = TimeUnit.SECONDS.toMillis(1);
    /**
     * Caps both the SDK's count of shown notifications and the local list of cached notification
     * ids.
     */
    private static final int MAX_NOTIFICATIONS = 5;

    private final Application app;
    private final boolean inMainProcess;
    private final String aliasPrefix;
    private final MsgNotificationHelper msgNotificationHelper;

    /**
     * Stays false until the first alias message is handled; until then getAccountIdInAlias derives
     * its value from pendingAlias.
     */
    private boolean aliasInitialed;
    private String pendingAlias;
    private String accountIdInAlias;

    private final Gson gson = new Gson();
    private final AtomicInteger aliasCounter = new AtomicInteger();
    /**
     * Newest entry sits at index 0, each pairing a JPush notification id with its parsed payload.
     */
    private final List<Pair<Integer, MsgPayload>> notifications = new ArrayList<>(MAX_NOTIFICATIONS); // guarded by self
    /**
     * -1 until the first account change, 0 when no valid account is signed in, otherwise the
     * account id.
     */
    private int currentAuthUserId = -1;

    public JPushController(Application context, AppNavigator appNavigator, MsgRepository msgRepository) {
        super(Looper.getMainLooper());

        this.app = context;
        this.inMainProcess = AppContext.isMainProcess(context);
        this.aliasPrefix = context.getString(R.string.jpush__config_alias_prefix);
        this.msgNotificationHelper = new MsgNotificationHelper(context, appNavigator, msgRepository);

        // Enable logging in debug mode
        JPushInterface.setDebugMode(DEBUG_MODE);
        // Init runs after debug mode is set so that the setting applies to SDK startup.
        JPushInterface.init(app);

        JPushInterface.setLatestNotificationNumber(app, MAX_NOTIFICATIONS);
        // Hours 0 through 23 on every day in PUSH_DAYS, so the allowed push window covers the
        // whole week.
        JPushInterface.setPushTime(app, PUSH_DAYS, 0, 23);
    }

    public void startPushIfNeeded() {
    }

    @Override
    public void initialize(Application context, boolean foreground) {
        // Activity lifecycle callbacks exist only from API 14, so older devices get no
        // JPushTracker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            context.registerActivityLifecycleCallbacks(new JPushTracker(this));
        }
    }

    @Override
    public void shutdown(Application context, boolean foreground) { }

    @Override
    public void onAccountChanged(@Nullable AccountId account, @Nullable String authToken, @NonNull FireType fireType) {
        Timber.i("onAccountChanged - accountId: %s, type: %s", account, fireType);
        // A null or invalid account maps to user id 0 here and to an empty alias below.
        if (account == null || !account.isValid()) {
            if (currentAuthUserId != 0) {
                currentAuthUserId = 0;
            }
        } else if (currentAuthUserId != account.getId()) {
            currentAuthUserId = account.getId();
        }

        // The sequence goes to JPush with the alias request and identifies that operation in the
        // result the SDK sends back.
        int sequence = aliasCounter.incrementAndGet();
        pendingAlias = accountIdToAlias(account);
        long delay = 0;

        // Dropping any queued alias change means that only the latest account state is applied.
        // For example, a load followed by a logout within two seconds sets the logout's alias and
        // never the load's.
        removeMessages(MSG_CHANGE_ALIAS);
        switch (fireType) {
            case ACCOUNT_RESET:
                delay = 0;
                break;
            case ACCOUNT_LOAD:
                delay = MSG_PENDING_MILLIS * 2;
                break;
            case ACCOUNT_LOGOUT:
                delay = MSG_PENDING_MILLIS;
                // On logout the cached and shown notifications are cleared at once, while the
                // alias is only removed one second later.
                clearNotifications();
                break;
            default:
                delay = MSG_PENDING_MILLIS;
                break;
        }

        changeAliasDelayed(pendingAlias, sequence, delay);
    }

    /**
     * The account id is recorded even when the alias fails the pattern check, in which case no
     * JPush call is made.
     */
    private void doChangeAlias(String alias, int sequence) {
        if (alias != null) {
            Timber.i("handle change alias to: %s", alias);
            aliasInitialed = true;
            accountIdInAlias = aliasToAccountId(alias);

            // An empty alias comes from accountIdToAlias when there is no valid account, and it
            // removes the device's alias.
            if (TextUtils.isEmpty(alias)) {
                // Delete alias
                JPushInterface.deleteAlias(app, sequence);
            } else if (isValidTagAndAlias(alias)) {
                JPushInterface.setAlias(app, sequence, alias);
            }
        }
    }

    /**
     * Called by JPushReceiver on every broadcast. Before any alias message has been handled it
     * works from pendingAlias, which is null until the first account change, and then it returns
     * null.
     */
    String getAccountIdInAlias() {
        if (aliasInitialed) {
            return accountIdInAlias;
        } else {
            return aliasToAccountId(pendingAlias);
        }
    }

    /**
     * Each cached id is removed and cleared individually; then every JPush notification is
     * cleared, and the helper cancels its own notification.
     */
    public void clearNotifications() {
        synchronized (notifications) {
            for (Iterator<Pair<Integer, MsgPayload>> iter = notifications.iterator();
                 iter.hasNext(); ) {
                final Pair<Integer, MsgPayload> n = iter.next();
                final int id = n.first;
                final MsgPayload payload = n.second;
                iter.remove();

                JPushInterface.clearNotificationById(app, id);
            }
        }

        JPushInterface.clearAllNotifications(app);

        msgNotificationHelper.cancelAllNotify();
    }

    /**
     * Only id and extra are used; title and alert do not affect the result. A missing or malformed
     * extra returns before caching, so no notification is posted.
     */
    public void onNotificationReceived(int id, String title, String alert, String extra) {
        MsgPayload payload = parsePayload(extra);
        if (payload == null) {
            return;
        }

        // cache latest notifications
        synchronized (notifications) {
            // When the list is full, the oldest entry (last index) is dropped and cleared from the
            // tray. With ids 5,4,3,2,1 cached, id 6 evicts id 1, leaving 6,5,4,3,2.
            if (notifications.size() >= MAX_NOTIFICATIONS) {
                Pair<Integer, MsgPayload> keep = notifications.remove(notifications.size() - 1);
                JPushInterface.clearNotificationById(app, keep.first);
            }
            notifications.add(0, Pair.create(id, payload));
        }

        if (!msgNotificationHelper.notify(currentAuthUserId, payload)) {
            Timber.w("Unhandled notification received");
        }
    }

    /**
     * The cache entry is removed even if the extra later fails to parse. The payload is then shown
     * again through the helper.
     */
    public void onNotificationOpened(int id, String title, String alert, String extra) {
        // remove cached notification
        synchronized (notifications) {
            for (Iterator<Pair<Integer, MsgPayload>> iter = notifications.iterator();
                 iter.hasNext(); ) {
                if (iter.next().first == id) {
                    iter.remove();
                }
            }
        }

        MsgPayload payload = parsePayload(extra);
        if (payload == null) {
            return;
        }

        if (!msgNotificationHelper.notify(currentAuthUserId, payload)) {
            Timber.w("Unhandled notification opened");
        }
    }

    /**
     * This parses the message body rather than extra. A null payload makes the helper return
     * false, which leads to the warning.
     */
    public void onMessageReceived(String msgId, String title, String message, String extra) {
        MsgPayload payload = parsePayload(message);

        if (!msgNotificationHelper.notify(currentAuthUserId, payload)) {
            Timber.w("Unhandled message received");
        }
    }

    /**
     * Returns null for a null or empty string. It also returns null when Gson throws, for example
     * JsonSyntaxException on malformed JSON, so callers need only a null check.
     */
    private MsgPayload parsePayload(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            return gson.fromJson(extra, MsgPayload.class);
        } catch (RuntimeException e) {
            Timber.w(e, "Fail to parse notification extra content");
            return null;
        }
    }

    private static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    private static void configBasicNotificationStyle(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.jpush__config_notice_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_ALL;

        // Registered under builder id 1, so a push that names builder 1 uses this small icon,
        // auto-cancels, and gets all the default sound, vibration and light.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    private static void configCustomNotificationStyle(Context context) {
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
                R.layout.jpush__customer_notitfication_layout,
                R.id.jpush_icon, R.id.jpush_title, R.id.jpush_text);
        builder.layoutIconDrawable = R.drawable.jpush__config_notice_icon;
        builder.developerArg0 = "developerArg2";

        // Registered under builder id 2, with the given layout and the ids of its icon, title and
        // text views.
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    /**
     * Builds the prefix plus the numeric id; for a prefix P and account 42 this gives P42. Any
     * null or invalid account gives an empty string, never null.
     */
    private String accountIdToAlias(AccountId accountId) {
        return accountId != null && accountId.isValid()
                ? aliasPrefix + String.valueOf(accountId.getId())
                : "";
    }

    /**
     * Reverses accountIdToAlias: with prefix P, "P42" gives "42". An empty alias, or one without
     * the prefix, gives null.
     */
    private String aliasToAccountId(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return null;
        }

        if (alias.startsWith(aliasPrefix)) {
            return alias.substring(aliasPrefix.length());
        } else {
            return null;
        }
    }

    private void changeAliasDelayed(String alias, int sequence, long millis) {
        // The sequence is carried in arg1 and the alias in obj, and handleMessage unpacks them in
        // that order.
        sendMessageDelayed(obtainMessage(MSG_CHANGE_ALIAS, sequence, 0, alias), millis);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages other than MSG_CHANGE_ALIAS are ignored.
        switch (msg.what) {
            case MSG_CHANGE_ALIAS:
                doChangeAlias((String) (msg.obj), msg.arg1);
                break;
            default:
        }
    }

}
