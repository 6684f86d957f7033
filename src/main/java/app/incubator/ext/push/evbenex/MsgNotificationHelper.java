package app.incubator.ext.push.evbenex;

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
  private final AppNavigator appNavigator;
  private final MsgRepository msgRepository;
  private final Context context;

  private static final int REQUEST_CODE = 0;
  private static final int NOTIFICATION_ID = 1;

  private final Handler handler = new Handler(Looper.getMainLooper());

  public MsgNotificationHelper(
      Application context,
      AppNavigator appNavigator,
      MsgRepository msgRepository) {
    this.context = context;
    this.appNavigator = appNavigator;
    this.msgRepository = msgRepository;
  }

  /**
   * Counters are bumped on the calling thread; only posting the notification moves to the main
   * thread. A null eventType bumps nothing and shows nothing. An empty eventMessage still bumps
   * the counter but shows nothing.
   */
  public void notify(int userId, MsgPayload msgPayload) {
    if (msgPayload == null) {
      return;
    }
    CharSequence title = context.getString(R.string.push_notification_title);

    CharSequence contentText = null;

    Intent intent = null;

    if (msgPayload.eventType != null) {
      contentText = msgPayload.eventMessage;
      switch (msgPayload.eventType) {
        case "waitentry": {
          intent = appNavigator.launchMessageHome(context);
          msgRepository.incNewJobMsgCount(userId);
          break;
        }
        case "newreward": {
          intent = appNavigator.launchUserHome(context);
          msgRepository.incNewRewardMsgCount(userId);
          break;
        }
        // Unknown event types count as job messages and open the message home.
        default: {
          msgRepository.incNewJobMsgCount(userId);
          break;
        }
      }
    }

    if (TextUtils.isEmpty(contentText)) {
      return;
    }

    // Reached for unknown types; "waitentry" and "newreward" already set their target.
    if (intent == null) {
      intent = appNavigator.launchMessageHome(context);
    }

    CharSequence finalContentText = contentText;
    Intent finalIntent = intent;
    handler.post(() -> notify(title, finalContentText, finalIntent));
  }

  /**
   * Every notification uses NOTIFICATION_ID, so a new one replaces the previous rather than
   * stacking.
   */
  public void notify(CharSequence title, CharSequence contentText, Intent intent) {
    // With FLAG_UPDATE_CURRENT and a fixed request code, an existing matching PendingIntent has
    // its extras replaced by this intent's.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.notification_small_icon)
        .setContentTitle(title)
        .setContentText(contentText)
        .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true);

    NotificationManager manager = (NotificationManager)
        context.getSystemService(Context.NOTIFICATION_SERVICE);

    if (manager != null) {
      manager.notify(NOTIFICATION_ID, builder.build());
    }
  }

  /**
   * Cancels only NOTIFICATION_ID, which is the only ID this helper posts under.
   */
  public void cancelAllNotify() {
    NotificationManager manager = (NotificationManager)
        context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      manager.cancel(NOTIFICATION_ID);
    }
  }
}
