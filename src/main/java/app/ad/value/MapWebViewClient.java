/*
 * After each page load, tidies the map page with an injected script and then hides the native
 * loading view.
 */
package app.ad.value;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import zentetro.rhythm.ui.page.RhythmMapActivity;

public final class MapWebViewClient extends WebViewClient {
    public final RhythmMapActivity activity;
    public final WebView webView;

    public MapWebViewClient(WebView webView, RhythmMapActivity rhythmMapActivity) {
        this.webView = webView;
        this.activity = rhythmMapActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String str) {
        super.onPageFinished(view, str);
        if (view != null) {
            // After 500 ms the script clicks the element matched by the selector. After 2000 ms it
            // hides each body>div>div whose class is not map, and shows the map div with its
            // transform and size limits cleared.
            view.evaluateJavascript("javascript:setTimeout(function(){document.querySelector('div.ml-my-location-fab > div > div > div').click()},500);setTimeout(function(){document.querySelectorAll('body>div>div').forEach(function(value){if(value.className != 'map'){value.style.display='none'}else{value.style.display='block';value.style.transform='none';value.style.maxWidth='none';value.style.maxHeight='none';}})},2000);", EmptyValueCallback.INSTANCE);
        }
        // This runs even when view is null, so the loading view still goes away. It uses the
        // stored webView's handler, and the 2000 ms delay matches the script's second timer.
        this.webView.getHandler().postDelayed(new MapHideLoadingRunnable(this.activity), 2000L);
    }
}
