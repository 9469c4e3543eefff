/*
 * Covers the separate page screen from start to finish. It loads its page with the stored session
 * cookie as a header and shows an Up button. Page scripts start purchases whose results, fed into
 * the handler's private listener, run the redeem script. A chat drawer loads its room once with
 * the API token. Chat links route into the page, and Up finishes the screen. All steps share one
 * activity, so their order matters: the token change only proves the chat room is not reloaded
 * because the room was already loaded with the old token.
 */
package galvoria.simplemmo.ui.separate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.ActionBar;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import androidx.drawerlayout.widget.DrawerLayout;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class SeparateActivityTest extends AppTestBase {

    /**
     * The page URL carries `new_page=true`. It is expected to load unchanged.
     */
    private static final String PAGE = "https://webgame.example/shop?new_page=true";

    @Test
    public void opensPageWithToolbarChatAndScriptsAndClosesOnUp() throws Exception {
        dataManager().setToken("tok");
        dataManager().setSessionCookie("session=s1");
        SeparateActivity activity = start(SeparateActivity.class,
                SeparateActivity.getStartIntent(RuntimeEnvironment.getApplication(), PAGE)).get();
        ShadowWebView page = shadowOf(activity.webView);
        ShadowWebView chat = shadowOf(activity.chatWebview);
        assertEquals(PAGE, page.getLastLoadedUrl());
        // The stored session cookie is sent as a Cookie header on the page load.
        assertEquals(Collections.singletonMap("Cookie", "session=s1"), page.getLastAdditionalHttpHeaders());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // The page starts a purchase (the store answers unpaid here); its result runs the redeem script.
        Object app = page.getJavascriptInterface("App");
        Method buy = app.getClass().getMethod("googlePurchase", String.class);
        buy.setAccessible(true);
        buy.invoke(app, "gem");
        settle();
        // The purchase result is delivered through the handler's private listener field, the same
        // way as on the main screen.
        Field f = activity.handler.getClass().getDeclaredField("purchasesUpdatedListener");
        f.setAccessible(true);
        ((PurchasesUpdatedListener) f.get(activity.handler)).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"o1\",\"productId\":\"gem\","
                        + "\"purchaseState\":0,\"purchaseToken\":\"t1\"}", "sig")));
        assertEquals("javascript:processGooglePayment('gem','o1','t1')", page.getLastLoadedUrl());
        assertEquals(activity.getString(R.string.purchase_successful), ShadowToast.getTextOfLatestToast());

        // First open loads the chat room with the API token; a second open does not load it again.
        activity.mDrawer.openDrawer(activity.webViewDrawer, false);
        settle();
        // The room URL carries the token stored when the drawer first opens, here "tok".
        String room = "https://chat.webgame.example/app/room?api_token=tok";
        assertEquals(room, chat.getLastLoadedUrl());
        activity.mDrawer.closeDrawer(activity.webViewDrawer, false);
        // The stored token changes before the drawer reopens. A chat URL still ending in "tok"
        // proves the room was not loaded a second time.
        dataManager().setToken("tok2");
        activity.mDrawer.openDrawer(activity.webViewDrawer, false);
        settle();
        assertTrue(activity.mDrawer.isDrawerOpen(activity.webViewDrawer));
        assertEquals(room, chat.getLastLoadedUrl());

        // A chat link starts closing the (open, idle) drawer and opens in the page.
        int[] state = {DrawerLayout.STATE_IDLE};
        activity.mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        assertTrue(chat.getWebViewClient().shouldOverrideUrlLoading(activity.chatWebview,
                "https://webgame.example/user/view/5"));
        // STATE_SETTLING shows that the drawer began to close in response to the link.
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        assertEquals("https://webgame.example/user/view/5", page.getLastLoadedUrl());

        // The chat room's own link script opens in the page too; a link no app takes is dropped.
        Method openLink = chat.getJavascriptInterface("App").getClass().getMethod("openLink", String.class);
        openLink.setAccessible(true);
        openLink.invoke(chat.getJavascriptInterface("App"), "/town");
        settle();
        assertEquals("https://webgame.example/town", page.getLastLoadedUrl());
        // With activity checking on, an intent that no app resolves would fail to start. The
        // mailto link is still reported as handled, so it is dropped without crashing the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(chat.getWebViewClient().shouldOverrideUrlLoading(activity.chatWebview, "mailto:a@b.example"));

        // Selecting the home item stands in for the Up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
