/*
 * Hands out dialog builders through two interfaces that share one private Builder wrapping a
 * platform AlertDialog.Builder. Each setter passes its arguments straight to the wrapped builder
 * and returns the wrapper, so calls chain on the interface type, and create or show returns the
 * platform dialog. simpleDialogBuilder and alertDialogBuilder differ only in their return type,
 * which limits the setters a caller can reach.
 */
package app.incubator.lib.common.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The app's dialog builders, on the platform AlertDialog.
 */
public class CommonDialogs {

    /**
     * Each call wraps a fresh platform builder; the caller only sees title, message, the two
     * buttons and show.
     */
    public static SimpleDialogBuilder simpleDialogBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Returns the full builder interface; each call starts from a fresh AlertDialog.Builder for
     * the given context.
     */
    public static AlertDialogBuilder alertDialogBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Has no state beyond the wrapped builder, so every setting goes straight into the platform
     * builder and takes effect when create or show runs.
     */
    private static class Builder implements AlertDialogBuilder {
        /**
         * Created once per Builder; calling create or show again builds another dialog from the
         * same accumulated settings.
         */
        private final AlertDialog.Builder builder;

        /**
         * The context supplies the theme and the window the dialog attaches to, so it must be one
         * that can show a dialog, such as an Activity.
         */
        Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * Builds without showing; showing and dismissing the result is up to the caller.
         */
        @Override public Dialog create() { return builder.create(); }

        /**
         * Builds and shows in one step, as the platform builder's show does.
         */
        @Override public Dialog show() { return builder.show(); }

        /**
         * Rows come from the adapter; a click reports the position to the listener and dismisses
         * the dialog.
         */
        @Override public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) { builder.setAdapter(adapter, listener); return this; }

        /**
         * With false, neither the back key nor a tap outside cancels the dialog.
         */
        @Override public AlertDialogBuilder setCancelable(boolean cancelable) { builder.setCancelable(cancelable); return this; }

        /**
         * Each row shows the labelColumn value from the cursor.
         */
        @Override public AlertDialogBuilder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn) { builder.setCursor(cursor, listener, labelColumn); return this; }

        /**
         * The given view replaces the standard title area.
         */
        @Override public AlertDialogBuilder setCustomTitle(View customTitleView) { builder.setCustomTitle(customTitleView); return this; }

        @Override public AlertDialogBuilder setIcon(Drawable icon) { builder.setIcon(icon); return this; }

        @Override public AlertDialogBuilder setIcon(int iconId) { builder.setIcon(iconId); return this; }

        /**
         * The platform method is deprecated, hence the suppression; the call is still passed
         * through unchanged.
         */
        @SuppressWarnings("deprecation")
        @Override public AlertDialogBuilder setInverseBackgroundForced(boolean useInverseBackground) { builder.setInverseBackgroundForced(useInverseBackground); return this; }

        @Override public AlertDialogBuilder setMessage(CharSequence message) { builder.setMessage(message); return this; }

        @Override public AlertDialogBuilder setMessage(int messageId) { builder.setMessage(messageId); return this; }

        /**
         * Each row's checked state is read from isCheckedColumn and its text from labelColumn.
         */
        @Override public AlertDialogBuilder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, DialogInterface.OnMultiChoiceClickListener listener) { builder.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener); return this; }

        /**
         * A non-null checkedItems needs one entry per item, and the platform writes each toggle
         * back into it.
         */
        @Override public AlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) { builder.setMultiChoiceItems(items, checkedItems, listener); return this; }

        @Override public AlertDialogBuilder setMultiChoiceItems(int itemsId, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) { builder.setMultiChoiceItems(itemsId, checkedItems, listener); return this; }

        /**
         * Each of the three buttons closes the dialog after its listener runs; a null listener
         * only closes it.
         */
        @Override public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) { builder.setNegativeButton(text, listener); return this; }

        @Override public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) { builder.setNegativeButton(textId, listener); return this; }

        @Override public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) { builder.setNeutralButton(text, listener); return this; }

        @Override public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) { builder.setNeutralButton(textId, listener); return this; }

        /**
         * Runs when the dialog is cancelled, not when a button dismisses it.
         */
        @Override public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) { builder.setOnCancelListener(onCancelListener); return this; }

        /**
         * Only applies to list dialogs, where it is passed to the list's selection listener.
         */
        @Override public AlertDialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) { builder.setOnItemSelectedListener(listener); return this; }

        @Override public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) { builder.setOnKeyListener(onKeyListener); return this; }

        @Override public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) { builder.setPositiveButton(text, listener); return this; }

        @Override public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) { builder.setPositiveButton(textId, listener); return this; }

        /**
         * checkedItem is the preselected index, or -1 for none; clicking a row does not dismiss a
         * single-choice dialog by itself.
         */
        @Override public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) { builder.setSingleChoiceItems(items, checkedItem, listener); return this; }

        @Override public AlertDialogBuilder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, DialogInterface.OnClickListener listener) { builder.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener); return this; }

        @Override public AlertDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) { builder.setSingleChoiceItems(adapter, checkedItem, listener); return this; }

        @Override public AlertDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) { builder.setSingleChoiceItems(itemsId, checkedItem, listener); return this; }

        @Override public AlertDialogBuilder setTitle(CharSequence title) { builder.setTitle(title); return this; }

        @Override public AlertDialogBuilder setTitle(int titleId) { builder.setTitle(titleId); return this; }

        /**
         * Custom content placed in the dialog body.
         */
        @Override public AlertDialogBuilder setView(View view) { builder.setView(view); return this; }

        /**
         * Plain item list; a click reports its position to the listener and dismisses the dialog.
         */
        @Override public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) { builder.setItems(items, listener); return this; }

        @Override public AlertDialogBuilder setItems(int itemsId, DialogInterface.OnClickListener listener) { builder.setItems(itemsId, listener); return this; }
    }
}
