/*
 * Shows a fixed web page, chosen by an integer launch type, in a WebView below a toolbar.
 * actionLaunch puts the type into the Intent. onCreate binds the views with ButterKnife, then
 * reads the type to choose the address and title before it loads the page.
 */
package app.incubator.ui.boot.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.incubator.lib.common.webkit.WebViewHelper;
import app.incubator.lib.common.webkit.WebViewSettings;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.boot.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebViewActivity extends BaseActivity {
    private static final String LAUNCH_KEY = "launchType";
    /**
     * The only launch type that initView handles; passing it to actionLaunch opens the user
     * agreement page.
     */
    private static final int USER_PROTOCOL = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;

    private int launchType;
    private String url = "";

    public static Intent actionLaunch(Context context, int launchType) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(LAUNCH_KEY, launchType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot__activity_webview);
        // Binding must come before initView, because the toolbar and webView fields stay null
        // until then.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        WebViewHelper.destroy(webView);
        super.onDestroy();
    }

    private void initView() {
        // A missing extra reads as 0, which matches no case, so no address or title is chosen
        // here.
        launchType = getIntent().getIntExtra(LAUNCH_KEY, 0);
        switch (launchType) {
            case USER_PROTOCOL:
                url = "http://docs.example/user-agreement.html";
                toolbar.setTitle(getResources().getString(R.string.web_title_user_protocol));
                break;
        }
        // The toolbar's navigation button acts like the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        WebSettings settings = webView.getSettings();
        WebViewSettings.config(settings);

        webView.loadUrl(url);
    }
}
