/*
 * Tests how the main screen opens pages from notification intents and how it asks for a push
 * token. A start intent built with a path loads that path under the site's base URL, and a later
 * intent without a usable path leaves the loaded page alone. The push test counts log lines under
 * the "App" tag to prove a single token request per login. It also drains the mock server to show
 * that no notification-token call was sent.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import galvoria.simplemmo.AppTestBase;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends AppTestBase {

    @Test
    public void notificationIntentOpensItsPage() {
        ActivityController<MainActivity> controller = start(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), "/events"));
        WebView webView = controller.get().webView;
        assertEquals("https://webgame.example/events", shadowOf(webView).getLastLoadedUrl());

        controller.newIntent(MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), "/messages/inbox"));
        assertEquals("https://webgame.example/messages/inbox", shadowOf(webView).getLastLoadedUrl());
        // Neither an empty path nor an intent with no path may change the page. The last URL stays
        // the inbox.
        controller.newIntent(MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), ""));
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("https://webgame.example/messages/inbox", shadowOf(webView).getLastLoadedUrl());
    }

    /** Firebase fails here: the failure is logged under "App", once per login, and nothing is sent. */
    @Test
    public void pushTokenAskedOncePerLoginAndFailureNotSent() throws Exception {
        MainActivity activity = launchLoggedIn();
        waitFor(() -> ShadowLog.getLogsForTag("App").size() > 0);
        // The pause and settle give a second, unwanted token request time to log, so the count of
        // exactly one is meaningful.
        Thread.sleep(500);
        settle();
        assertEquals(1, ShadowLog.getLogsForTag("App").size());
        assertNull(dataManager().getFirebaseToken());
        // Drains every request received so far and fails on any call to the notification-token
        // endpoint.
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().startsWith("/api/set-notification-token"));
        }

        // Logging out and finishing the page with a new session cookie counts as a new login. This
        // must produce exactly one more log line.
        activity.mPresenter.logout();
        CookieManager.getInstance().setCookie("https://webgame.example", "session=s2");
        finishPage(activity, activity.getBaseUrl());
        waitFor(() -> ShadowLog.getLogsForTag("App").size() == 2);
    }

    @Test
    public void topicOptInAndOutDoNotCrash() throws Exception {
        MainActivity activity = launchMain();
        PageScriptsTest.js(activity.webView, "App", "optInGlobalNotification", "news");
        PageScriptsTest.js(activity.webView, "App", "optOutGlobalNotification", "news");
        settle();
        // The only check is that the screen is still running after both calls.
        assertFalse(activity.isFinishing());
    }
}
