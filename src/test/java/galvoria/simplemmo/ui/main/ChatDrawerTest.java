/*
 * Checks the chat drawer: its first opening loads the chat room with the API token, later openings
 * and closings only run page scripts, and links inside the chat close the drawer before
 * navigating.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;

import java.time.Duration;

import org.junit.Test;

public class ChatDrawerTest extends AppTestBase {

    /** Opens the chat drawer from the top menu's chat item and lets its slide run to the end. */
    private static void openChat(MainActivity a) {
        a.mToolbar.getMenu().performIdentifierAction(R.id.nav_chat, 0);
        frames(a);
        assertTrue(a.mDrawer.isDrawerOpen(a.webViewDrawer));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped as drawing would step it. */
    private static void frames(MainActivity a) {
        // 40 steps of 16 ms advance the clock by 640 ms, computing the drawer scroll after each
        // step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.mDrawer.computeScroll();
        }
    }

    private static String chatUrl(MainActivity a) {
        return shadowOf(a.chatWebview).getLastLoadedUrl();
    }

    @Test
    public void firstOpenLoadsChatRoomWithTokenLaterOpensDoNot() {
        MainActivity a = launchLoggedIn();
        openChat(a);
        // The token tok comes from the base class's default token answer.
        assertEquals("https://chat.webgame.example/app/room?api_token=tok", chatUrl(a));
        a.closeChatDrawer();
        frames(a);
        // Closing and reopening run scripts in the already loaded room instead of loading it
        // again.
        assertEquals("javascript:closeChatDrawer()", chatUrl(a));
        openChat(a);
        assertEquals("javascript:openChatDrawer()", chatUrl(a));
    }

    @Test
    public void chatLinksCloseDrawerAndNavigate() throws Exception {
        MainActivity a = launchLoggedIn();
        openChat(a);
        // Calls openLink by reflection as the chat page's script would; the relative path is
        // resolved against the site address.
        Object app = shadowOf(a.chatWebview).getJavascriptInterface("App");
        app.getClass().getDeclaredMethod("openLink", String.class).invoke(app, "/town");
        frames(a);
        assertFalse(a.mDrawer.isDrawerOpen(a.webViewDrawer));
        assertEquals("https://webgame.example/town", shadowOf(a.webView).getLastLoadedUrl());

        openChat(a);
        // true means the chat web view does not load the profile link itself; the tabs screen gets
        // it in its url extra instead.
        assertTrue(shadowOf(a.chatWebview).getWebViewClient()
                .shouldOverrideUrlLoading(a.chatWebview, "https://webgame.example/user/view/5"));
        frames(a);
        assertFalse(a.mDrawer.isDrawerOpen(a.webViewDrawer));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewTabsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://webgame.example/user/view/5", intent.getStringExtra("url"));
    }
}
