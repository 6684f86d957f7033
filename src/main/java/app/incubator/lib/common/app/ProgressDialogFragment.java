/*
 * Shows a non-cancellable progress dialog whose message lives in the fragment arguments, so the
 * fragment manager can rebuild it after recreation. One newInstance overload stores text and the
 * other a string resource id; onCreateDialog reads whichever was stored and builds the dialog
 * through LightProgressDialog.
 */
package app.incubator.lib.common.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * A spinner dialog with a message, kept across recreation by the fragment manager.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_MESSAGE_RES = "message_res";

    public static ProgressDialogFragment newInstance(CharSequence message) {
        Bundle args = new Bundle();
        args.putCharSequence(ARG_MESSAGE, message);
        return newInstance(args);
    }

    public static ProgressDialogFragment newInstance(int messageRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES, messageRes);
        return newInstance(args);
    }

    /**
     * Shared by both factories so that each instance gets its arguments and is made
     * non-cancellable the same way.
     */
    private static ProgressDialogFragment newInstance(Bundle args) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        // Neither back nor an outside tap dismisses it, so the caller must dismiss the fragment
        // when the work ends.
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The resource id wins when present; getString resolves it at creation time, so after a
        // configuration change the text follows the new locale.
        CharSequence message = args.containsKey(ARG_MESSAGE_RES)
                ? getString(args.getInt(ARG_MESSAGE_RES))
                : args.getCharSequence(ARG_MESSAGE);
        return LightProgressDialog.create(getActivity(), message);
    }
}
