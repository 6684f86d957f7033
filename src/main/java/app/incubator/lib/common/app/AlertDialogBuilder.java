/*
 * Declares a chainable dialog-building contract in which each setter returns the builder, so
 * configuration calls can be strung together, and create or show ends the chain by yielding a
 * Dialog. The setters cover title, message, icon, buttons, plain, single-choice and multi-choice
 * item lists from arrays, int ids, cursors or adapters, plus a custom view and listeners. Most
 * text and list setters come in pairs, one taking a CharSequence or array and one taking an int
 * id.
 */
package app.incubator.lib.common.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public interface AlertDialogBuilder extends SimpleDialogBuilder {

	/**
	 * Terminal call of the chain: it returns a Dialog rather than the builder, so no further
	 * setter can be chained after it.
	 */
	Dialog create();

	AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setCancelable(boolean cancelable);

	/**
	 * labelColumn names the cursor column that supplies each row's visible text, and the
	 * listener's click callback receives the chosen row's position.
	 */
	AlertDialogBuilder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn);

	AlertDialogBuilder setCustomTitle(View customTitleView);

	AlertDialogBuilder setIcon(Drawable icon);

	AlertDialogBuilder setIcon(int iconId);

	AlertDialogBuilder setInverseBackgroundForced(boolean useInverseBackground);

	AlertDialogBuilder setMessage(CharSequence message);

	/**
	 * Two column names are needed here: isCheckedColumn gives each row's initial checked state and
	 * labelColumn gives its text.
	 */
	AlertDialogBuilder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, DialogInterface.OnMultiChoiceClickListener listener);

	AlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener);

	AlertDialogBuilder setMultiChoiceItems(int itemsId, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener);

	AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener);

	AlertDialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener);

	AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener);

	AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

	/**
	 * checkedItem is an index into items that marks the entry shown as selected.
	 */
	AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setTitle(CharSequence title);

	AlertDialogBuilder setView(View view);

	AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setItems(int itemsId, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setTitle(int titleId);

	AlertDialogBuilder setMessage(int messageId);

	AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

	AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener);


	/**
	 * Like create, this returns the Dialog, so a caller can keep a reference to it, for example to
	 * dismiss it later.
	 */
	Dialog show();

}
