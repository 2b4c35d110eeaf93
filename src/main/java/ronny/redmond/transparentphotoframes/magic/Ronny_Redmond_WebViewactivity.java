/*
 * Loads the URL held in the privacy string resource into a WebView that fills the activity.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the app's privacy page.
 */
public class Ronny_Redmond_WebViewactivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.privacy));
    }
}
