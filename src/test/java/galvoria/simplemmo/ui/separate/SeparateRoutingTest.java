/*
 * Checks link routing on the separate page screen. A link to another host is taken over and sent
 * out as an ACTION_VIEW intent, while a link on the game's own host stays in the WebView.
 */
package galvoria.simplemmo.ui.separate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import galvoria.simplemmo.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SeparateRoutingTest extends AppTestBase {

    @Test
    public void otherHostLeavesAndSiteLinkStays() {
        SeparateActivity activity = start(SeparateActivity.class, SeparateActivity
                .getStartIntent(RuntimeEnvironment.getApplication(), "https://webgame.example/shop")).get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // True means the WebView does not load the link itself. The next started activity is the
        // outside view intent for that exact URI.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://other.example/x"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://other.example/x"), intent.getData());

        // False lets the WebView load the site link itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://webgame.example/town"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
