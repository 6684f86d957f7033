/*
 * Turns a parsed MsgPayload into a single local status-bar notification and bumps the matching
 * unread counter in MsgRepository. The payload-based notify chooses the target screen and counter
 * from the event type and then posts the three-argument notify to the main looper. That method
 * builds and shows the notification under one fixed id, and cancelAllNotify removes it.
 */
package app.incubator.ext.push.jpush;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.skeleton.boot.AppNavigator;

public class MsgNotificationHelper {

    private final Context context;
    private final AppNavigator appNavigator;
    private final MsgRepository msgRepository;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every notification uses this id, so each new one replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * With one request code and FLAG_UPDATE_CURRENT, the single PendingIntent is updated to the
     * latest target intent.
     */
    private static final int REQUEST_CODE = 0;

    public MsgNotificationHelper(Application context, AppNavigator appNavigator, MsgRepository msgRepository) {
        this.context = context;
        this.appNavigator = appNavigator;
        this.msgRepository = msgRepository;
    }

    /**
     * Returns true only when a non-empty message was queued for display. Counters are incremented
     * before that check, so a payload with a type but an empty message still bumps a count and
     * returns false.
     */
    public boolean notify(int userId, MsgPayload payload) {
        if (payload == null) {
            return false;
        }

        CharSequence title = context.getString(R.string.push_notification_title);
        CharSequence message = null;
        Intent intent = null;

        // A payload without eventType leaves message null and changes no counter, so the method
        // returns false.
        if (payload.eventType != null) {
            message = payload.eventMessage;
            switch (payload.eventType) {
                case "newreward":
                    intent = appNavigator.launchUserHome(context);
                    msgRepository.incNewRewardMsgCount(userId);
                    break;
                case "waitentry":
                case "gaingiftbag":
                    intent = appNavigator.launchMessageHome(context);
                    msgRepository.incNewJobMsgCount(userId);
                    break;
                // Hot messages set no intent, so they open the message home through the fallback
                // below; for example, "hotmessage" with text "Hi" adds one hot count and targets
                // message home.
                case "hotmessage":
                    msgRepository.incNewHotMsgCount(userId);
                    break;
                // Any unknown event type is counted as a job message.
                default:
                    msgRepository.incNewJobMsgCount(userId);
                    break;
            }
        }

        if (TextUtils.isEmpty(message)) {
            return false;
        }

        if (intent == null) {
            intent = appNavigator.launchMessageHome(context);
        }

        final CharSequence text = message;
        final Intent target = intent;
        // Posting to the main handler lets callers on any thread reach the notification code, and
        // the result is returned before the notification is shown.
        handler.post(() -> notify(title, text, target));
        return true;
    }

    public void notify(CharSequence title, CharSequence text, Intent intent) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case nothing is shown.
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    public void cancelAllNotify() {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // This cancels only the fixed id; notifications posted by the JPush SDK itself are
            // cleared by the controller.
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
