/*
 * Runs a Google Play Billing purchase for a single product and reports the result into a WebView
 * page. Each purchase() call stores the subscription and dynamic flags in static fields, builds a
 * fresh BillingClient, connects, queries the product's details and launches the billing flow.
 * Purchase updates arrive in the listener, which sends each purchased item to either the dynamic
 * handler or the fixed-product handler. Both handlers call JavaScript functions in the page, then
 * acknowledge a subscription or consume a one-time product. The consume and acknowledge callbacks
 * end the connection when they succeed. setup() must run before purchase(), because the activity,
 * WebView and listener are used throughout.
 */
package galvoria.simplemmo.ui.common;

import android.app.Activity;
import android.webkit.WebView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;

import galvoria.simplemmo.R;
import galvoria.simplemmo.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both response listeners so that consume and acknowledge results come back to this
 * same instance, which holds the client to close.
 */
public class MMOBillingProcessor implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    /**
     * Replaced on every purchase() call; the handlers and the response callbacks use whichever
     * client was built last.
     */
    private BillingClient billingClient;

    private EventsListener mListener;

    private Activity activity;

    private WebView webView;

    /**
     * Static, so the value set by the most recent purchase() call is shared by every instance; it
     * picks the product type for the query and whether a purchase is acknowledged or consumed.
     */
    private static boolean isSubscription;

    /**
     * Static like isSubscription; when a purchase update arrives it chooses between
     * handlePurchaseDynamic and handlePurchase.
     */
    private static boolean isDynamicCall;

    /**
     * Receives purchase updates from the client built in purchase(), since it is passed to that
     * client's builder.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(
                BillingResult billingResult, List<Purchase> list) {
            // An OK result with a null list falls through to the generic error message, because
            // the later branches test only the response code.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    // Purchases not yet in PURCHASED state, such as pending ones, are skipped, so
                    // they get no page call and are neither consumed nor acknowledged here.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                    if (isDynamicCall) handlePurchaseDynamic(purchase);
                    else handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                mListener.showPurchaseResponse(R.string.user_canceled_purchase);
            } else {
                // Every response code other than OK with a list, or USER_CANCELED, shows the
                // generic error message.
                mListener.showPurchaseResponse(R.string.some_error);
            }
        }
    };

    /**
     * Implemented by the host: showPurchaseResponse receives a string resource id, and onFetchData
     * is called at the end of each fixed-product purchase.
     */
    public interface EventsListener {
        void showPurchaseResponse(int message);

        void onFetchData();
    }

    public MMOBillingProcessor() {
    }

    /**
     * Must run before purchase(), which reads activity, and before any purchase update, whose
     * handlers use the WebView and listener.
     */
    public void setup(Activity activity, WebView webView, EventsListener eventsListener) {
        this.webView = webView;
        this.mListener = eventsListener;
        this.activity = activity;
    }

    /**
     * Passes any product to the page's processGooglePayment function without matching known IDs.
     * Only the first product ID of the purchase is used. The consume or acknowledge call is
     * asynchronous, so the page call at the end is made before its result arrives.
     */
    private void handlePurchaseDynamic(Purchase purchase) {
        mListener.showPurchaseResponse(R.string.purchase_successful);
        String productId = purchase.getProducts().get(0);
        String orderId = purchase.getOrderId();
        String purchaseToken = purchase.getPurchaseToken();
        if (isSubscription) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A subscription that is already acknowledged is not acknowledged again.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                }
            }
        } else {
            // Consuming a one-time product lets the user buy it again.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams, this);
        }
        // Each value is placed between single quotes in a javascript: URL; for example, product p,
        // order o and token t give javascript:processGooglePayment('p','o','t').
        webView.loadUrl("javascript:processGooglePayment('" + productId + "','" + orderId + "','" + purchaseToken + "')");
    }

    /**
     * Compares the first product ID with each product-ID string resource and runs the page
     * function for the match. Each check is a separate if, so all of them are tested. An ID with
     * no match calls nothing in the page, but it is still consumed or acknowledged and onFetchData
     * still runs.
     */
    private void handlePurchase(Purchase purchase) {
        mListener.showPurchaseResponse(R.string.purchase_successful);
        String productId = purchase.getProducts().get(0);
        String orderId = purchase.getOrderId();
        String purchaseToken = purchase.getPurchaseToken();
        long purchaseTime = purchase.getPurchaseTime();

        if (productId.equals(activity.getString(R.string.purchase_energy_refil))) {
            webView.loadUrl("javascript:refillEnergy()");
        }
        if (productId.equals(activity.getString(R.string.purchase_simple_mmo_silver_key))) {
            webView.loadUrl("javascript:redeemedSilverKey()");
        }
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_health_refill))) {
            webView.loadUrl("javascript:refillHP()");
        }
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_purchase_bronze_key))) {
            webView.loadUrl("javascript:redeemedBronzeKey()");
        }
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_gold_key))) {
            webView.loadUrl("javascript:redeemedGoldKey()");
        }
        if (productId.equals(activity.getString(R.string.purchase_steps_refill))) {
            webView.loadUrl("javascript:refillSteps()");
        }
        // The five diamond products all call redeemdiamonds with the same four values: product ID,
        // order ID, token and the purchase time in milliseconds since the epoch.
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_10_diamonds))) {
            webView.loadUrl("javascript:redeemdiamonds('" + productId + "','" + orderId + "','" + purchaseToken + "','" + purchaseTime + "')");
        }
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_20_diamonds))) {
            webView.loadUrl("javascript:redeemdiamonds('" + productId + "','" + orderId + "','" + purchaseToken + "','" + purchaseTime + "')");
        }
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_50_diamonds))) {
            webView.loadUrl("javascript:redeemdiamonds('" + productId + "','" + orderId + "','" + purchaseToken + "','" + purchaseTime + "')");
        }
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_100_diamonds))) {
            webView.loadUrl("javascript:redeemdiamonds('" + productId + "','" + orderId + "','" + purchaseToken + "','" + purchaseTime + "')");
        }
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_200_diamonds))) {
            webView.loadUrl("javascript:redeemdiamonds('" + productId + "','" + orderId + "','" + purchaseToken + "','" + purchaseTime + "')");
        }
        // The supporter product passes the same four values to redeemMembership.
        if (productId.equals(activity.getString(R.string.purchase_simplemmo_supporter))) {
            webView.loadUrl("javascript:redeemMembership('" + productId + "','" + orderId + "','" + purchaseToken + "','" + purchaseTime + "')");
        }
        // As in the dynamic path, a subscription is acknowledged once and a one-time product is
        // consumed.
        if (isSubscription) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                }
            }
        } else {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams, this);
        }
        // Runs right after the asynchronous consume or acknowledge is started, not after it
        // finishes.
        mListener.onFetchData();
    }


    /**
     * The static flags are written first, so they also govern how the purchase updates from this
     * call are handled. A new client is built on every call, with pending purchases enabled for
     * one-time products. If setup returns a non-OK code, or the details query returns an empty
     * list, no flow is launched and the listener is not told.
     */
    public void purchase(String productId, boolean isSubscription, boolean isDynamicCall) {
        MMOBillingProcessor.isSubscription = isSubscription;
        MMOBillingProcessor.isDynamicCall = isDynamicCall;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams
                        .newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    QueryProductDetailsParams.Product.Builder productBuilder =
                            QueryProductDetailsParams.Product.newBuilder();
                    productBuilder.setProductId(productId);
                    if (MMOBillingProcessor.isSubscription) {
                        productBuilder.setProductType(BillingClient.ProductType.SUBS);
                    } else {
                        productBuilder.setProductType(BillingClient.ProductType.INAPP);
                    }
                    QueryProductDetailsParams.Product product = productBuilder.build();

                    List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                    products.add(product);

                    QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(products)
                            .build();

                    // Fetch product details for the specified product ID
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
                            // Only the first details entry is used, which matches the single
                            // product queried; an empty list ends the call without a flow.
                            List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
                            if (!productDetailsList.isEmpty()) {
                                ProductDetails productDetails = productDetailsList.get(0);

                                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails);

                                if (MMOBillingProcessor.isSubscription) {
                                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails =
                                            productDetails.getSubscriptionOfferDetails();
                                    // A subscription flow takes an offer token, and the first
                                    // offer in the list is chosen; if there are no offers, the
                                    // builder gets no token.
                                    if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                                        productDetailsParamsBuilder.setOfferToken(subscriptionOfferDetails.get(0).getOfferToken());
                                    }
                                }

                                BillingFlowParams.ProductDetailsParams productDetailsParams =
                                        productDetailsParamsBuilder.build();

                                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                                productDetailsParamsList.add(productDetailsParams);
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();
                                // Launch billing flow
                                billingClient.launchBillingFlow(activity, billingFlowParams);

                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logs the disconnect; a fresh connection is made by the next purchase()
                // call, which builds a new client.
                AppLogger.e("Billing service disconnected");
            }
        });
    }

    /**
     * Receives the consume requests from both handlers. On success the connection is closed; on
     * failure it stays open and nothing else happens.
     */
    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.endConnection();
            AppLogger.e("Purchase consumed");
        }
    }

    /**
     * Receives subscription acknowledgements from both handlers, closing the connection only on an
     * OK result.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.endConnection();
            AppLogger.e("Purchase acknowledged");
        }
    }
}
