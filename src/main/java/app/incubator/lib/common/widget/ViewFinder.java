/*
 * Looks up views by id under a root view or in an activity and returns them as whichever View
 * subtype the caller assigns them to.
 */
package app.incubator.lib.common.widget;

import android.app.Activity;
import android.view.View;

/**
 * Finds views under a root without casts at the call site.
 */
public class ViewFinder {

    protected final View root;

    public ViewFinder(View root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        // The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
        // assignment, and a missing id gives null.
        return (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
