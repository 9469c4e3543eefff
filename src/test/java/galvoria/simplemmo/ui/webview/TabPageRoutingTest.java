/*
 * Checks that links in a tab page follow the main screen's routing rules. Another host with
 * `new_page` goes to an outside view intent. A user profile link opens the tabs screen with type
 * "Profile", and a plain site link stays in the page. A `new_page_refresh` link starts the
 * separate page screen for a result, and an OK result reloads the tab's WebView once.
 */
package galvoria.simplemmo.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.ui.separate.SeparateActivity;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class TabPageRoutingTest extends AppTestBase {

    @Test
    public void tabPageLinksRouteLikeMainScreen() {
        WebViewTabsActivity activity = start(WebViewTabsActivity.class,
                WebViewTabsActivity.getStartIntent(RuntimeEnvironment.getApplication(), Type.Inventory,
                        "https://webgame.example/inventory", null, null, false)).get();
        // The first fragment is the only tab of an Inventory screen, and its WebView is where the
        // links are tapped.
        WebView webView = ((WebViewFragment) activity.getSupportFragmentManager().getFragments().get(0)).webView;
        ShadowActivity shadow = shadowOf(activity);

        assertTrue(tap(webView, "https://other.example/x?new_page=true"));
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        assertTrue(tap(webView, "https://webgame.example/user/view/5"));
        assertEquals("Profile", shadow.getNextStartedActivity().getStringExtra("type"));
        assertFalse(tap(webView, "https://webgame.example/town"));

        // A `new_page_refresh` link is started for a result, unlike the plain new-page link above.
        assertTrue(tap(webView, "https://webgame.example/shop?new_page_refresh=true"));
        IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(SeparateActivity.class.getName(), started.intent.getComponent().getClassName());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        // Delivering RESULT_OK for that request reloads the tab page exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    /**
     * Asks the tab's WebViewClient whether it takes the link. True means the WebView will not load
     * it.
     */
    private static boolean tap(WebView webView, String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }
}
