/*
 * Shows one page of the game site in a WebView and sends taps on certain links to other screens or
 * apps. setUp turns on JavaScript, installs the link-routing client and a JavaScript bridge, then
 * loads the address from the arguments with headers from the presenter. Through the bridge, page
 * scripts can switch pull-to-refresh on and off, subscribe to notification topics, ask for a
 * review, open tab screens and vibrate the device. Pages opened with the refresh query are started
 * for a result; when that result arrives, the fragment reloads, but only if its own refresh flag
 * was set.
 */
package galvoria.simplemmo.ui.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import galvoria.simplemmo.R;
import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.di.component.ActivityComponent;
import galvoria.simplemmo.ui.base.BaseFragment;
import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.ReviewHelper;
import galvoria.simplemmo.ui.separate.SeparateActivity;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;
import galvoria.simplemmo.utils.CommonUtils;

import javax.inject.Inject;

public class WebViewFragment extends BaseFragment implements WebViewFragmentMvpView {

    public static final String TAG = "WebViewFragment";

    /**
     * Bundle keys for the page address and the reload-on-return flag, which onCreate reads back.
     */
    public static final String URL = "url";
    public static final String REFRESH = "refresh";

    @Inject
    WebViewFragmentMvpPresenter<WebViewFragmentMvpView> mPresenter;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loadingBar)
    RelativeLayout loadingBar;

    @Inject
    FirebaseSubscriptionManager subscriptionManager;

    @Inject
    ReviewHelper reviewHelper;

    /**
     * Both are set from the arguments in onCreate; without arguments mUrl stays null and mRefresh
     * stays false.
     */
    private String mUrl;
    private boolean mRefresh;

    public WebViewFragment() {
    }

    /**
     * The address and flag go into the arguments bundle so they come back when the system
     * recreates the fragment.
     */
    public static WebViewFragment newInstance(String url, boolean refresh) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putBoolean(REFRESH, refresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(URL);
            mRefresh = getArguments().getBoolean(REFRESH);
        }
    }

    @Override
    protected void setUp(View view) {

        swipeRefreshLayout.setColorSchemeResources(R.color.colorBlack);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);

        // The overlay is shown before the first load, and onPageFinished hides it again.
        showLoading();

        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // Set a WebViewClient
        webView.setWebViewClient(webViewClient);

        // Set background to white
        webView.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        // The bridge is added before the first load because an object added to a WebView is
        // visible to scripts only from the next page load onward.
        addJavascriptInterface();

        loadWebViewUrl(mUrl);

        // Set on swipe to refresh listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // showLoading checks isRefreshing, so during a pull gesture the full overlay stays
                // hidden and only the swipe spinner shows.
                showLoading();
                webView.reload();
            }
        });
    }

    private void loadWebViewUrl(String url) {
        // Every load through this method carries the headers the presenter returns, including the
        // javascript call made in onPageFinished.
        webView.loadUrl(url, mPresenter.getWebViewHeaders());
    }

    private void addJavascriptInterface() {
        // Exposes app methods to the page's JavaScript
        webView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void disablePullToRefresh() {
                stopSwipeRefresh();
            }

            @JavascriptInterface
            public void enablePullToRefresh() {
                startSwipeRefresh();
            }

            @JavascriptInterface
            public void optInGlobalNotification(String name) {
                subscriptionManager.subscribe(name);
            }

            @JavascriptInterface
            public void optOutGlobalNotification(String name) {
                subscriptionManager.unsubscribe(name);
            }

            @JavascriptInterface
            public void showGooglePlayReviewBox() {
                reviewHelper.showReviewPopup();
            }

            @JavascriptInterface
            public void openFixedTabPage(String url, String tabs) {
                // The fixed and scrollable variants differ only in the flag passed on to the tab
                // screen.
                handleTabData(url, tabs, false);
            }

            @JavascriptInterface
            public void openScrollableTabPage(String url, String tabs) {
                handleTabData(url, tabs, true);
            }

            @JavascriptInterface
            public void vibrateDevice(int milliseconds) {
                CommonUtils.vibrateDevice(getContext(), milliseconds);
            }

        }, getString(R.string.interface_app));

    }

    private void handleTabData(String url, String tabs, boolean scrollable) {
        try {
            // Convert string to array
            String[] pages = new Gson().fromJson(tabs, String[].class);

            openTabs(pages, url, scrollable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openTabs(String[] pages, final String currentUrl, boolean scrollable) {
        // The tab screen receives the site's base address, the list of pages and the page that
        // should be selected.
        startActivity(WebViewTabsActivity.getStartIntent(getContext(), Type.Custom, "https://webgame.example", pages, currentUrl, scrollable));
    }

    /**
     * This only re-enables the pull gesture; it does not start the spinner.
     */
    private void startSwipeRefresh() {
        if (getBaseActivity() != null)
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check covers the view having been unbound before the posted
                    // runnable runs.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                }
            });
    }

    private void stopSwipeRefresh() {
        if (getBaseActivity() != null)
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });
    }

    /**
     * Hides the swipe spinner but leaves the gesture enabled or disabled as it was.
     */
    private void stopRefreshing() {
        if (getBaseActivity() != null)
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
    }

    @Override
    public void showLoading() {
        // The overlay is not shown while a pull refresh is already spinning; this expects
        // swipeRefreshLayout to be bound whenever loadingBar is.
        if (loadingBar != null && !swipeRefreshLayout.isRefreshing()) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * WebViewClient
     * Routes page links to app screens or external apps
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch that handles the link itself hides the overlay again; when the method
            // falls through, onPageFinished hides it after the load.
            showLoading();
            try {
                // Any address whose scheme is not https or whose host is not the game site goes to
                // another app through ACTION_VIEW. An http link to the same host also counts as
                // outside.
                if (!isSiteUrl(url)) {
                    hideLoading();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else if (url.contains(getString(R.string.new_page_query_match))) {
                    hideLoading();
                    Uri targetUri = Uri.parse(url);
                    // Boolean.valueOf gives false for a missing parameter, so the link is still
                    // consumed but nothing opens.
                    Boolean newPage = Boolean.valueOf(targetUri.getQueryParameter(getString(R.string.new_page_query)));
                    if (newPage) openSeparateActivity(url, false);
                    return true;
                } else if (url.contains(getStringById(R.string.new_page_refresh_query_match))) {
                    hideLoading();
                    Uri targetUri = Uri.parse(url);
                    Boolean newPage = Boolean.valueOf(targetUri.getQueryParameter(getStringById(R.string.new_page_refresh_query)));
                    // The refresh variant starts the screen for a result, so this fragment can
                    // reload when that screen returns.
                    if (newPage) openSeparateActivity(url, true);
                    return true;
                } else if (url.contains("/user/view/") && url.endsWith("collection")) {
                    hideLoading();
                    openWebViewTabsActivity(Type.Collections, url);
                    return true;
                } else if (url.contains("/user/view/")) {
                    hideLoading();
                    openWebViewTabsActivity(Type.Profile, url);
                    return true;
                }
            } catch (Exception e) {
                // Any exception, such as no app being able to handle an outside link, is printed
                // and the method returns false, so the WebView loads the address itself.
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page re-enables the pull gesture, undoing a disablePullToRefresh sent by
            // the previous page.
            startSwipeRefresh();
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            stopRefreshing();
            if (getBaseActivity() != null && CommonUtils.isAccessibilityServiceEnabled(getBaseActivity()) && webView != null) {
                // When an accessibility service is running, this calls the page's
                // enabledAccessibility function with a message string, going through
                // loadWebViewUrl and so with the presenter's headers.
                loadWebViewUrl("javascript:enabledAccessibility('" + getString(R.string.accessibility_service_running) + "')");
            }
            hideLoading();
        }

    };

    private void openSeparateActivity(String url, boolean refresh) {
        if (refresh) {
            // Request code 4433 is matched in onActivityResult; the result code is not checked.
            startActivityForResult(SeparateActivity.getStartIntent(getActivity(), url), 4433);
        } else {
            startActivity(SeparateActivity.getStartIntent(getActivity(), url));
        }
    }

    private void openWebViewTabsActivity(Type type, String url) {
        // Nothing opens if the fragment is no longer attached to an activity.
        if (getActivity() != null)
            startActivity(WebViewTabsActivity.getStartIntent(getActivity(), type, url, null, null, false));
    }

    private boolean isSiteUrl(String url) {
        Uri uri = Uri.parse(url);
        // The host must match exactly, so subdomains of the site do not count as site links.
        return "https".equalsIgnoreCase(uri.getScheme()) && "webgame.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        ActivityComponent component = getActivityComponent();
        // Injection, view binding and presenter attach happen only when an activity component is
        // available. Without one, all three are skipped.
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, rootView));
            mPresenter.onAttach(this);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a swipe spinner that was left running when the user comes back to this screen.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void refresh() {
        // Reloads only if this fragment was created with refresh set to true.
        if (mRefresh) webView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4433) refresh();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the base class tears the view down.
        mPresenter.onDetach();
        super.onDestroyView();
    }

}
