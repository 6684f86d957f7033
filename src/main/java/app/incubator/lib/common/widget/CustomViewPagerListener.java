/*
 * Touch listener for a CustomViewPager that feeds every event through a GestureDetector. A down
 * stops auto-scroll, a single tap reports the current page index, and a long press forwards to the
 * pager's long click. Scrolls go to the horizontal or vertical hook depending on which distance is
 * larger. On up, after performClick on the touched view, or on cancel, onTouchUpOrCancel restarts
 * the timer. The constructor is protected, so instances come from subclasses or this package,
 * which override the empty hooks.
 */
package app.incubator.lib.common.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * CustomViewPager 的触摸监听：按下时停止自动滚动，抬起或取消时恢复
 */
@SuppressWarnings("unused")
public class CustomViewPagerListener implements View.OnTouchListener {
    private final GestureDetector detector;
    private final CustomViewPager customViewPager;

    protected void onScrollHorizontal(final float distanceX) {

    }

    protected void onScrollVertical(final float distanceY) {

    }

    protected void onItemClickListener(final int position) {

    }

    protected void onTouchUpOrCancel(boolean isCancel) {
        // resumeScroll always restarts auto-scroll, even if it was off before the touch.
        customViewPager.resumeScroll();
    }

    protected CustomViewPagerListener(CustomViewPager customViewPager) {
        this.customViewPager = customViewPager;
        this.detector = new GestureDetector(customViewPager.getContext(), new GestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector runs first, so onDown has stopped the timer before the switch handles up or
        // cancel.
        final boolean consumed = detector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                onTouchUpOrCancel(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchUpOrCancel(true);
                break;
            default:
                break;
        }
        // onDown returns true, so the down event counts as consumed and the rest of the gesture
        // keeps reaching this listener.
        return consumed;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // click
            CustomViewPagerListener.this.onItemClickListener(customViewPager.getCurrentItem());
            // True marks the tap as handled by the detector.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            customViewPager.performLongClick();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            customViewPager.stopScroll();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                CustomViewPagerListener.this.onScrollHorizontal(distanceX);
            } else {
                CustomViewPagerListener.this.onScrollVertical(distanceY);
            }
            // Returns the base result, which does not claim the scroll.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }
}
