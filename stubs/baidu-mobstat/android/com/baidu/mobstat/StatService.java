// Stand-in for Baidu Mobile Statistics (the analytics service is not rebuilt here): page tracing
// is accepted and nothing is reported.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void autoTrace(Context context, boolean trackFragments, boolean trackWebViews) {
    }
}
