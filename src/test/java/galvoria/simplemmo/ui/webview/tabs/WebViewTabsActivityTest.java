/*
 * Tests the tabbed WebView screen for custom tab lists from a page script and for the built-in
 * Profile, Collections and Inventory tab sets. The `open` helper builds the start intent, and the
 * checks read tab titles, the selected position, the tab mode and each bound fragment's WebView.
 * Fragments away from the current tab have no view until they are switched to. `page` can
 * therefore read only bound tabs.
 */
package galvoria.simplemmo.ui.webview.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;
import galvoria.simplemmo.data.enums.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class WebViewTabsActivityTest extends AppTestBase {

    /**
     * Passes all tab arguments through to the screen's own start intent. `tabs` and `current` are
     * null for the built-in types.
     */
    private ActivityController<WebViewTabsActivity> open(Type type, String url, String[] tabs, String current,
                                            boolean scrollable) {
        return start(WebViewTabsActivity.class, WebViewTabsActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), type, url, tabs, current, scrollable));
    }

    private static List<String> titles(WebViewTabsActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(activity.tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The page of tab i, once its fragment is bound. */
    private static String page(WebViewTabsActivity activity, int i) {
        // `getView()` is null for an unbound tab, so this must be called only for a tab that has
        // been shown.
        return shadowOf((WebView) activity.adapter.getItem(i).getView().findViewById(R.id.webview))
                .getLastLoadedUrl();
    }

    @Test
    public void customTabsFromPageScriptShowEachPageWithCurrentSelected() {
        dataManager().setSessionCookie("session=s1");
        // Tab titles come from each link's last path segment. "/a/b" gives "b", and the full URL
        // ".../d/e" gives "e". The current link matches the third entry, so tab 2 is selected.
        // Passing true for scrollable makes the tab mode scrollable.
        ActivityController<WebViewTabsActivity> screen = open(Type.Custom, "https://webgame.example",
                new String[]{"/a/b", "/c", "https://webgame.example/d/e", "/f"}, "https://webgame.example/d/e", true);
        WebViewTabsActivity activity = screen.get();
        assertEquals(Arrays.asList("b", "c", "e", "f"), titles(activity));
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        assertEquals(TabLayout.MODE_SCROLLABLE, activity.tabLayout.getTabMode());
        assertEquals("https://webgame.example/d/e", page(activity, 2));
        // The selected tab's page load carries the stored session cookie as a header.
        assertEquals(Collections.singletonMap("Cookie", "session=s1"), shadowOf((WebView) activity.adapter
                .getItem(2).getView().findViewById(R.id.webview)).getLastAdditionalHttpHeaders());

        // A tab away from the current one is bound when it is switched to.
        assertNull(activity.adapter.getItem(0).getView());
        activity.viewPager.setCurrentItem(0);
        settle();
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        assertEquals("https://webgame.example/a/b", page(activity, 0));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // A page that finishes after the screen has gone is ignored.
        WebView tab = activity.adapter.getItem(0).getView().findViewById(R.id.webview);
        screen.pause().stop().destroy();
        // No assertion follows: the test passes as long as this late page-finished callback does
        // not throw.
        shadowOf(tab).getWebViewClient().onPageFinished(tab, "https://webgame.example/a/b");
    }

    @Test
    public void profileCollectionsAndInventoryTabs() {
        // A profile link gives two fixed tabs, and the profile page is in the first.
        WebViewTabsActivity profile = open(Type.Profile, "https://webgame.example/user/view/5", null, null, false).get();
        assertEquals(Arrays.asList("Profile", "Collections"), titles(profile));
        assertEquals(0, profile.tabLayout.getSelectedTabPosition());
        assertEquals(TabLayout.MODE_FIXED, profile.tabLayout.getTabMode());
        assertEquals("https://webgame.example/user/view/5", page(profile, 0));

        WebViewTabsActivity collections = open(Type.Collections,
                "https://webgame.example/user/view/5/collection", null, null, false).get();
        // A collection link selects the second tab of the same screen type, which loads the
        // collection page.
        assertEquals(1, collections.tabLayout.getSelectedTabPosition());
        assertEquals("https://webgame.example/user/view/5/collection", page(collections, 1));

        WebViewTabsActivity inventory = open(Type.Inventory, "https://webgame.example/inventory", null, null, false).get();
        assertEquals(Collections.singletonList("Inventory"), titles(inventory));
        // A single-tab screen also uses the tab's title as the action bar title.
        assertEquals("Inventory", String.valueOf(inventory.getSupportActionBar().getTitle()));
        assertEquals("https://webgame.example/inventory", page(inventory, 0));
    }
}
