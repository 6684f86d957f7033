/*
 * Places a plain-text clip, labelled with txt and holding data, on the system clipboard, and does
 * nothing when the clipboard service is unavailable.
 */
package app.incubator.lib.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void setText(Context mContext, CharSequence txt, CharSequence data) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        ClipData clip = ClipData.newPlainText(txt, data);

        clipboard.setPrimaryClip(clip);
    }
}
