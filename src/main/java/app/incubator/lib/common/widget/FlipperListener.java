/*
 * Touch listener for a ViewFlipper that pauses flipping on touch down. On up or cancel, it
 * restarts flipping without animation when the flipper is set to auto-start. Events pass through a
 * GestureDetector whose callbacks send taps and long presses to the flipper's click handlers, and
 * split scrolls and flings by their dominant axis into overridable hooks. Static helpers start
 * flipping with the in/out animations temporarily cleared, and read the flipper's private interval
 * by reflection, falling back to a default.
 */
package app.incubator.lib.common.widget;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import java.lang.reflect.Field;

public class FlipperListener implements View.OnTouchListener {
    private final GestureDetector detector;

    private final ViewFlipper flipper;

    @SuppressWarnings("unused")
    protected void onScrollHorizontal(float distanceX) {

    }

    @SuppressWarnings("unused")
    protected void onScrollVertical(float distanceY) {

    }

    @SuppressWarnings("unused")
    protected void onFlingHorizontal(float delataX, float velocityX) {

    }

    @SuppressWarnings("unused")
    protected void onFlingVertical(float delataY, float velocityY) {

    }

    protected boolean canResumeFlipping() {
        // Resumes only when the flipper's autoStart setting is on; subclasses can override this
        // rule.
        return flipper.isAutoStart();
    }

    protected void resumeFlipping() {
        // Restarts through startFlippingNoAnim, so the configured animations are back in place
        // when it returns.
        startFlippingNoAnim(flipper);
    }

    protected void onTouchDown() {
        flipper.stopFlipping();
    }

    protected void onTouchUpOrCancel(boolean isCancel) {
        // isCancel is not used here, so up and cancel resume the same way.
        if (canResumeFlipping()) {
            resumeFlipping();
        }
    }

    /**
     * Protected, so listeners come from subclasses or this package; the detector is built with the
     * flipper's context.
     */
    protected FlipperListener(ViewFlipper flipper) {
        this.flipper = flipper;
        this.detector = new GestureDetector(flipper.getContext(), new GestureListener());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector runs first, so onDown has paused flipping before up or cancel resumes it.
        final boolean consumed = detector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                onTouchUpOrCancel(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchUpOrCancel(true);
                break;
            default:
                break;
        }
        // onDown returns true, so the down is consumed and later events of the gesture reach this
        // listener.
        return consumed;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // click
            return flipper.performClick(); // 执行该event上的默认操作
        }

        @Override
        public void onLongPress(MotionEvent e) {
            flipper.performLongClick();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            FlipperListener.this.onTouchDown();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                FlipperListener.this.onScrollHorizontal(distanceX);
            } else {
                FlipperListener.this.onScrollVertical(distanceY);
            }
            // Always claims the scroll, whichever hook was called.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                // e1 down , e2 up
                final float delataX = e2.getX() - e1.getX();
                FlipperListener.this.onFlingHorizontal(delataX, velocityX);
            } else {
                final float deltaY = e2.getY() - e1.getY();
                FlipperListener.this.onFlingVertical(deltaY, velocityY);
            }
            return true;
        }
    }

    /***
     * 无动画启动轮播，启动后恢复原来的进出动画
     */
    public static void startFlippingNoAnim(final ViewFlipper flipper) {
        // The animations are cleared only for the startFlipping call and restored right after, so
        // later flips animate as configured.
        final Animation[] oldAnims = clearAnimation(flipper);
        flipper.startFlipping();
        restoreAnimation(flipper, oldAnims);
    }

    private static Animation[] clearAnimation(final ViewAnimator flipper) {
        // Index 0 holds the in animation and index 1 the out animation; restoreAnimation reads
        // them in the same order.
        final Animation[] oldAnims = new Animation[2];
        oldAnims[0] = flipper.getInAnimation();
        oldAnims[1] = flipper.getOutAnimation();

        flipper.setInAnimation(null);
        flipper.setOutAnimation(null);

        return oldAnims;
    }

    private static void restoreAnimation(final ViewAnimator flipper, final Animation[] oldAnims) {
        flipper.setInAnimation(oldAnims[0]);
        flipper.setOutAnimation(oldAnims[1]);
    }

    /**
     * Reads ViewFlipper's private mFlipInterval field. If the lookup, access or cast throws
     * anything, defaultValue is returned instead.
     */
    public static int getReflectedFlipInterval(final ViewFlipper flipper, final int defaultValue) {
        int flipInterval = defaultValue;

        try {
            Field flipIntervalField = ViewFlipper.class.getDeclaredField("mFlipInterval");
            flipIntervalField.setAccessible(true);
            // The boxed Integer is unboxed; a null field value throws, and the catch below then
            // keeps the default.
            flipInterval = (Integer) flipIntervalField.get(flipper);
        } catch (Throwable t) {
            // 读取失败时使用默认值
        }

        return flipInterval;
    }
}
