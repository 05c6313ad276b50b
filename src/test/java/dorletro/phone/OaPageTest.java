/*
 * Reaches the OA page as a user would: it saves an OA address on the address screen, taps the
 * intranet button on the entry screen and builds the activity that tap started. The test then
 * calls the page's WebViewClient callbacks by hand, because Robolectric's WebView loads no real
 * page. This checks the loading and error images and that back goes through the page history.
 */
package dorletro.phone;

import static dorletro.phone.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The intranet OA page. */
@RunWith(RobolectricTestRunner.class)
public class OaPageTest {
    private Activity openPage() throws Exception {
        Activity entry = launch();
        Activity address = menu(entry, "地址设定");
        type(address, R.id.et_et_server_ip, "127.0.0.1:8080/phone/");
        click(address, R.id.btn_save_sever);
        // After this tap, the activity that entry started last is the OA page rather than the
        // address screen, so next builds the page.
        click(entry, R.id.btn_inter_net);
        return next(entry);
    }

    @Test
    public void loadsSavedAddressShowsLoadingAndGoesBack() throws Exception {
        Activity page = openPage();
        assertTrue(page instanceof LwOaPhoneActivity);
        WebView web = page.findViewById(R.id.webViewContent);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1:8080/phone/", shadow.getLastLoadedUrl());
        View loading = page.findViewById(R.id.imageViewLoading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        WebViewClient client = shadow.getWebViewClient();
        client.onPageStarted(web, "http://127.0.0.1:8080/phone/", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, "http://127.0.0.1:8080/phone/");
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.imageViewError).getVisibility());

        // Forcing canGoBack sends onKeyDown into the history branch, which returns true and calls
        // goBack once.
        shadow.setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void loadErrorShowsErrorImage() throws Exception {
        Activity page = openPage();
        WebView web = page.findViewById(R.id.webViewContent);
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused",
                "http://127.0.0.1:8080/phone/");
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageViewError).getVisibility());
        // Loading is hidden as well, so after an error the two images are never both shown.
        assertEquals(View.GONE, page.findViewById(R.id.imageViewLoading).getVisibility());
    }
}
