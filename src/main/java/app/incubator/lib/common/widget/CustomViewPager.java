/*
 * ViewPager that can advance itself on a timer, wrapping from the last page to the first.
 * startScroll sets the auto flag and posts a delayed message. While the flag is set, the handler
 * moves to the next page with animation and re-posts itself after the current interval. The loop
 * runs until stopScroll clears the flag and removes pending messages. The pager also asks its
 * parent not to intercept touches, and it can size its height to the tallest child instead of
 * using the stock measure.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {
    private static final int DEFAULT_INTERVAL = 3000;

    /**
     * Delay in ms between automatic page changes. It is read at each post, so a change applies
     * from the next scheduled flip.
     */
    private long mFlipInterval = DEFAULT_INTERVAL;

    /**
     * The what code of the only message this handler acts on.
     */
    private final int FLIP_MSG = 1;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the view.
     */
    private final Handler mHandler;

    /**
     * handleMessage checks this flag, so clearing it alone ends the loop at the next pending
     * message without moving the page.
     */
    private boolean isAutoScroll = false;

    /**
     * When true, onMeasure uses the stock ViewPager measure; when false, it uses the tallest-child
     * height.
     */
    private boolean useDefaultMeasure = true;

    public CustomViewPager(Context context) {
        super(context);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == FLIP_MSG && isAutoScroll) {
                    CustomViewPager.this.setCurrentItem(getNextItem(), true);
                    // Re-posting here is what keeps the loop going after each flip.
                    sendMessageDelayed(obtainMessage(FLIP_MSG), mFlipInterval);
                }
            }
        };
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == FLIP_MSG && isAutoScroll) {
                    CustomViewPager.this.setCurrentItem(getNextItem(), true);
                    sendMessageDelayed(obtainMessage(FLIP_MSG), mFlipInterval);
                }
            }
        };
    }

    public void setScrollInterval(long intervalMs) {
        this.mFlipInterval = intervalMs;
    }

    public void setAutoScroll(boolean isAutoScroll) {
        this.isAutoScroll = isAutoScroll;
    }

    public void startScroll() {
        setAutoScroll(true);
        Message msg = mHandler.obtainMessage(FLIP_MSG);
        // Calling this while a message is already pending adds a second one; resumeScroll clears
        // pending messages first for that reason.
        mHandler.sendMessageDelayed(msg, mFlipInterval);
    }

    public void stopScroll() {
        setAutoScroll(false);
        if (mHandler.hasMessages(FLIP_MSG)) {
            mHandler.removeMessages(FLIP_MSG);
        }
    }

    public void resumeScroll() {
        if (mHandler.hasMessages(FLIP_MSG)) {
            // Clearing first keeps a single loop running and restarts the full interval from this
            // moment, for example after a touch ends.
            mHandler.removeMessages(FLIP_MSG);
        }
        startScroll();
    }

    private int getNextItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Example: with 5 pages, index 4 gives 0 and index 2 gives 3. An empty adapter gives
            // 0, since 0 >= -1.
            return getCurrentItem() >= adapter.getCount() - 1 ? 0 : getCurrentItem() + 1;
        } else {
            return 0;
        }
    }

    private int getPreviousItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Example: with 5 pages, index 0 gives 4.
            return getCurrentItem() <= 0 ? adapter.getCount() - 1 : getCurrentItem() - 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!ViewUtils.isAttachedToWindow(this)) return;
        // The timer is stopped before the base detach so no flip message runs against a detached
        // pager.
        stopScroll();
        super.onDetachedFromWindow();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.getParent() != null) {
            // This runs on every intercept check, so an enclosing scrolling parent does not take
            // over the pager's gestures.
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useDefaultMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 高度取所有子 view 中的最大测量高度
            if (getChildCount() == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            int maxHeight = 0;
            int childWidthMeasureSpec = widthMeasureSpec;
            // UNSPECIFIED lets each child report its natural height, unconstrained by the parent.
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                int h = child.getMeasuredHeight();
                if (h > maxHeight) {
                    maxHeight = h;
                }
            }

            int newWidthMeasureSpec = widthMeasureSpec;
            // The tallest child's height becomes an exact height, while the width spec passes
            // through unchanged.
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
        }
    }

}
