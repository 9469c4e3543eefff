/*
 * Checks the side drawer: items load their page or open the tabs screen, locked items do nothing,
 * a finished page highlights its item, and logout clears the stored user and cookie.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;

import org.junit.Test;

public class DrawerNavigationTest extends AppTestBase {

    private static String tap(MainActivity a, int id) {
        a.navigationView.getMenu().performIdentifierAction(id, 0);
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    /**
     * Returns the started screen's type and url extras as one string, after checking the screen is
     * WebViewTabsActivity.
     */
    private static String tabs(MainActivity a, int id) {
        a.navigationView.getMenu().performIdentifierAction(id, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewTabsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("type") + " " + intent.getStringExtra("url");
    }

    @Test
    public void itemsLoadTheirPagesAndFinishedPageIsHighlighted() {
        MainActivity a = launchLoggedIn();
        assertEquals("https://webgame.example/town", tap(a, R.id.nav_town));
        // Guilds unlock at 25 and the player is level 12, so the tap loads nothing and the town
        // page stays last.
        assertEquals("locked", "https://webgame.example/town", tap(a, R.id.nav_guilds));
        assertEquals("Inventory https://webgame.example/inventory", tabs(a, R.id.nav_inventory));
        assertEquals("Tasks https://webgame.example/tasks", tabs(a, R.id.nav_tasks));
        // The notification and message containers load the events page and the inbox.
        a.notificationContainer.performClick();
        assertEquals("https://webgame.example/events", shadowOf(a.webView).getLastLoadedUrl());
        a.messageContainer.performClick();
        assertEquals("https://webgame.example/messages/inbox", shadowOf(a.webView).getLastLoadedUrl());

        finishPage(a, "https://webgame.example/travel");
        // Finishing the travel page checks nav_travel even though it was never tapped.
        waitFor(() -> a.navigationView.getMenu().findItem(R.id.nav_travel).isChecked());
        assertEquals(R.id.nav_travel, a.navigationView.getCheckedItem().getItemId());
    }

    @Test
    public void logoutLoadsLogoutPageAndForgetsUser() {
        MainActivity a = launchLoggedIn();
        tap(a, R.id.nav_logout);
        assertEquals("https://webgame.example/logout", shadowOf(a.webView).getLastLoadedUrl());
        assertNull(dataManager().getToken());
        // The logged-in mode reads back as 0, the token is gone and the site's cookie is removed.
        assertEquals(0, dataManager().getCurrentUserLoggedInMode());
        assertNull(CookieManager.getInstance().getCookie("https://webgame.example"));
    }
}
