package app.incubator.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while more of a list is loading.
 */
public class ResourceLoadingIndicator extends ProgressBar {

    public ResourceLoadingIndicator(Context context) {
        super(context);
    }

    public ResourceLoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
