/*
 * Static WebView helpers: a back-navigation check that accepts at most one call per 300 ms, and a
 * teardown that stops loading, detaches the view from its parent, then destroys it.
 */
package app.incubator.lib.common.webkit;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewHelper {

    /**
     * Time of the last accepted back check; static, so it is shared by every WebView.
     */
    private static long prevGoBackTime;

    public static boolean canGoBack(WebView web) {
        long curTimeMillis = System.currentTimeMillis();
        // For example, last accepted at 1000 ms: a call at 1200 ms returns false, while a call at
        // 1300 ms passes and moves the mark to 1300.
        long allowBackTime = prevGoBackTime + 300;
        if (curTimeMillis < allowBackTime) {
            // 300ms 内，只允许 goBack一次
            return false;
        } else {
            prevGoBackTime = curTimeMillis;
        }
        return web.canGoBack();
    }

    public static void destroy(WebView web) {
        web.stopLoading();
        web.removeAllViews();
        if (web.getParent() instanceof ViewGroup) {
            ((ViewGroup) web.getParent()).removeView(web);
        }
        // Destroy comes last, after the view is already out of its parent.
        web.destroy();
    }

    private WebViewHelper() {
    }
}
