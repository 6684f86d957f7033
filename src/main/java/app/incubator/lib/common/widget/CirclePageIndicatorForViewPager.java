/*
 * Draws a horizontally centred row of dots, one for each page of a ViewPager. The current page's
 * dot is opaque and the others are translucent white. setViewPager registers this view as the
 * pager's page-change listener and takes a snapshot of the page count and current page.
 * onPageSelected then moves the highlight. onMeasure and onDraw both size the row through
 * rowWidth, so the measured width and the drawn row always agree. close empties the row by setting
 * the count to zero.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import app.incubator.lib.common.R;

/**
 * 用于ViewPager页面滚动时的小圆点标示: one dot a page, the current one highlighted.
 */
public class CirclePageIndicatorForViewPager extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes are in pixels; 10 is kept when no attributes are given or an attribute is absent.
     */
    private float radius = 10f;
    private float space = 10f;
    /**
     * Only setViewPager and close change this, so pages the adapter adds later show no dot until
     * setViewPager is called again.
     */
    private int pageCount;
    private int currentPage;

    public CirclePageIndicatorForViewPager(Context context) {
        super(context);
    }

    public CirclePageIndicatorForViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads radius and space from the dg_CirclePageIndicator styleable, falling back to the
        // defaults above; the TypedArray must be recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.dg_CirclePageIndicator);
        radius = a.getDimension(R.styleable.dg_CirclePageIndicator_radius, radius);
        space = a.getDimension(R.styleable.dg_CirclePageIndicator_space, space);
        a.recycle();
    }

    /**
     * Shows a dot for each page the pager's adapter has now, and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        // Removing first means calling this twice with the same pager still leaves only one
        // registration.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gets no dots.
        pageCount = adapter == null ? 0 : adapter.getCount();
        currentPage = viewPager.getCurrentItem();
        // The page count changes the measured width, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void close() {
        pageCount = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = (getWidth() - rowWidth()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            if (i == currentPage) {
                paint.setARGB(0xFF, 250, 120, 130);
            } else {
                paint.setARGB(100, 255, 255, 255);
            }
            // Each dot's centre sits one radius in, then one diameter plus a gap per index; with
            // radius 10 and space 10 the centres are at left+10, left+40 and left+70.
            canvas.drawCircle(left + radius + (2 * radius + space) * i, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra 1 covers the fraction the int cast drops; 3 pages with radius 10, space 10 and
        // no padding give 80 + 1 = 81 pixels wide and 21 pixels tall.
        int width = (int) (getPaddingLeft() + getPaddingRight() + rowWidth()) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float rowWidth() {
        // n dots need n diameters and n-1 gaps; zero pages gives 0 rather than a negative width of
        // minus one gap.
        return pageCount == 0 ? 0 : pageCount * 2 * radius + (pageCount - 1) * space;
    }
}
