/*
 * Checks that the first launch opens the register page and clears the first-run flag in
 * `dataManager()`. A second launch then opens the home URL instead.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class StartTest extends AppTestBase {

    @Test
    public void launcherLoadsHomeAndRegisterPageOnFirstRunOnly() {
        MainActivity activity = launchMain();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertNotNull(activity.mPresenter);
        assertEquals("https://webgame.example/register", webView.getLastLoadedUrl());
        // The first-run flag is cleared by the first launch itself, which is why the second launch
        // goes home.
        assertFalse(dataManager().getFirstRun());

        activity.finish();
        MainActivity again = launchMain();
        assertEquals("https://webgame.example",
                shadowOf((WebView) again.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
