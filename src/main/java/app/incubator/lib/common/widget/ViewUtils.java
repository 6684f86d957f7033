package app.incubator.lib.common.widget;

import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {

    private static final long DEBOUNCE_MILLIS = 500;

    /**
     * Gives out and takes back the child views of a container, so views can be reused.
     */
    public interface ViewPool<T extends View> {
        T obtain(ViewGroup parent);

        void recycle(T view);
    }

    public static boolean isAttachedToWindow(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the error on the field and moves the focus there.
     */
    public static void setError(TextView textView, CharSequence error) {
        textView.setError(error);
        textView.requestFocus();
    }

    /**
     * Clicks that come within half a second of the last one handled are dropped.
     */
    public static void debounceOnClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < DEBOUNCE_MILLIS) return;
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }

    /**
     * Fills views with one view for each slot: the parent's current children first, then new
     * ones from the pool. Children beyond views.length are removed from the parent and returned
     * to the pool.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> void fitChildViews(ViewGroup parent, T[] views, ViewPool<T> pool) {
        int childCount = parent.getChildCount();
        for (int i = childCount - 1; i >= views.length; i--) {
            T child = (T) parent.getChildAt(i);
            parent.removeViewAt(i);
            pool.recycle(child);
        }
        for (int i = 0; i < views.length; i++) {
            views[i] = i < childCount ? (T) parent.getChildAt(i) : pool.obtain(parent);
        }
    }
}
