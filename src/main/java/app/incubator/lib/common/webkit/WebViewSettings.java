package app.incubator.lib.common.webkit;

import android.webkit.WebSettings;

/**
 * The settings every web page of the app runs with.
 */
public class WebViewSettings {

    public static void config(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
