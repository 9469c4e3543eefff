/*
 * Checks how the main web view's client routes tapped links: other hosts go to an outside viewer,
 * player pages open the tabs screen, new_page queries open a separate screen, and plain site links
 * stay in the web view. Each test starts from a launched activity whose start-up launches have
 * been drained.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.ui.separate.SeparateActivity;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class LinkRoutingTest extends AppTestBase {

    private MainActivity activity;
    private WebView webView;

    @Before
    public void launch() {
        activity = launchMain();
        webView = activity.webView;
        shadowOf(activity).getNextStartedActivity(); // nothing from the start itself
    }

    private boolean tap(String url) {
        // true means the app handled the link itself and the web view does not load it.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void otherHostsOpenOutside() {
        // A different host, the site's host over http, a host that only begins with the site's
        // host, and another host carrying new_page=true all leave the app, so staying inside needs
        // https and the exact host.
        for (String url : new String[] {"https://other.example/x", "http://webgame.example/town",
                "https://webgame.example.other.example/", "https://other.example/user/view/5?new_page=true"}) {
            assertTrue(url, tap(url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
        }
    }

    @Test
    public void playerLinksOpenTabsScreen() {
        assertTrue(tap("https://webgame.example/user/view/5/collection"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewTabsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Collections", intent.getStringExtra("type"));
        assertEquals("https://webgame.example/user/view/5/collection", intent.getStringExtra("url"));

        assertTrue(tap("https://webgame.example/user/view/5"));
        // Without a trailing section the player link opens on the Profile tab.
        assertEquals("Profile", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void newPageQueryOpensSeparateScreenAndRefreshVariantReloadsOnReturn() {
        assertTrue(tap("https://webgame.example/shop?new_page=true"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SeparateActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("https://webgame.example/shop?new_page=true", started.intent.getStringExtra("url"));
        // -1 is how Robolectric records a plain start with no request code, so this screen returns
        // no result.
        assertEquals(-1, started.requestCode);

        assertTrue(tap("https://webgame.example/shop?new_page_refresh=true"));
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SeparateActivity.class.getName(), started.intent.getComponent().getClassName());
        // The refresh variant starts the same screen for a result with code 4433, and any result,
        // even a cancel, reloads the page once.
        assertEquals(4433, started.requestCode);
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // A false flag leaves no loading bar behind.
        assertTrue(tap("https://webgame.example/shop?new_page=false"));
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
    }

    @Test
    public void siteLinkStaysInWebView() {
        // The same host over https stays in the web view and starts nothing.
        assertFalse(tap("https://webgame.example/town"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
