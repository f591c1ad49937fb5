/*
 * Builds a WebView in code, turns on JavaScript and exposes one bridge object named android. It
 * then loads either inline HTML or a URL taken from the launching intent.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Shows the "url" extra, or the "html" extra when there is one, with the "title" extra as its
 * title. The page reads the last order id through window.android.getOrderId().
 */
public class WebActivity extends Activity {

    /**
     * Set by AppActivity.setWebViewOrderId; the last write wins.
     */
    public static String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // getOrderId reads the static field at call time, so a value set later is seen by the page
        // without a reload.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getOrderId() {
                return orderId;
            }
        }, "android");
        String html = getIntent().getStringExtra("html");
        if (html != null) {
            // A null base URL and history URL load the string itself as the page; html wins even
            // when url is also supplied.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
        setContentView(webView);
    }
}
