/*
 * Expandable list that measures itself tall enough for all of its rows instead of a scrolling
 * viewport. It can then sit inside a scrolling parent and show every item. It also skips detach
 * handling when ViewUtils reports it is not attached.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

@Deprecated
public class NonScrollingExpandableListView extends ExpandableListView {

    public NonScrollingExpandableListView(Context context) {
        super(context);
    }

    public NonScrollingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollingExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted to fit the rest;
        // AT_MOST lets the list add up its rows' heights.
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
