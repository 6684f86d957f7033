/*
 * Image view that keeps a width:height ratio read from XML attributes, each defaulting to 1. When
 * exactly one dimension is fixed exactly, onMeasure derives the other from the ratio and passes
 * both as EXACTLY to the normal image measuring. If both are exact they are kept unchanged, and if
 * neither is exact normal measuring applies.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.incubator.lib.common.R;

public final class AspectRatioImageView extends AppCompatImageView {
    private final int widthRatio;
    private final int heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        widthRatio = ta.getInteger(R.styleable.AspectRatioImageView_widthRatio, 1);
        heightRatio = ta.getInteger(R.styleable.AspectRatioImageView_heightRatio, 1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            if (heightMode != MeasureSpec.EXACTLY) {
                // Float math keeps fractions until the final cast. Example: width exactly 300 with
                // ratio 4:3 gives 300 / 4 * 3 = 225.
                heightSize = (int) (1f * widthSize / widthRatio * heightRatio);
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Example: height exactly 200 with ratio 16:9 gives 200 / 9 * 16 = 355.5, truncated to
            // 355.
            widthSize = (int) (1f * heightSize / heightRatio * widthRatio);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Return so the exact-spec rewrite below is skipped.
            return;
        }

        final int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

}
