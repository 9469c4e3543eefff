/*
 * Exercises MainActivity's back-press order, the notification permission request, start-up night
 * mode and the accessibility page script, each against a launched activity and the mock server.
 * Back presses are followed by stepping the looper clock and the drawer's scroll so drawer states
 * are final before each assertion.
 */
package galvoria.simplemmo.ui.main;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.MvpApp;
import galvoria.simplemmo.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class BackAndStartupTest extends AppTestBase {

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        // The host draws no frames: finish the drawer's slide as a frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.mDrawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backClosesDrawersThenGoesBackThenAsksBeforeLeaving() {
        MainActivity activity = launchLoggedIn();
        ShadowWebView webView = shadowOf(activity.webView);
        // Opened without animation so the drawer is open at once; back must close it before
        // anything else.
        activity.mDrawer.openDrawer(GravityCompat.START, false);
        back(activity);
        assertFalse(activity.mDrawer.isDrawerOpen(GravityCompat.START));

        // The web view drawer also closes on back, and while it is open back does not navigate the
        // page.
        activity.mDrawer.openDrawer(activity.webViewDrawer, false);
        assertTrue(activity.mDrawer.isDrawerOpen(activity.webViewDrawer));
        back(activity);
        assertFalse(activity.mDrawer.isDrawerOpen(activity.webViewDrawer));
        assertEquals(0, webView.getGoBackInvocations());

        // With history, back goes back one page and asks nothing.
        webView.setCanGoBack(true);
        back(activity);
        assertEquals(1, webView.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        webView.setCanGoBack(false);
        // Without history, back shows the exit_confirm dialog instead; the activity finishes only
        // once its positive button is clicked.
        back(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exit_confirm),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationPermissionAskedDirectlyOrAfterRationale() {
        // Not granted and no rationale due: the first launch requests POST_NOTIFICATIONS straight
        // away.
        MainActivity activity = launchMain();
        assertArrayEquals(new String[] {POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // With a rationale due, a new activity shows a dialog titled allow_notifications and
        // requests only after its positive button.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true);
        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent());
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.allow_notifications), shadowOf(rationale).getTitle().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {POST_NOTIFICATIONS},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);

        // Once granted, a launch requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        assertNull(shadowOf(launchMain()).getLastRequestedPermission());
    }

    @Test
    public void nightModeFromSettingsAppliedAtStart() {
        token = json(200, "{\"loggedin\": false}"); // no dark_mode answer to override the setting
        // The setting is stored before launch, so start-up applies MODE_NIGHT_YES and the web
        // view's resources report night.
        MvpApp.getInstance().setIsNightModeEnabled(true);
        MainActivity activity = launchMain();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // UI_MODE_NIGHT_MASK keeps only the night bits of uiMode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.webView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void accessibilityScriptRunsOnlyWhileServiceRuns() {
        MainActivity activity = launchMain();
        // Prefix of the script URL; its arguments are not checked.
        String script = "javascript:enabledAccessibility(";
        finishPage(activity, "https://webgame.example/town");
        // With the accessibility service off, finishing a page loads no such script.
        assertFalse(shadowOf(activity.webView).getLastLoadedUrl().startsWith(script));

        shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        // Once the service reports enabled, finishing a page in either the main or the chat web
        // view loads the script.
        for (WebView webView : new WebView[] {activity.webView, activity.chatWebview}) {
            shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://webgame.example/town");
            assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(script));
        }
    }
}
