/*
 * ViewFlipper that mirrors its flip interval in a field and tells one listener whenever the
 * displayed child is set, which covers every automatic flip and showNext. It can also start
 * flipping with a one-off first delay and no animation. When built from XML, the constructor reads
 * the interval the base class parsed, via reflection, so the mirrored value matches it.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class Flipper extends ViewFlipper {
    private static final int DEFAULT_INTERVAL = 3000;
    private OnDisplayedChangedListener listener;
    /**
     * Mirror of the base class interval, kept so startFlippingDelayed can restore it.
     */
    private int flipInterval = DEFAULT_INTERVAL;

    /* ---------------- constructors ---------------- */
    public Flipper(final Context context) {
        super(context);
    }

    public Flipper(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FlipperListener.getReflectedFlipInterval(this, DEFAULT_INTERVAL));// 与 XML 中设置的间隔保持一致
    }


    @Override
    protected void onDetachedFromWindow() {
        if (!ViewUtils.isAttachedToWindow(this)) {
            return;
        }

        // 部分机型上 ViewFlipper 在 onDetachedFromWindow 时会抛出 IllegalArgumentException
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // Stopping here keeps flip callbacks from continuing after the base detach failed.
            this.stopFlipping();// 仍然需要停掉，否则还是继续调用handleMessage.
        }
    }

    /**
     * 以指定延时无动画启动轮播，之后恢复原来的间隔
     **/
    public void startFlippingDelayed(final int flipDelay) {

        final int oldFlipInterval = this.flipInterval;

        // startFlipping schedules the first flip with the current interval. Setting flipDelay
        // first and restoring right after makes only that first flip wait flipDelay; later flips
        // read the restored value.
        setFlipInterval(flipDelay);
        FlipperListener.startFlippingNoAnim(this);
        setFlipInterval(oldFlipInterval);
    }

    /* ---------------- setters ---------------- */

    @Override
    public void setFlipInterval(final int flipInterval) {
        super.setFlipInterval(flipInterval);
        this.flipInterval = flipInterval;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        if (listener != null) {
            // Reports getDisplayedChild, the index after ViewAnimator wraps it. Example:
            // setDisplayedChild(5) with 5 children reports 0.
            listener.onDisplayedChanged(getDisplayedChild());
        }
    }

    public void setOnDisplayedChangedListener(OnDisplayedChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDisplayedChangedListener {
        void onDisplayedChanged(int whichChild);
    }
}
