/*
 * Shows one page of the game site in a main WebView, with a chat room in a second WebView inside a
 * side drawer. Both WebViews run JavaScript and get a JavaScript bridge; the main page's bridge
 * forwards notification-topic opt-in and opt-out, review prompts and purchases to the injected
 * helpers. Links on the site's own HTTPS host stay in the main WebView, and every other link is
 * handed to an outside app. The presenter must be attached before setUp runs, because setUp asks
 * it for the avatar, the headers and, on the first drawer open, the chat.
 */
package galvoria.simplemmo.ui.separate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import galvoria.simplemmo.R;
import galvoria.simplemmo.ui.base.BaseActivity;
import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.MMOBillingProcessor;
import galvoria.simplemmo.ui.common.ReviewHelper;

import javax.inject.Inject;

public class SeparateActivity extends BaseActivity implements SeparateMvpView, MMOBillingProcessor.EventsListener {

    private static final String URL = "url";

    @Inject
    SeparatePresenter<SeparateMvpView> mPresenter;

    @Inject
    MMOBillingProcessor handler;

    @Inject
    FirebaseSubscriptionManager subscriptionManager;

    @Inject
    ReviewHelper reviewHelper;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loadingBar)
    RelativeLayout loadingBar;

    @BindView(R.id.webview_drawer)
    FrameLayout webViewDrawer;

    @BindView(R.id.chat_webview)
    WebView chatWebview;

    /**
     * Stays true after the first chat drawer open, so the chat is requested from the presenter
     * once per activity instance.
     */
    private boolean initialChatLoaded = false;

    public static Intent getStartIntent(Context context, String url) {
        Intent intent = new Intent(context, SeparateActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_separate);
        // Injection and binding must come before onAttach and setUp, which use the presenter and
        // the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorBlack);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While the swipe spinner is active, showLoading leaves the loading bar hidden, so
                // only one indicator appears; onPageFinished later stops the spinner.
                showLoading();
                webView.reload();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        webView.setWebViewClient(webViewClient);
        addJavascriptInterface();
        // The billing processor receives this activity as both its first and third argument, with
        // the main WebView between them.
        handler.setup(this, webView, this);

        chatWebview.getSettings().setJavaScriptEnabled(true);
        chatWebview.getSettings().setDomStorageEnabled(true);
        chatWebview.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        chatWebview.setWebViewClient(chatWebViewClient);
        // The chat room's links call App.openLink with a path on the site.
        chatWebview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openLink(String link) {
                // JavaScript bridge methods run off the main thread, so the call is posted to the
                // UI thread. The site origin is prepended, so a path such as /inventory becomes an
                // HTTPS address on the site's host and opens in the main WebView.
                runOnUiThread(() -> chatWebViewClient.shouldOverrideUrlLoading(chatWebview, "https://webgame.example" + link));
            }
        }, getString(R.string.interface_app));

        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Only the chat drawer triggers the load; other drawers opening are ignored.
            @Override
            public void onDrawerOpened(View drawerView) {
                // The chat room is loaded on the first open only.
                if (drawerView == webViewDrawer && !initialChatLoaded) {
                    mPresenter.loadChat();
                    initialChatLoaded = true;
                }
            }
        });

        mPresenter.getProfileAvatar();

        showLoading();
        // The loading bar is shown before the request so it covers the time until onPageStarted
        // fires.
        webView.loadUrl(getIntent().getStringExtra(URL), mPresenter.getWebViewHeaders());
    }

    private void addJavascriptInterface() {
        // Methods callable from the main page's JavaScript under the name in
        // R.string.interface_app; each one only hands its argument to an injected helper.
        webView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void optInGlobalNotification(String tag) {
                subscriptionManager.subscribe(tag);
            }

            @JavascriptInterface
            public void optOutGlobalNotification(String tag) {
                subscriptionManager.unsubscribe(tag);
            }

            @JavascriptInterface
            public void showGooglePlayReviewBox() {
                reviewHelper.showReviewPopup();
            }

            @JavascriptInterface
            public void googlePurchase(String product) {
                // googlePurchase and googleSubscription differ only in the first flag: false here,
                // true for subscriptions.
                handler.purchase(product, false, true);
            }

            @JavascriptInterface
            public void googleSubscription(String product) {
                handler.purchase(product, true, true);
            }

        }, getString(R.string.interface_app));
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the main WebView load site pages itself; for any other scheme
            // or host the URL goes to an outside app, and true cancels the load here.
            if (!isSiteUrl(url)) {
                openOutside(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every navigation, including one started by the page itself, shows the loading bar
            // again until onPageFinished hides it.
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            hideLoading();
        }
    };

    private final WebViewClient chatWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the chat WebView never leaves the chat page: the drawer
            // closes and the link opens in the main WebView or in an outside app.
            closeChatDrawer();
            if (isSiteUrl(url)) {
                webView.loadUrl(url, mPresenter.getWebViewHeaders());
            } else {
                openOutside(url);
            }
            return true;
        }
    };

    private boolean isSiteUrl(String url) {
        Uri uri = Uri.parse(url);
        // Both parts compare case-insensitively; an http link, a relative path with no scheme, or
        // a subdomain of the site all return false and open outside.
        return "https".equalsIgnoreCase(uri.getScheme()) && "webgame.example".equalsIgnoreCase(uri.getHost());
    }

    private void openOutside(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no installed app can handle the link, the exception is printed and nothing is
            // shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        if (loadingBar != null && !swipeRefreshLayout.isRefreshing()) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void closeChatDrawer() {
        mDrawer.closeDrawer(webViewDrawer);
    }

    @Override
    public void setNavigationAvatar(String url) {
        // Glide ties the request to this activity's lifecycle and sets the loaded bitmap as the
        // toolbar logo.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        toolbar.setLogo(new BitmapDrawable(getResources(), resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void loadChatWebView(String url) {
        chatWebview.loadUrl(url, mPresenter.getWebViewHeaders());
    }

    @Override
    public void showPurchaseResponse(int message) {
        showMessage(message);
    }

    @Override
    public void onFetchData() {
        // Reloads the main page; onPageStarted then shows the loading bar again.
        webView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter lets go of this view first.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
