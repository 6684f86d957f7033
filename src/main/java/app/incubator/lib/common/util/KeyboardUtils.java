/*
 * Hides or shows the soft keyboard through the InputMethodManager system service, each method
 * returning silently when the service is unavailable. Hiding uses the window token of a view, or
 * of the activity's focused view.
 */
package app.incubator.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import timber.log.Timber;

public class KeyboardUtils {

    @SuppressWarnings("unused")
    public static void hideKeyboard(View view) {
        Context ctx = view.getContext();
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressWarnings("unused")
    public static void hideIME(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so nothing is done.
        if (imm == null || activity.getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @SuppressWarnings("unused")
    public static void setImeVisibility(View view, boolean visible) {
        Context ctx = view.getContext();
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (!visible) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // showSoftInput only works for the view the input method is currently serving, so an
            // inactive view is just logged.
            if (imm.isActive(view)) {
                imm.showSoftInput(view, 0);
            } else {
                Timber.i("Cannot show soft input");
            }
        }
    }

}
