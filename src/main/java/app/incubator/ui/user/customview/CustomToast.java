/*
 * Shows a long, centered toast built from a custom layout. Any text containing the re-login phrase
 * is turned into a login prompt instead.
 */
package app.incubator.ui.user.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.incubator.lib.common.util.AppContext;
import app.incubator.skeleton.Skeleton;
import app.incubator.ui.user.R;
import app.incubator.ui.user.login.LoginActivity;

public class CustomToast {
    public static final String TOAST_NET_CONN_FAILURE = "网络异常";
    public static final String TOAST_NET_CONN_NONE = "请先开启网络!";
    public static final String TOAST_NET_REQUEST_EXCEPTION = "系统出错";

    public static void showToast(Context context, String text) {
        // A null context or empty text shows nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (text.contains("请重新登录")) {
            // The prompt is skipped while LoginActivity is already in front, which avoids stacking
            // it; the context must be an Activity here or the cast throws.
            if (!AppContext.isActivityForeground(context, LoginActivity.class.getName())) {
                Skeleton.component().userCenterNavigator().promptLogin((Activity) context);
            }
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, because the toast supplies its own window.
        View layout = inflater.inflate(R.layout.user_custom_toast, null);
        TextView title = (TextView) layout.findViewById(R.id.toast_title);
        title.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER , 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
