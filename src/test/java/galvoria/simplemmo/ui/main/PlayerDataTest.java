/*
 * Tests how the main screen turns the token call and the player-data call into a logged-in or
 * guest drawer, a night-mode setting and error toasts. Each test swaps the canned answers held in
 * the base class's `token` and `main` fields, then reloads the page with `finishPage` to start the
 * calls again. The `requests` helper pulls what the mock server has received so far, so a test can
 * count token calls or read their headers and bodies. Since most waits poll UI or stored state,
 * the order of answer swaps and reloads decides which answer each step sees.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.MvpApp;
import galvoria.simplemmo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayerDataTest extends AppTestBase {

    /**
     * Keeps every request drained from the mock server across calls, because `takeRequest` removes
     * each request from the server's queue.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    /** Requests the server has had so far whose path starts with the given one. */
    private List<RecordedRequest> requests(String path) {
        try {
            // A zero timeout makes `takeRequest` return null as soon as the queue is empty, so the
            // loop drains only what has arrived without blocking.
            for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) requests.add(r);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<RecordedRequest> found = new ArrayList<>();
        // A prefix match also counts paths that carry a query string after the given path.
        for (RecordedRequest r : requests) if (r.getPath().startsWith(path)) found.add(r);
        return found;
    }

    @Test
    public void loginFetchesTokenWithSessionCookieAndShowsPlayer() {
        // A guest first; then the site's login page finishes with the session cookie set.
        MockResponse loggedIn = token;
        token = json(200, "{\"loggedin\": false}");
        MainActivity a = launchMain();
        // Waiting for the locked drawer confirms the guest answer was handled before the answer is
        // switched back to logged-in.
        waitFor(() -> a.mDrawer.getDrawerLockMode(a.webViewDrawer) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        token = loggedIn;
        CookieManager.getInstance().setCookie("https://webgame.example", "session=s1");
        finishPage(a, a.getBaseUrl());
        waitFor(() -> dataManager().getCurrentUserData() != null);

        List<RecordedRequest> tokens = requests("/api/token");
        // Two token calls are expected: the guest one at launch and the one after the page
        // finishes with the cookie set. The second must carry the session cookie.
        assertEquals(2, tokens.size());
        assertEquals("session=s1", tokens.get(1).getHeader("Cookie"));
        assertEquals("tok", dataManager().getToken());
        // The data call sends the fetched token as a form field in its body.
        assertEquals("api_token=tok", requests("/api/main").get(0).getBody().readUtf8());
        assertNotNull(a.navigationView.getMenu().findItem(R.id.nav_profile));
        assertEquals("Wanderer#1042", a.usernameTextView.getText().toString());
        assertEquals("Level 12", a.levelTextView.getText().toString());
        assertEquals(View.GONE, a.headerPlaceholder.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, a.mDrawer.getDrawerLockMode(a.webViewDrawer));
        assertTrue(a.mToolbar.getMenu().findItem(R.id.nav_chat).isVisible());
    }

    @Test
    public void darkModeFromTheAnswerIsSavedAndApplied() {
        main = json(200, PLAYER.replace("\"dark_mode\": false", "\"dark_mode\": true"));
        launchLoggedIn();
        waitFor(() -> MvpApp.getInstance().isNightModeEnabled());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void loggedOutTokenAnswerShowsGuestDrawer() {
        token = json(200, "{\"loggedin\": false}");
        MainActivity a = launchMain();
        finishPage(a, a.getBaseUrl());
        assertGuest(a);
    }

    @Test
    public void expiredSessionTurnsDrawerBackToGuest() {
        MainActivity a = launchMain();
        waitFor(() -> dataManager().getCurrentUserData() != null);
        main = json(200, "{\"loggedin\": \"false\"}");
        finishPage(a, a.getBaseUrl());
        assertGuest(a);
    }

    /**
     * The guest state is checked on several surfaces at once: a visible force-refresh container, a
     * login item and no profile item, the placeholder header, a hidden chat action and a drawer
     * locked closed.
     */
    private static void assertGuest(MainActivity a) {
        waitFor(() -> a.forceRefreshContainer.getVisibility() == View.VISIBLE);
        assertNotNull(a.navigationView.getMenu().findItem(R.id.nav_login));
        assertNull(a.navigationView.getMenu().findItem(R.id.nav_profile));
        assertEquals(View.VISIBLE, a.headerPlaceholder.getVisibility());
        assertEquals(View.GONE, a.headerMainContainer.getVisibility());
        assertFalse(a.mToolbar.getMenu().findItem(R.id.nav_chat).isVisible());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, a.mDrawer.getDrawerLockMode(a.webViewDrawer));
    }

    @Test
    public void storedTokenGoesStraightToDataAndUnauthenticatedFetchesAnew() {
        // The data call's own errors: one it cannot read and any other but "unauthenticated" show a
        // message; "unauthenticated" forgets the token and starts over with a new token.
        MainActivity a = launchMain();
        waitFor(() -> dataManager().getCurrentUserData() != null);
        // Baseline count of token calls, so later checks can tell whether the data-call errors
        // caused a new token fetch.
        int tokens = requests("/api/token").size();
        main = json(500, "oops");
        finishPage(a, a.getBaseUrl());
        waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        main = json(500, "{\"error\": \"Server busy\"}");
        finishPage(a, a.getBaseUrl());
        waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // Neither an unreadable error nor an error other than "unauthenticated" may fetch a new
        // token.
        assertEquals(tokens, requests("/api/token").size());

        main = json(401, "{\"error\": \"unauthenticated\"}");
        finishPage(a, a.getBaseUrl());
        // An "unauthenticated" answer clears the stored token first. The level-13 answer is set
        // only after that, so only the retried data call can deliver it.
        waitFor(() -> dataManager().getToken() == null);
        main = json(200, PLAYER.replace("\"level\": 12", "\"level\": 13"));
        waitFor(() -> a.levelTextView.getText().toString().equals("Level 13"));
        assertTrue(requests("/api/token").size() > tokens);
        assertEquals("tok", dataManager().getToken());
    }

    @Test
    public void tokenErrorsShowTheirMessage() throws Exception {
        // Each row pairs an input with the toast it must produce. A body string is served as a 500
        // answer. The marker "200" means a 200 answer with an HTML body, so the message must be
        // the one for an answer that could not be read. A null input means the server is shut
        // down.
        String[][] cases = {{"", "Something went wrong on the server. Please try again later."},
                {"200", "The server's answer could not be read. Please try again."},
                {"{\"error\": \"Server busy\"}", "Server busy"},
                {"<html>oops</html>", "Something went wrong on the server. Please try again later."},
                {null, "Cannot connect to the server. Please check your internet connection."}};
        MainActivity a = null;
        for (String[] c : cases) {
            // The null row is last because shutting the server down cannot be undone within this
            // test.
            if (c[0] == null) server.shutdown();
            else token = c[0].equals("200") ? json(200, "<html>ok</html>") : json(500, c[0]);
            // Only the first row launches the screen. Each later row reloads the page to trigger a
            // new token call against the new answer.
            if (a == null) a = launchMain(); else finishPage(a, a.getBaseUrl());
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
