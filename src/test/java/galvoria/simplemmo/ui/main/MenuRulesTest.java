/*
 * Checks that the drawer and toolbar follow the player answer: items lock by level from menu_lock,
 * the store shows a sale marker, and count badges show or hide. A second answer is served by
 * finishing the home page again, and the same views must change with it.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;

import java.lang.reflect.Field;

import org.junit.Test;

public class MenuRulesTest extends AppTestBase {

    /** "enabled/lock visibility" of a drawer item, e.g. "true/8". */
    private static String lock(MainActivity a, int id) {
        MenuItem item = a.navigationView.getMenu().findItem(id);
        // Unlocked items read "true/8" (lock icon gone), locked ones "false/0" (lock icon
        // visible).
        return item.isEnabled() + "/" + item.getActionView().getVisibility();
    }

    private static String badge(TextView view) {
        return view.getVisibility() == View.GONE ? "gone" : view.getText().toString();
    }

    /** The drawer toggle's badge: its text, or "off" when it is hidden. */
    private static String drawerBadge(MainActivity a) throws Exception {
        // The badge drawable's state is only reachable through its private fields, so this depends
        // on the names mEnabled and mText.
        Object icon = a.mToolbar.getNavigationIcon();
        Field enabled = icon.getClass().getDeclaredField("mEnabled");
        Field text = icon.getClass().getDeclaredField("mText");
        enabled.setAccessible(true);
        text.setAccessible(true);
        return enabled.getBoolean(icon) ? (String) text.get(icon) : "off";
    }

    @Test
    public void levelLocksSaleRibbonAndBadgesFollowTheAnswer() throws Exception {
        main = json(200, PLAYER.replace("\"character_badge\": 0", "\"character_badge\": 12"));
        MainActivity a = launchMain();
        waitFor(() -> dataManager().getCurrentUserData() != null);
        // Level 12: quests (1) below, jobs (12) at, crafting (13) above the player's level.
        assertEquals("true/8", lock(a, R.id.nav_quests));
        assertEquals("true/8", lock(a, R.id.nav_jobs));
        assertEquals("false/0", lock(a, R.id.nav_crafting));
        assertEquals(View.VISIBLE, a.navigationView.getMenu().findItem(R.id.nav_store).getActionView().getVisibility());
        // Event and message counts are shown padded with spaces; the character badge is not.
        assertEquals(" 3 ", badge(a.notificationCountTextView));
        assertEquals(" 2 ", badge(a.messageCountTextView));
        assertEquals("12", badge(a.viewCharacterCountTextView));
        // With 3 events and 2 messages in the answer the toggle badge shows 5.
        assertEquals("5", drawerBadge(a));

        main = json(200, PLAYER.replace("\"level\": 12", "\"level\": 13").replace("\"events\": 3", "\"events\": 0")
                .replace("\"messages\": 2", "\"messages\": 0").replace("\"diamond_store_sale\": true", "\"diamond_store_sale\": false"));
        // Finishing the home page again makes the app fetch the new answer; the level label tells
        // when it has been applied.
        finishPage(a, a.getBaseUrl());
        waitFor(() -> a.levelTextView.getText().toString().equals("Level 13"));
        // At level 13, crafting (13) unlocks while guilds (25) stays locked.
        assertEquals("true/8", lock(a, R.id.nav_crafting));
        assertEquals("false/0", lock(a, R.id.nav_guilds));
        assertEquals(View.GONE, a.navigationView.getMenu().findItem(R.id.nav_store).getActionView().getVisibility());
        assertEquals("gone", badge(a.notificationCountTextView));
        assertEquals("gone", badge(a.messageCountTextView));
        assertEquals("gone", badge(a.viewCharacterCountTextView));
        assertEquals("off", drawerBadge(a));
    }
}
