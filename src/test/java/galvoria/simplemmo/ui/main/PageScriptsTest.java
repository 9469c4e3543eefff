/*
 * Calls the JavaScript interface objects the activity registers on its web view, the way page
 * scripts would, and checks the effects: a delayed data fetch, pull-to-refresh and bottom bar
 * toggles, tab screens built from JSON tab lists, vibration and the review box.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;

import galvoria.simplemmo.AppTestBase;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;

public class PageScriptsTest extends AppTestBase {

    /** Calls a method of a page interface object the way the page's script does. */
    static void js(WebView webView, String name, String method, Object... args) throws Exception {
        Object target = shadowOf(webView).getJavascriptInterface(name);
        // The first declared method with that name is used, so overloads are not told apart, and
        // the arguments go to reflection as given.
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(target, args);
                // Interface calls may post their work to the main thread, so the looper is idled
                // before the caller checks anything.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + "." + method);
    }

    @Test
    public void performClickFetchesDataAfterDelay() throws Exception {
        MainActivity activity = launchLoggedIn();
        // Start-up requests must be finished before counting, or they would look like the fetch
        // under test.
        settle();
        int before = server.getRequestCount();
        js(activity.webView, "Ok", "performClick");
        settle();
        // No request right after the click: the fetch waits on a delay that an advance of 200 ms
        // of looper time covers.
        assertEquals(before, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> server.getRequestCount() > before);
        assertTrue(server.takeRequest().getPath().startsWith("/api/"));
    }

    @Test
    public void pullToRefreshAndBottomBarToggle() throws Exception {
        MainActivity activity = launchLoggedIn();
        js(activity.webView, "App", "disablePullToRefresh");
        assertFalse(activity.swipeRefreshLayout.isEnabled());
        js(activity.webView, "App", "enablePullToRefresh");
        assertTrue(activity.swipeRefreshLayout.isEnabled());

        // Hiding and showing act on the bottom navigation, the bar and the travel button together.
        js(activity.webView, "App", "hideBottomBar");
        assertEquals(View.GONE, activity.bottomNavigationView.getVisibility());
        assertEquals(View.GONE, activity.bottomAppBar.getVisibility());
        assertEquals(View.GONE, activity.travelButton.getVisibility());
        js(activity.webView, "App", "showBottomBar");
        assertEquals(View.VISIBLE, activity.bottomNavigationView.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomAppBar.getVisibility());
        assertEquals(View.VISIBLE, activity.travelButton.getVisibility());
    }

    @Test
    public void tabPagesOpenTabsScreen() throws Exception {
        MainActivity activity = launchMain();
        // Drains the start-up launches so the next started activity is the tabs screen.
        shadowOf(activity).getNextStartedActivity();
        // Arguments are the current tab and a JSON array of tabs; the screen opens at the site
        // address as type Custom with those extras.
        js(activity.webView, "App", "openFixedTabPage", "/a", "[\"/a\",\"/b\"]");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Custom", intent.getStringExtra("type"));
        assertEquals("https://webgame.example", intent.getStringExtra("url"));
        assertArrayEquals(new String[] {"/a", "/b"}, intent.getStringArrayExtra("tabs"));
        assertEquals("/a", intent.getStringExtra("current"));
        assertFalse(intent.getBooleanExtra("scrollable", true));

        js(activity.webView, "App", "openScrollableTabPage", "/b", "[\"/a\",\"/b\"]");
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("scrollable", false));

        // A tab list that is not valid JSON opens nothing.
        js(activity.webView, "App", "openFixedTabPage", "/a", "not json");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vibrateAndReviewBox() throws Exception {
        MainActivity activity = launchMain();
        // The requested 300 ms reaches the vibrator unchanged.
        js(activity.webView, "App", "vibrateDevice", 300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        js(activity.webView, "App", "showGooglePlayReviewBox");
        settle();
        assertFalse(activity.isFinishing());
    }
}
