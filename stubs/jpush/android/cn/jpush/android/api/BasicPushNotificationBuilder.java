// Stand-in for the JPush Android SDK's notification style (the JPush service is not rebuilt here):
// holds the style fields the app sets; the stand-in shows no notifications with it.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
