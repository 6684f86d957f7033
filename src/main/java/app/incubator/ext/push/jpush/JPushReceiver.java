/*
 * Receives JPush broadcast intents and branches on the action string. Registration,
 * notification-button clicks, rich-push callbacks and connection changes are only logged. Custom
 * messages, received notifications and opened notifications are read from the extras bundle and
 * handed to the injected JPushController, along with the account id the controller last placed in
 * the alias.
 */
package app.incubator.ext.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.android.DaggerBroadcastReceiver;

import javax.inject.Inject;

import timber.log.Timber;

public class JPushReceiver extends DaggerBroadcastReceiver {

    @Inject
    JPushController jPushController;

    @Override
    public void onReceive(Context context, Intent intent) {
        // DaggerBroadcastReceiver performs member injection inside onReceive, so this call must
        // come first; otherwise jPushController is still null on the next lines.
        super.onReceive(context, intent);
        Bundle bundle = intent.getExtras();

        Timber.i("onReceive - %s,", intent.getAction());

        // This is read for every action and logged, and it is also passed along with notification
        // broadcasts.
        String accountId = jPushController.getAccountIdInAlias();
        Timber.i("accountId: %s", accountId);

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //当有可用的RegisterID返回时调用。
            String jPushId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Timber.i("JPush用户注册成功，接收Registration Id : %s", jPushId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //收到透传消息
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            Timber.i("接收到推送下来的自定义消息: %s", message);
            String pushTitle = bundle.getString("cn.jpush.android.TITLE");
            String pushMsg = bundle.getString("cn.jpush.android.MESSAGE");
            String pushExtra = bundle.getString("cn.jpush.android.EXTRA");
            String pushMsgId = bundle.getString("cn.jpush.android.MSG_ID");
            // The controller parses pushMsg as the payload JSON, so the message body, not
            // pushExtra, decides what is shown.
            jPushController.onMessageReceived(pushMsgId, pushTitle, pushMsg, pushExtra);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            //收到推送的通知
            int notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            String contentTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String message = bundle.getString("cn.jpush.android.ALERT");
            // This holds the message id and is passed to the controller in its alert position.
            String extra = bundle.getString("cn.jpush.android.MSG_ID");

            String pushExtra = bundle.getString("cn.jpush.android.EXTRA");
            String html_path = bundle.getString("cn.jpush.android.HTML_PATH");
            String html_resources = bundle.getString("cn.jpush.android.HTML_RES");
            if (html_resources != null) {
                String[] path = html_resources.split(",");
            }
            String big_text = bundle.getString("cn.jpush.android.BIG_TEXT");
            String inbox = bundle.getString("cn.jpush.android.INBOX");
            String big_pic_path = bundle.getString("cn.jpush.android.BIG_PIC_PATH");
            String pigPri = bundle.getString("cn.jpush.android.NOTI_PRIORITY");
            String category = bundle.getString("cn.jpush.android.NOTI_CATEGORY");
            Timber.i("接收到推送下来的通知: %s, %s, %s, %s", notifyId, message, extra, pushExtra);

            // The controller uses only notifyId for the cache and pushExtra for the payload; its
            // title and alert parameters receive accountId and the message id.
            jPushController.onNotificationReceived(notifyId, accountId, extra, pushExtra);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //用户点击打开了通知
            int notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            String contentTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String message = bundle.getString("cn.jpush.android.ALERT");
            String extra = bundle.getString("cn.jpush.android.MSG_ID");
            String pushExtra = bundle.getString("cn.jpush.android.EXTRA");
            Timber.i("用户点击打开了通知: %s, %s, %s, %s", notifyId, message, extra, pushExtra);

            // notifyId removes the matching cached entry, and pushExtra is parsed again to post
            // the local notification.
            jPushController.onNotificationOpened(notifyId, accountId, extra, pushExtra);
        } else if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(intent.getAction())) {
            //用户点击了通知栏按钮
            String action = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
            Timber.i("用户点击了通知栏按钮: %s", action);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            //用户收到RichPush
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Timber.i("用户收到到RICH PUSH CALLBACK: %s", extra);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Timber.i("Connection state change to %s", connected);
        } else {
            // Any action not listed above is only logged.
            Timber.i("Unhandled intent - %s", intent.getAction());
        }
    }
}
