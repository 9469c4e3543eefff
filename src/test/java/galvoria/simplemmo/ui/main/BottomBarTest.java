/*
 * Checks the bottom bar: each item and the travel button load their page, and scrolling hides or
 * shows the bar only while a user is logged in.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;

import org.junit.Test;

public class BottomBarTest extends AppTestBase {

    private static String tap(MainActivity a, int id) {
        // Runs the item's selection handling as a tap would, then reports the URL the main web
        // view last loaded.
        a.bottomNavigationView.getMenu().performIdentifierAction(id, 0);
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    /** Visibility of the bottom navigation, the bar and the travel button, e.g. "0 0 0". */
    private static String bar(MainActivity a) {
        return a.bottomNavigationView.getVisibility() + " " + a.bottomAppBar.getVisibility() + " "
                + a.travelButton.getVisibility();
    }

    private static void scroll(MainActivity a, int t, int oldt) {
        // Arguments follow onScroll(left, top, oldLeft, oldTop); only the vertical positions vary
        // here.
        a.webView.getOnScrollChangedCallback().onScroll(0, t, 0, oldt);
    }

    @Test
    public void itemsAndTravelButtonLoadTheirPages() {
        MainActivity a = launchMain();
        assertEquals("https://webgame.example/quests/viewall", tap(a, R.id.action_quest));
        assertEquals("https://webgame.example/battle/menu", tap(a, R.id.action_battle));
        assertEquals("javascript:showPlayerInfo()", tap(a, R.id.action_profile));
        assertEquals("https://webgame.example", tap(a, R.id.action_home));
        a.travelButton.performClick();
        assertEquals("https://webgame.example/travel", shadowOf(a.webView).getLastLoadedUrl());
        // After travel, the empty item is checked, so no page item stays highlighted.
        assertTrue(a.bottomNavigationView.getMenu().findItem(R.id.empty).isChecked());
    }

    @Test
    public void scrollingDownHidesBarAndUpShowsItWhileLoggedIn() {
        MainActivity a = launchMain();
        waitFor(() -> dataManager().getCurrentUserData() != null);
        String shown = "0 0 0", gone = "8 8 8";
        assertEquals(shown, bar(a));
        // Moves of 20 px leave the bar as it is, 30 px down hides it and 30 px up shows it again.
        scroll(a, 120, 100);
        assertEquals(shown, bar(a));
        scroll(a, 130, 100);
        assertEquals(gone, bar(a));
        scroll(a, 100, 120);
        assertEquals(gone, bar(a));
        scroll(a, 100, 130);
        assertEquals(shown, bar(a));

        // After logout, a 30 px downward scroll no longer hides the bar.
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        scroll(a, 130, 100);
        assertEquals(shown, bar(a));
    }
}
