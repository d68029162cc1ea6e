package ralrivia.gs.com.ralrivia.UI.Web;

import android.os.Bundle;
import android.webkit.WebViewClient;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.Widget.SwipeBack.GSSwipeBackWebView;

/**
 * Shows the page given in the "URL" extra.
 */
public class WebActivity extends GSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        GSSwipeBackWebView webView = (GSSwipeBackWebView) findViewById(R.id.web_webview);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
