/*
 * Tests the web bridge calls. openUrl with mode 1 must start WebActivity loading the URL. Mode 2
 * must open the system chooser when a viewer exists and show the download-browser toast when none
 * does, and mode 3 must start nothing. openHtml must load its markup in WebActivity, and the
 * page's android JavaScript interface must read the newest order id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.cocos2dx.javascript.util.TipJson;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WebTest extends BridgeTest {

    /**
     * Builds and sets up the WebActivity the intent asks for and checks that its title came from
     * the title extra. It returns the WebView, which must be the content's first child.
     */
    private WebView show(Intent intent) {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("title"), web.getTitle());
        return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void openUrlInsideShowsThePage() throws Exception {
        // The arguments are URL, title and mode. The started intent is only captured by the
        // shadow, so show builds the activity from it.
        call("[\"openUrl\",\"https://pay.example/page\",\"充值\",1]");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://pay.example/page", shadowOf(show(intent)).getLastLoadedUrl());
    }

    @Test
    public void openUrlOutsideGoesThroughAChooser() throws Exception {
        // Registers a browser for a VIEW intent on this URL, so that the package manager finds one
        // viewer and the chooser path is taken.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/")), browser);
        call("[\"openUrl\",\"https://news.example/\",\"\",2]");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's title must be the choose_browser tip text.
        assertEquals(TipJson.getInstance(activity).getChoose_browser(), chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void openUrlOutsideWithoutAViewerShowsTheTip() throws Exception {
        call("[\"openUrl\",\"https://news.example/\",\"\",2]");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(TipJson.getInstance(activity).getDownload_browser(), ShadowToast.getTextOfLatestToast());
        // Mode 3 with no viewer must start nothing either.
        call("[\"openUrl\",\"https://news.example/\",\"\",3]");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openHtmlShowsTheHtml() throws Exception {
        call("[\"openHtml\",\"<p>公告</p>\",\"公告\"]");
        WebView view = show(shadowOf(activity).getNextStartedActivity());
        assertEquals("<p>公告</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void thePageReadsTheLastOrderId() throws Exception {
        // The second id replaces the first, so the page must see order-2.
        call("[\"setWebViewOrderId\",\"order-1\"]");
        call("[\"setWebViewOrderId\",\"order-2\"]");
        call("[\"openUrl\",\"https://pay.example/page\",\"充值\",1]");
        // getMethod finds only public methods, but the interface's class may not be public, so
        // setAccessible is needed before invoking it.
        Object bridge = shadowOf(show(shadowOf(activity).getNextStartedActivity())).getJavascriptInterface("android");
        java.lang.reflect.Method getter = bridge.getClass().getMethod("getOrderId");
        getter.setAccessible(true);
        assertEquals("order-2", getter.invoke(bridge));
    }
}
