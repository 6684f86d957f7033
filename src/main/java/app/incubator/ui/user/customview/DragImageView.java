/*
 * Touch events move and resize the view by calling layout() directly, always working from bounds
 * recorded at each stage of the gesture. ACTION_DOWN records the raw touch point and the bounds. A
 * drag past TOUCH_SLOP offsets those bounds by the finger's raw movement. A second finger switches
 * to zooming the bounds recorded at that moment, by the ratio of the finger spreads. Lifting one
 * finger records the bounds again so the remaining finger drags on. place and clamp keep each
 * result on the screen set through the setters, and moved decides whether ACTION_UP counts as a
 * tap.
 */
package app.incubator.ui.user.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that one finger drags and two fingers zoom, kept on the screen whose size
 * setScreen_W / setScreen_H give. A tap without moving closes the activity set by setmActivity.
 */
public class DragImageView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final int TOUCH_SLOP = 10;

    private Activity mActivity;
    private int screen_W, screen_H;

    /**
     * This is the width at the view's first touch and is set only once. zoom never goes below it
     * or above MAX_SCALE times it, so the limits stay fixed.
     */
    private int startWidth;
    private float downX, downY;
    private float startDistance;
    private int startLeft, startTop, startRight, startBottom;
    private boolean zooming, moved;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setScreen_W(int screen_W) {
        this.screen_W = screen_W;
    }

    public void setScreen_H(int screen_H) {
        this.screen_H = screen_H;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (startWidth == 0) {
                    startWidth = getWidth();
                }
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift coordinates relative to the view.
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                zooming = false;
                keepStartBounds();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    zooming = true;
                    // A pinch counts as moved, so its end is never taken as a tap.
                    moved = true;
                    startDistance = distance(event);
                    keepStartBounds();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    // Example: fingers 100 px apart at the start and 150 px now give a scale of
                    // 1.5. startDistance is floored at 1, so fingers on the same spot cannot cause
                    // a division by zero.
                    zoom(distance(event) / Math.max(startDistance, 1f));
                } else if (!zooming) {
                    int dx = (int) (event.getRawX() - downX);
                    int dy = (int) (event.getRawY() - downY);
                    // Once the drag passes TOUCH_SLOP, moved stays true, so later small offsets
                    // still drag. Example: dx 6 and dy 4 do nothing, while dx 12 moves the view 12
                    // px right.
                    if (moved || Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP) {
                        moved = true;
                        // The offset is applied to the recorded bounds, not added to the current
                        // position, so repeated MOVE events do not compound.
                        place(startLeft + dx, startTop + dy, startRight - startLeft,
                                startBottom - startTop);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on screen drags on from where the view is now.
                zooming = false;
                // This picks the other pointer of the pair: index 1 if pointer 0 lifted, otherwise
                // 0.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX minus getX gives the view's screen offset, and adding the remaining
                // pointer's view x gives that pointer's screen x.
                downX = event.getRawX() - event.getX() + event.getX(rest);
                downY = event.getRawY() - event.getY() + event.getY(rest);
                keepStartBounds();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && mActivity != null) {
                    mActivity.onBackPressed();
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void keepStartBounds() {
        startLeft = getLeft();
        startTop = getTop();
        startRight = getRight();
        startBottom = getBottom();
    }

    /**
     * Scales the bounds the gesture began with about their centre, from the first width up to
     * MAX_SCALE times it.
     */
    private void zoom(float scale) {
        int width = startRight - startLeft;
        int height = startBottom - startTop;
        if (width == 0 || height == 0) {
            return;
        }
        // Example: with startWidth 300 the width stays between 300 and 900. A width of 400 at
        // scale 3 gives 1200, which is cut to 900.
        int newWidth = (int) Math.max(startWidth, Math.min(startWidth * MAX_SCALE, width * scale));
        // Height follows width by the aspect ratio of the recorded bounds, using integer
        // arithmetic.
        int newHeight = newWidth * height / width;
        // The centre of the recorded bounds stays fixed: the new left is the old centre minus half
        // the new width.
        place((startLeft + startRight - newWidth) / 2, (startTop + startBottom - newHeight) / 2,
                newWidth, newHeight);
    }

    /**
     * Lays the view out at left, top, kept on the screen when it is smaller than the screen and
     * covering it when larger.
     */
    private void place(int left, int top, int width, int height) {
        // A screen size of 0, as before the setters run, leaves that axis unclamped.
        if (screen_W > 0) {
            left = clamp(left, screen_W - width);
        }
        if (screen_H > 0) {
            top = clamp(top, screen_H - height);
        }
        layout(left, top, left + width, top + height);
    }

    private static int clamp(int value, int bound) {
        // Keeps the value between 0 and bound, in whichever order those two fall. Example: on a
        // 1080 px screen, width 800 gives bound 280, so left stays within 0 to 280. Width 1500
        // gives bound -420, so left stays within -420 to 0 and the view covers the screen.
        return Math.max(Math.min(0, bound), Math.min(Math.max(0, bound), value));
    }

    private static float distance(MotionEvent event) {
        // This measures the spread of pointers 0 and 1 only.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
