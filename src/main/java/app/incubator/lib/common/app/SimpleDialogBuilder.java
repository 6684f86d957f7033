package app.incubator.lib.common.app;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A builder for a dialog with a title, a message and two buttons.
 */
public interface SimpleDialogBuilder {

    SimpleDialogBuilder setTitle(CharSequence title);

    SimpleDialogBuilder setMessage(CharSequence message);

    SimpleDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

    SimpleDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

    /**
     * Builds the dialog and shows it.
     */
    Dialog show();
}
