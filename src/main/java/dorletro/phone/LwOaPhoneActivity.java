/*
 * Opens the address saved under StaticParameter.SHARE_PREFERENCE_IP, or its default, as an http
 * URL in a WebView with JavaScript on. The page's client swaps a loading image and an error image
 * as it reports start, finish and failure. onCreate must run initView before initData, because
 * initData loads into the WebView that initView finds and wires. The back key walks the page
 * history before it leaves the activity.
 */
package dorletro.phone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import dorletro.phone.app.LwOaPhoneApplication;

/**
 * Shows the intranet OA page, "http://" followed by the saved server address, in a WebView.
 */
public class LwOaPhoneActivity extends Activity {
    WebView mWebView;
    ImageView mImgLoading;
    ImageView mImgError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        initView();
        initData();
    }

    private void initView() {
        mImgLoading = findViewById(R.id.imageViewLoading);
        mImgError = findViewById(R.id.imageViewError);
        mWebView = findViewById(R.id.webViewContent);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient keeps the links of the page inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new load hides the error image left by an earlier failure.
                mImgError.setVisibility(View.GONE);
                mImgLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mImgLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // onPageFinished only hides the loading image, so after a failure the error image
                // stays until the next onPageStarted.
                mImgLoading.setVisibility(View.GONE);
                mImgError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initData() {
        String ip = LwOaPhoneApplication.getSharedPreferences().getString(StaticParameter.SHARE_PREFERENCE_IP,
                StaticParameter.DEF_SHARE_PREFERENCE_IP);
        mWebView.loadUrl("http://" + ip);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // With no page history left, the default key handling takes over and the screen is left.
        return super.onKeyDown(keyCode, event);
    }
}
