/*
 * Text view whose background follows its content: transparent when the text is null or empty, the
 * marquee background colour otherwise. A blank slot in the switcher therefore draws nothing.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.incubator.lib.common.R;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // Colour 0 is fully transparent.
        if (TextUtils.isEmpty(text)) {
            setBackgroundColor(0);
        } else {
            setBackgroundResource(R.color.dg_marquee_queue_background);
        }
    }
}
