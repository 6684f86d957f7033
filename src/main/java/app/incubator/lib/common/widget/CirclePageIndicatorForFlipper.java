/*
 * Draws a row of dots, one per child of a Flipper, right-aligned in the view and vertically
 * centred. The displayed child's dot is opaque pink and the others are translucent white.
 * setFlipper counts the children, registers this view as the flipper's display listener and
 * precomputes each dot's offset. Each onDisplayedChanged stores the new index and schedules a
 * redraw. Radius and gap come from XML attributes, defaulting to 10, and measuring fits all dots
 * plus padding unless the size is exact.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.incubator.lib.common.R;

/**
 * 用于ViewFilpper页面滚动时的小圆点标示
 */
public class CirclePageIndicatorForFlipper extends View implements Flipper.OnDisplayedChangedListener {

    /**
     * One paint shared by every dot; its colour is reset before each circle.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Centre offset of each dot from the left end of the dot row. mChildCount only becomes
     * non-zero in setFlipper, which fills this array first.
     */
    private float[] circlePivotX;
    private int mWhichChild = 0;
    private int mChildCount = 0;

    private float mRadius;
    private float mSpace;

    /**
     * This constructor leaves radius and gap at 0.
     */
    public CirclePageIndicatorForFlipper(Context context) {
        super(context);
    }

    public CirclePageIndicatorForFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.dg_CirclePageIndicator);
        mRadius = a.getDimension(R.styleable.dg_CirclePageIndicator_radius, 10f);
        mSpace = a.getDimension(R.styleable.dg_CirclePageIndicator_space, 10f);
        a.recycle();
    }

    /**
     * 绑定 Flipper，按其子 view 数量计算各圆点的位置
     *
     * @param rootViewPager 需要使用指示器的 Flipper
     */
    public void setFlipper(final Flipper rootViewPager) {
        if (rootViewPager == null)
            return;

        // The child count is read once here; children added to the flipper later are not counted.
        mChildCount = rootViewPager.getChildCount();
        rootViewPager.setOnDisplayedChangedListener(this);

        circlePivotX = new float[mChildCount];
        for (int i = 0; i < circlePivotX.length; i++) {
            // Example: radius 10 and space 10 give centres at 10, 40 and 70.
            circlePivotX[i] = mRadius + (2 * mRadius + mSpace) * i;
        }

        // start
        mWhichChild = 0;
        // Relayout is needed because the measured width depends on the dot count.
        requestLayout();
    }

    public void close() {
        // With a count of 0, onDraw's loop draws no dots.
        mChildCount = 0;
        requestLayout();
    }

    @Override
    public void onDisplayedChanged(int whichChild) {
        mWhichChild = whichChild;
        // postInvalidate schedules the redraw through the view's message queue instead of drawing
        // immediately.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mChildCount < 0) {
            return;
        }

        canvas.drawColor(Color.TRANSPARENT);

        for (int i = 0; i < mChildCount; i++) {
            if (mWhichChild == i) {
                // The selected dot is drawn at full alpha; the others use alpha 100.
                mPaint.setARGB(0xFF, 250, 120, 130);
                drawCircle(i, getWidth(), getHeight(), mPaint, canvas);
            } else {
                mPaint.setARGB(100, 255, 255, 255);
                drawCircle(i, getWidth(), getHeight(), mPaint, canvas);
            }
        }
    }

    private void drawCircle(int position, int viewWidth, int viewHeight, Paint paint, Canvas canvas) {
        // Row width is n diameters plus n - 1 gaps. Example: 3 dots, radius 10, space 10 gives 60
        // + 20 = 80. With a view width of 200, the centres land at 130, 160 and 190, so the last
        // dot touches the right edge.
        float totalWidth = mChildCount * mRadius * 2 + (mChildCount - 1) * mSpace;
        float cx = viewWidth - totalWidth + circlePivotX[position];
        // Integer division of the height, so an odd height centres half a pixel high.
        canvas.drawCircle(cx, viewHeight / 2, mRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            float computeResult = getPaddingLeft() + getPaddingRight() + 2 * mChildCount * mRadius + (mChildCount - 1)
                    * mSpace;
            // Adds 1 to cover the fraction lost by the cast. Example: no padding, 3 dots, radius
            // 10, space 10 gives 80, then 81, capped by specSize under AT_MOST.
            result = (int) computeResult + 1;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // One diameter plus vertical padding, plus 1 for truncation.
            result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }
}
