/*
 * Shows one hot message's details in a WebView. The message is looked up by the integer "hotId"
 * extra in the launching intent. onCreate wires the toolbar back button and attaches a client that
 * shows the loading layout while a page loads. It then asks MessageListViewModel for the details
 * and observes the resulting LiveData. Only the first entry of the observed list is used: type 2
 * loads its external link, type 1 decodes its Base64 content into HTML and renders it, and any
 * other type leaves the WebView untouched.
 */
package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.job.R;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class HotMessageDetailsActivity extends BaseActivity {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private MessageListViewModel messageListViewModel;
    private WebView hotMessageWebview;
    private LinearLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory is already set when the view
        // model is requested below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_activity_hot_message_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_hot_de);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed(); //返回键
        });

        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        hotMessageWebview = (WebView) findViewById(R.id.hot_message_webview);
        hotMessageWebview.setWebViewClient(new WebViewClient());
        // The loading layout stays visible from page start until onPageFinished, for both the URL
        // load and the HTML load.
        hotMessageWebview.setWebViewClient(new WebViewClient() {
                                               @Override
                                               public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                                   loadingLayout.setVisibility(View.VISIBLE);
                                               }

                                               @Override
                                               public void onPageFinished(WebView view, String url) {
                                                   loadingLayout.setVisibility(View.GONE);

                                               }
                                           }
        );

        messageListViewModel = ViewModelProviders.of(this, viewModelFactory).get(MessageListViewModel.class);
        // getInt yields 0 when the extras hold no "hotId" key, and that 0 is then sent as the id.
        Integer id = getIntent().getExtras().getInt("hotId");
        //获取详情信息
        messageListViewModel.getHotMessageDetailss(id);
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed;
        // a null or empty list leaves the screen as it was.
        messageListViewModel.getHotMessageDetailsData().observe(this, hotMessageModelList -> {
            if (hotMessageModelList != null && !hotMessageModelList.isEmpty()) {

                if (hotMessageModelList.get(0).getMessageType() == 2) {  //外部链接
                    hotMessageWebview.loadUrl(hotMessageModelList.get(0).getExtraLink());

                } else if (hotMessageModelList.get(0).getMessageType() == 1) {  //富文本
                    // The content arrives Base64-encoded. The decoded bytes become a String using
                    // the platform default charset before being passed to the WebView as UTF-8
                    // HTML.
                    String content = new String(Base64.decode(hotMessageModelList.get(0).getContent().getBytes(), Base64.DEFAULT));
                    hotMessageWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }

        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
