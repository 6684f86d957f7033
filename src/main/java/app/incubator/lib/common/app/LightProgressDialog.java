/*
 * Builds an indeterminate spinner progress dialog from a message string or string resource id. On
 * API level 14 and later the private constructor applies the holo light theme; older levels get a
 * plain ProgressDialog with a forced inverse background.
 */
package app.incubator.lib.common.app;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

public class LightProgressDialog extends ProgressDialog {

    public static Dialog create(Context context, CharSequence message) {
        ProgressDialog pd;
        // This guard keeps the constructor, which is marked for Honeycomb, from running below
        // level 14.
        if (Build.VERSION.SDK_INT >= 14) {
            pd = new LightProgressDialog(context, message);
        } else {
            pd = new ProgressDialog(context);
            pd.setInverseBackgroundForced(true);
        }
        pd.setMessage(message);
        pd.setIndeterminate(true);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return pd;
    }

    /**
     * Resolves the resource id to text, then delegates to the CharSequence overload.
     */
    public static Dialog create(Context context, int res) {
        return create(context, context.getResources().getString(res));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private LightProgressDialog(Context context, CharSequence title) {
        super(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
    }

}
