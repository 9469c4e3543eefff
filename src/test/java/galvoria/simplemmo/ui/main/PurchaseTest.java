/*
 * Drives store purchases on the main screen without a real store. It calls the page's JavaScript
 * interfaces by reflection and feeds purchase results straight into the private listener held by
 * the activity's `handler`. The checks then read the last URL the WebView loaded, the latest toast
 * and the mock server's request count. The shared `activity` and `web` fields are set inside the
 * test and must be set before the `call` and `result` helpers run.
 */
package galvoria.simplemmo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import galvoria.simplemmo.AppTestBase;
import galvoria.simplemmo.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class PurchaseTest extends AppTestBase {

    private MainActivity activity;
    private ShadowWebView web;

    @Test
    public void pageScriptsStartPurchasesAndResultsRedeemOrExplain() throws Exception {
        dataManager().setToken("tok");
        activity = launchMain();
        waitFor(() -> dataManager().getCurrentUserData() != null);
        web = shadowOf((WebView) activity.findViewById(R.id.webview));
        String lastPage = web.getLastLoadedUrl();
        // The pending started activity is drained here, so the later null check sees only
        // activities a purchase would start.
        shadowOf(activity).getNextStartedActivity(); // the permission request

        // The store answers unpaid here: nothing is launched, nothing is said.
        call("Payment", "refillEnergy");
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Only purchased (not pending) purchases are redeemed.
        String energy = activity.getString(R.string.purchase_energy_refil);
        // A purchase in state 4 must not be redeemed: the page keeps the URL it had and no toast
        // appears. The state-0 purchase that follows runs the script.
        result(BillingResponseCode.OK, purchase(energy, 4));
        assertEquals(lastPage, web.getLastLoadedUrl());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Baseline request count: the redemption must cause at least one more request to the mock
        // server.
        int requests = server.getRequestCount();
        result(BillingResponseCode.OK, purchase(energy, 0));
        assertEquals("javascript:refillEnergy()", web.getLastLoadedUrl());
        assertToast(R.string.purchase_successful);
        waitFor(() -> server.getRequestCount() > requests);

        result(BillingResponseCode.USER_CANCELED, null);
        assertToast(R.string.user_canceled_purchase);
        result(BillingResponseCode.ERROR, null);
        assertToast(R.string.some_error);

        // Diamond packs pass the purchase's own time to the redeem script.
        String diamonds = activity.getString(R.string.purchase_simplemmo_10_diamonds);
        result(BillingResponseCode.OK, purchase(diamonds, 0));
        // The diamond script also receives the purchase time, 1700 from the purchase JSON, as its
        // last argument.
        assertEquals("javascript:redeemdiamonds('" + diamonds + "','o1','t1','1700')", web.getLastLoadedUrl());

        // A purchase started from the page's App interface with its own product id is redeemed
        // through `processGooglePayment` instead of a named script.
        call("App", "googlePurchase", "some_id");
        settle();
        result(BillingResponseCode.OK, purchase("some_id", 0));
        assertEquals("javascript:processGooglePayment('some_id','o1','t1')", web.getLastLoadedUrl());
    }

    /**
     * Finds the interface method whose parameters are all Strings, one for each argument, and
     * invokes it. `setAccessible` allows the call even when the interface class is not public.
     */
    private void call(String name, String method, String... args) throws Exception {
        Object target = web.getJavascriptInterface(name);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = target.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(target, (Object[]) args);
    }

    /**
     * The order id o1, token t1 and time 1700 set here are the values the expected redeem scripts
     * contain.
     */
    private static Purchase purchase(String product, int state) throws Exception {
        return new Purchase("{\"orderId\":\"o1\",\"packageName\":\"galvoria.simplemmo\",\"productId\":\""
                + product + "\",\"purchaseTime\":1700,\"purchaseState\":" + state
                + ",\"purchaseToken\":\"t1\",\"acknowledged\":false}", "sig");
    }

    private void result(int code, Purchase purchase) throws Exception {
        // The listener is a private field of the handler, so reflection is the only way to deliver
        // a store result to it. `settle` afterwards lets any posted UI work finish before the
        // asserts.
        Field f = activity.handler.getClass().getDeclaredField("purchasesUpdatedListener");
        f.setAccessible(true);
        ((PurchasesUpdatedListener) f.get(activity.handler)).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(code).build(),
                purchase == null ? null : Collections.singletonList(purchase));
        settle();
    }

    private void assertToast(int res) {
        assertEquals(activity.getString(res), ShadowToast.getTextOfLatestToast());
    }
}
