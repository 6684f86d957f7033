/*
 * List that measures itself tall enough for every row instead of a scrolling viewport, so a
 * scrolling parent can hold it. Detach is skipped when ViewUtils reports it is not attached.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

@Deprecated
public class NonScrollingListView extends ListView {

    public NonScrollingListView(Context context) {
        super(context);
    }

    public NonScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size clear of the two mode bits; AT_MOST lets ListView sum its rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!ViewUtils.isAttachedToWindow(this)) {
            return;
        }
        super.onDetachedFromWindow();
    }
}
