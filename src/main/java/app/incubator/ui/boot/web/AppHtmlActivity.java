/*
 * Shows a page in a WebView below a toolbar and a loading bar. A caller builds the launch Intent
 * with actionView, passing the address to load and a starting title. onCreate sets that title,
 * configures the WebView and loads the address, and the page's own title then replaces the
 * starting one. The back button steps through the WebView history before it closes the screen, and
 * the WebView is torn down before the activity is destroyed.
 */
package app.incubator.ui.boot.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.incubator.lib.common.webkit.AppWebViewClient;
import app.incubator.lib.common.webkit.WebViewHelper;
import app.incubator.lib.common.webkit.WebViewSettings;
import app.incubator.lib.common.widget.ViewFinder;
import app.incubator.lib.common.widget.ViewUtils;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.boot.R;

public class AppHtmlActivity extends BaseActivity {

  protected static final String EXTRA_HTML = "html";
  protected static final String EXTRA_TITLE = "title";

  private Toolbar appToolbar;
  private ProgressBar progressBar;
  private WebView webView;

  public static Intent actionView(Context context, String html, String title) {
    // The html extra is later passed to WebView.loadUrl, so it is treated as an address, not as
    // markup.
    return new Intent(context, AppHtmlActivity.class)
        .putExtra(EXTRA_HTML, html)
        .putExtra(EXTRA_TITLE, title);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.boot__activity_app_html);
    // Views must be looked up first, because the toolbar and WebView are used right below.
    initViews();

    String title = getIntent().getStringExtra(EXTRA_TITLE);
    appToolbar.setTitle(title);
    appToolbar.setNavigationOnClickListener(view -> onBackPressed());

    WebSettings settings = webView.getSettings();
    WebViewSettings.config(settings);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar stays visible below 100; at 40 it shows partial progress, and at 100 it is
        // hidden.
        ViewUtils.setGone(progressBar, newProgress >= 100);
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        appToolbar.setTitle(title);
      }
    });
    webView.setWebViewClient(new AppWebViewClient());
    String html = getIntent().getStringExtra(EXTRA_HTML);
    webView.loadUrl(html);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads the page each time the activity comes back to the foreground.
    webView.reload();
  }

  @Override
  protected void onDestroy() {
    // Tears down the WebView before the base class finishes destroying the activity.
    WebViewHelper.destroy(webView);
    super.onDestroy();
  }

  private void initViews() {
    appToolbar = (Toolbar) ViewFinder.findView(this, R.id.toolbar);
    webView = (WebView) ViewFinder.findView(this, R.id.web_view);
    progressBar = (ProgressBar) ViewFinder.findView(this, android.R.id.progress);
  }

  @Override
  public void onBackPressed() {
    // Back first steps through the page history and closes the screen only when there is nothing
    // left to go back to.
    if (WebViewHelper.canGoBack(webView)) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
