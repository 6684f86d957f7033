/*
 * Routes each URL a WebView is about to load by its scheme. The app's own SCHEME goes to
 * onLoadAppUrl, http and https are reloaded in the same view by onLoadNormalUrl, and tel goes to
 * onCallPhone and is always reported as handled. Any other scheme returns false, so the WebView
 * loads it itself. Subclasses override the three protected hooks, whose defaults here only log.
 */
package app.incubator.lib.common.webkit;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class AppWebViewClient extends WebViewClient {

    public static final String SCHEME = "appincubator";
    public static final List<String> ALLOWED_SCHEMES = Arrays.asList("http", "https");
    public static final String CALL_SCHEME = "tel";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme;
        String path;
        String host;
        try {
            scheme = uri.getScheme();
            path = uri.getPath();
            host = uri.getAuthority();
        } catch (Exception e) {
            Timber.v(e, "Invalid url");
            // If reading the URI parts throws, the decision is left to the base WebViewClient.
            return super.shouldOverrideUrlLoading(view, url);
        }

        if (SCHEME.equals(scheme)) {
            return onLoadAppUrl(view, uri, path, host);
        } else if (ALLOWED_SCHEMES.contains(scheme)) {
            return onLoadNormalUrl(view, uri);
        } else if (CALL_SCHEME.equals(scheme)) {
            onCallPhone(url);
            return true;
        } else {
            Timber.v("Unknown scheme: %s", scheme);
        }
        // False lets the WebView load the URL itself; true tells it the navigation was handled
        // here.
        return false;
    }

    protected boolean onLoadNormalUrl(WebView view, Uri uri) {
        Timber.v("onLoadNormalUrl: %s", uri);
        // Loads the URL into this same view and returns true, so the original navigation is
        // replaced by this explicit load.
        view.loadUrl(uri.toString());
        return true;
    }

    protected boolean onLoadAppUrl(WebView view, Uri uri, String path, String host) {
        // The default only logs and returns true, so app-scheme URLs go nowhere unless a subclass
        // handles them.
        Timber.v("Unknown App incubator uri: %s, path: %s", uri, path);
        return true;
    }

    protected void onCallPhone(String phone) {
        // Receives the whole URL string, scheme prefix included, not just the number.
        Timber.v("phone is: %s", phone);
    }
}
