/*
 * Builds the message shown when a job search returns nothing, reading string resources through the
 * application context from Skeleton.app.
 */
package app.incubator.ui.job.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import app.incubator.lib.common.util.Truss;
import app.incubator.skeleton.Skeleton;
import app.incubator.ui.job.R;

public class TextFormats {

    public static CharSequence formatEmptySearchResult(String keyword) {
        Context context = Skeleton.app();
        // A null or empty keyword gives the plain message. Otherwise the keyword is set in bold
        // between the prefix and suffix strings, and popSpan ends the bold so the suffix stays
        // normal.
        if (TextUtils.isEmpty(keyword)) {
            return context.getString(R.string.job_empty_result);
        } else {
            return new Truss()
                    .append(context.getString(R.string.job_empty_search_result_prefix))
                    .pushSpan(new StyleSpan(Typeface.BOLD))
                    .append(keyword)
                    .popSpan()
                    .append(context.getString(R.string.job_empty_search_result_suffix))
                    .build();
        }
    }
}
