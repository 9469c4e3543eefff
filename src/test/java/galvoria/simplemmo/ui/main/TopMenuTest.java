/*
 * Checks the toolbar's counts and actions on a logged-in main screen. The `count` helper reads the
 * number drawn on an item's icon from the private `mCount` field of its `CountDrawable` layer. The
 * `tap` helper performs a menu action and returns what the WebView last loaded, which is a page
 * URL or a `javascript:` URL.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;
import galvoria.simplemmo.ui.common.CountDrawable;

import java.lang.reflect.Field;

import org.junit.Test;

public class TopMenuTest extends AppTestBase {

    /** The count drawn on an item's icon, or null while it has no count layer. */
    private static String count(Menu menu, int id) {
        // Each top-menu icon is expected to be a `LayerDrawable`. The count layer is found by its
        // layer id.
        Drawable layer = ((LayerDrawable) menu.findItem(id).getIcon()).findDrawableByLayerId(R.id.ic_group_count);
        // Before counts arrive, the layer is some other drawable, so null means that no count has
        // been set yet.
        if (!(layer instanceof CountDrawable)) return null;
        try {
            // The drawn count is kept only in a private field, so reflection reads it.
            Field count = CountDrawable.class.getDeclaredField("mCount");
            count.setAccessible(true);
            return (String) count.get(layer);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String tap(MainActivity a, int id) {
        a.mToolbar.getMenu().performIdentifierAction(id, 0);
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    // The chat item is the way ChatDrawerTest opens the chat drawer.
    @Test
    public void iconsShowCountsAndItemsLoadPagesOrRunScripts() {
        MainActivity a = launchLoggedIn();
        Menu menu = a.mToolbar.getMenu();
        // Counts arrive after the data call, so the test waits until the events count is present
        // before asserting both counts.
        waitFor(() -> count(menu, R.id.top_nav_events) != null);
        assertEquals("3", count(menu, R.id.top_nav_events));
        assertEquals("2", count(menu, R.id.top_nav_messages));
        assertEquals("https://webgame.example/events", tap(a, R.id.top_nav_events));
        assertEquals("https://webgame.example/messages/inbox", tap(a, R.id.top_nav_messages));
        // The friends item runs a page script instead of loading a URL.
        assertEquals("javascript:openFriends()", tap(a, R.id.top_nav_friends));
    }
}
