/*
 * Static helpers that show short toasts from strings, resource ids or exceptions. Each overload
 * ends in show(Context, String), which ignores a null context or an empty string. An exception
 * gives text only if it implements FormattedException; otherwise the fallback is used.
 */
package app.incubator.lib.common.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class Toasts {

    public static void show(Context context, String str) {
        // A null or empty message, including a null fallback, shows no toast.
        if (context == null || TextUtils.isEmpty(str)) return;

        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int string_id) {
        if (context == null) return;

        show(context, context.getString(string_id));
    }

    public static void show(Activity activity, Exception exception, String fallback) {
        if (activity == null) return;

        show(activity, formatError(exception, fallback));
    }

    public static void show(Activity activity, Exception exception, int fallback_id) {
        if (activity == null) return;

        show(activity, formatError(exception, activity.getString(fallback_id)));
    }

    public static String formatError(Exception e, String fallback) {
        String formatted = formatError(e);

        // An empty formatted message also falls back.
        return TextUtils.isEmpty(formatted) ? fallback : formatted;
    }

    public static String formatError(Exception e) {
        // Any other exception yields null, which leads the callers to the fallback.
        if (e instanceof FormattedException) {
            return ((FormattedException) e).formatError();
        }

        return null;
    }

    public interface FormattedException {
        String formatError();
    }

    /**
     * Private so the class cannot be instantiated.
     */
    private Toasts() {}
}
