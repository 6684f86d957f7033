/*
 * Grid that measures itself tall enough for every row instead of a scrolling viewport, so a
 * scrolling parent can hold it. Detach is skipped when ViewUtils reports it is not attached.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

@Deprecated
public class NonScrollingGridView extends GridView {

    public NonScrollingGridView(Context context) {
        super(context);
    }

    public NonScrollingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollingGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size clear of the two mode bits; AT_MOST lets GridView sum its rows.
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
