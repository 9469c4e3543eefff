/*
 * Presenter for the main game screen: it sets up the main WebView and a chat WebView, exposes
 * JavaScript bridges that let page scripts drive native UI, purchases and notification topics, and
 * routes each navigation either into the WebView, to a native screen or to an external app. After
 * every finished page load it fetches the API token if none is stored, then the user data, and
 * uses the result to switch the view between logged-in and logged-out layouts. The main WebView,
 * once stored by onViewPrepared, is shared by loadUrl, logout and chat link handling. Two flags
 * make the Firebase token upload and chat drawer enabling happen at most once per login.
 */
package galvoria.simplemmo.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androidnetworking.error.ANError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import galvoria.simplemmo.R;
import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.data.network.model.ApiError;
import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.data.network.model.FetchDataRequest;
import galvoria.simplemmo.data.network.model.FetchTokenResponse;
import galvoria.simplemmo.data.network.model.TokenRequest;
import galvoria.simplemmo.data.network.model.TokenResponse;
import galvoria.simplemmo.ui.base.BasePresenter;
import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.ReviewHelper;
import galvoria.simplemmo.utils.AppLogger;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Network results are delivered on the UI scheduler and every callback checks isViewAttached
 * first, because a response can arrive after the view has been detached.
 */
public class MainPresenter<V extends MainMvpView> extends BasePresenter<V> implements MainMvpPresenter<V> {
    @Inject
    ReviewHelper reviewHelper;
    @Inject
    FirebaseSubscriptionManager subscriptionManager;
    /**
     * Main game WebView, assigned in onViewPrepared; loadUrl, logout and the chat openLink bridge
     * all load into it, so onViewPrepared must run before any of them.
     */
    WebView mWebView;
    /**
     * Set as soon as a token upload is started, whatever its outcome, so each login session sends
     * the Firebase token at most once; logout clears it.
     */
    private boolean tokenSentToServer = false;
    /**
     * Keeps enableChatDrawer to one call per login session; logout clears it so the next login
     * enables the drawer again.
     */
    private boolean chatLoaded = false;

    @Inject
    public MainPresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Asks Firebase for the device messaging token asynchronously; on failure it only logs the
     * exception, on success it hands the token to setToken.
     */
    private void setFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            AppLogger.e(task.getException().toString());
                            return;
                        }

                        setToken(task.getResult());
                    }
                });
    }

    /**
     * Posts the messaging token to the server and stores it locally only after the server confirms
     * it.
     */
    private void setToken(final String token) {
        TokenRequest request = new TokenRequest(token);
        getCompositeDisposable().add(getDataManager()
                .doSetTokenApiCall(request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<TokenResponse>() {
                               @Override
                               public void accept(TokenResponse tokenResponse) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Any result other than "success" leaves the locally stored
                                   // token unchanged, so the server and the local copy never
                                   // disagree about which token is registered.
                                   if (tokenResponse.getResult().equals("success"))
                                       getDataManager().setFirebaseToken(token);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   if (e instanceof ANError) {
                                       handleApiError((ANError) e);
                                   }
                               }
                           }
                ));
    }

    /**
     * Shared by the fixed and scrollable tab bridges; the only difference between them is the
     * scrollable flag passed through to openTabs.
     */
    private void handleTabData(String currentUrl, String tabData, boolean scrollable) {
        try {
            // tabData must be a JSON array of strings, e.g. ["a","b"] gives two tabs; malformed
            // JSON throws, the exception is printed and no tabs are opened.
            String[] tabs = new Gson().fromJson(tabData, String[].class);
            getMvpView().openTabs(tabs, currentUrl, scrollable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the bridges before the first loadUrl, because objects added with
     * addJavascriptInterface only become visible to page scripts after the next page load.
     */
    @Override
    public void onViewPrepared(WebView webView) {
        mWebView = webView;
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The bridge names for this object and the two below come from string resources, so page
        // scripts must use whatever names those resources hold.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick() {
                // Delays the data refresh by 200 ms instead of running it immediately when the
                // page reports the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchData();
                    }
                }, 200);
            }
        }, getMvpView().getStringById(R.string.interface_ok));


        // Except for the review box, tab pages and notification topics, each method here returns
        // without acting when no view is attached.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void disablePullToRefresh() {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().stopSwipeRefresh();
            }

            @JavascriptInterface
            public void enablePullToRefresh() {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().startSwipeRefresh();
            }

            @JavascriptInterface
            public void showGooglePlayReviewBox() {
                reviewHelper.showReviewPopup();
            }

            // Fixed tabs and scrollable tabs share the same JSON format and differ only in the
            // flag passed to handleTabData.
            @JavascriptInterface
            public void openFixedTabPage(String currentUrl, String tabData) {
                handleTabData(currentUrl, tabData, false);
            }

            @JavascriptInterface
            public void openScrollableTabPage(String currentUrl, String tabData) {
                handleTabData(currentUrl, tabData, true);
            }

            // The tag from the page is passed unchanged to the subscription manager as the topic
            // to join or leave.
            @JavascriptInterface
            public void optInGlobalNotification(String tag) {
                subscriptionManager.subscribe(tag);
            }

            @JavascriptInterface
            public void optOutGlobalNotification(String tag) {
                subscriptionManager.unsubscribe(tag);
            }

            @JavascriptInterface
            public void vibrateDevice(int milliseconds) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().vibrateDevice(milliseconds);
            }

            @JavascriptInterface
            public void googlePurchase(String product) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().purchase(product);
            }

            @JavascriptInterface
            public void googleSubscription(String product) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().subscribe(product);
            }

            @JavascriptInterface
            public void showBottomBar() {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().showBottomBar(true);
            }

            @JavascriptInterface
            public void hideBottomBar() {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideBottomBar(true);
            }

        }, getMvpView().getStringById(R.string.interface_app));

        // Bridge methods are invoked off the UI thread, so each purchase here is posted with
        // runOnUiThread and checks attachment only once it runs; each maps to a fixed product
        // string resource, and membership alone starts a subscription rather than a one-off
        // purchase.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void refillEnergy() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_energy_refil);
                    }
                });

            }

            @JavascriptInterface
            public void refillHP() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_health_refill);
                    }
                });

            }

            @JavascriptInterface
            public void refillSteps() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_steps_refill);
                    }
                });

            }

            @JavascriptInterface
            public void buyGold() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_gold_key);
                    }
                });
            }

            @JavascriptInterface
            public void buyBronze() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_purchase_bronze_key);
                    }
                });
            }

            @JavascriptInterface
            public void buySilver() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simple_mmo_silver_key);
                    }
                });

            }

            @JavascriptInterface
            public void tendiamonds() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_10_diamonds);
                    }
                });

            }

            @JavascriptInterface
            public void twentydiamonds() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_20_diamonds);
                    }
                });

            }

            @JavascriptInterface
            public void fiftydiamonds() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_50_diamonds);
                    }
                });
            }

            @JavascriptInterface
            public void onehundreddiamonds() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_100_diamonds);
                    }
                });

            }

            @JavascriptInterface
            public void twohundreddiamonds() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().purchase(R.string.purchase_simplemmo_200_diamonds);
                    }
                });
            }

            @JavascriptInterface
            public void membership() {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().subscribe(R.string.purchase_simplemmo_supporter);
                    }
                });
            }

        }, getMvpView().getStringById(R.string.interface_payment));

        // Cookies must be accepted so the login session set by the site survives, and
        // onPageStarted can copy it into the DataManager.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(webViewClient);

        // The base URL is always loaded; on the first run it is immediately replaced by the
        // registration page below.
        loadUrlInWebView(webView, getMvpView().getBaseUrl());

        // The first-run flag is cleared right after the registration page load starts, so only the
        // very first launch sees it.
        if (getDataManager().getFirstRun()) {
            loadUrlInWebView(webView, "https://webgame.example/register");
            getDataManager().setFirstRun(false);
        }
    }

    /**
     * Configures the chat WebView: links tapped in chat are routed into the main WebView or native
     * screens, and the drawer is closed before any of them.
     */
    @Override
    public void setChatWebViewClient(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Lets chat media start playing without the user first tapping it.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Registered under the same resource name as the main app bridge, so chat scripts call
        // openLink through that name.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openLink(String link) {
                getMvpView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().closeChatDrawer();

                        // The link is treated as a path on the game host; handleUrl gets the main
                        // WebView, not the chat one, so native screens or external apps open as
                        // usual, and only a false result loads the path in the main WebView.
                        if (!handleUrl(mWebView, "https://webgame.example" + link)) {
                            loadUrl("https://webgame.example" + link);
                        }

                    }
                });

            }
        }, getMvpView().getStringById(R.string.interface_app));


        // Unlike the main client, this one closes the chat drawer before routing, so leaving chat
        // for another page hides the chat.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView,
                                                    String url) {
                if (!isViewAttached()) {
                    return false;
                }

                getMvpView().closeChatDrawer();
                getMvpView().showLoading();
                // Returning true stops the chat WebView from loading the URL itself; false lets it
                // load inside the chat.
                return handleUrl(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isViewAttached()) {
                    return;
                }

                // When the accessibility check reports true, calls the page's enabledAccessibility
                // function with a resource message.
                if (getMvpView().checkAccessibilityStatus()) {
                    if (view != null) {
                        if (!isViewAttached())
                            return;
                        loadUrlInWebView(view, "javascript:enabledAccessibility('" + getMvpView().getStringById(R.string.accessibility_service_running) + "')");
                    }
                }
            }
        });

    }

    /**
     * Accepts only https URLs whose host equals the game host, ignoring case; a null URL, any
     * backslash, or the same host reached over http all count as external.
     */
    private boolean isGameUrl(String url) {
        if (url == null || url.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "webgame.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Decides where a navigation goes and returns true when it has been handled natively, so the
     * WebView must not load it, or false to let the WebView load it. Branch order matters because
     * later checks are looser than earlier ones.
     */
    private boolean handleUrl(WebView webView, String url) {
        try {
            // Non-game URLs are handed to the system with ACTION_VIEW; if no app can open one,
            // startActivity throws, the catch returns false and the WebView loads it instead.
            if (!isGameUrl(url)) {
                getMvpView().hideLoading();
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
                return true;
            } else if (url.contains("/user/view/") && url.endsWith("collection")) {
                getMvpView().hideLoading();
                getMvpView().openWebViewTabsActivity(Type.Collections, url);
                return true;
            } else if (url.contains("/user/view/")) {
                getMvpView().hideLoading();
                getMvpView().openWebViewTabsActivity(Type.Profile, url);
                return true;
            } else if (url.contains(getMvpView().getStringById(R.string.new_page_query_match))) {
                Boolean newPage = Boolean.valueOf(Uri.parse(url).getQueryParameter(getMvpView().getStringById(R.string.new_page_query)));
                getMvpView().hideLoading();
                if (newPage) {
                    getMvpView().openSeparateActivity(url, false);
                }
                return true;
            } else if (url.contains(getMvpView().getStringById(R.string.new_page_refresh_query_match))) {
                Boolean newPage = Boolean.valueOf(Uri.parse(url).getQueryParameter(getMvpView().getStringById(R.string.new_page_refresh_query)));
                getMvpView().hideLoading();
                if (newPage) {
                    getMvpView().openSeparateActivity(url, true);
                }
                return true;
            } else {
                // Ordinary game pages fall through to here and load in the WebView that asked.
                return false;
            }
        } catch (Exception e) {
            // Any failure during routing falls back to letting the WebView load the URL itself.
            return false;
        }
    }

    /**
     * Client for the main WebView: it routes taps through handleUrl, shows loading and
     * pull-to-refresh while a page loads, and triggers a user data refresh when the page finishes.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView,
                                                String url) {
            if (!isViewAttached()) {
                return false;
            }

            getMvpView().showLoading();
            return handleUrl(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

            if (isViewAttached()) {
                if (getMvpView().checkAccessibilityStatus()) {
                    loadUrlInWebView(webView, "javascript:enabledAccessibility('" + getMvpView().getStringById(R.string.accessibility_service_running) + "')");
                }

                getMvpView().startSwipeRefresh();
                getMvpView().showLoading();

                // Saves the cookies the CookieManager holds for the URL being loaded as the
                // session cookie in the DataManager.
                getDataManager().setSessionCookie(CookieManager.getInstance().getCookie(url));
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs before the attachment check so cookies are flushed to storage even when no view
            // is attached.
            CookieSyncManager.getInstance().sync();

            if (!isViewAttached()) {
                return;
            }

            getMvpView().highlightMenu(url);
            getMvpView().stopRefreshing();
            getMvpView().hideLoading();

            // Every finished page load refreshes the user data, so header, menu and login state
            // follow whatever the page changed.
            fetchData();

            if (getMvpView().checkAccessibilityStatus()) {
                loadUrlInWebView(view, "javascript:enabledAccessibility('" + getMvpView().getStringById(R.string.accessibility_service_running) + "')");
            }
        }
    };

    /**
     * Clears both once-per-session flags so the next login re-sends the messaging token and
     * re-enables chat, then loads the logout page and marks the user logged out locally.
     */
    @Override
    public void logout() {
        chatLoaded = false;
        tokenSentToServer = false;
        loadUrl("https://webgame.example/logout");
        getDataManager().setUserAsLoggedOut();
        if (isViewAttached())
            getMvpView().clearCookies();
    }

    @Override
    public void loadUrl(String url) {
        loadUrlInWebView(mWebView, url);
    }

    /**
     * Uses the stored API token if there is one; otherwise it first fetches a token from the
     * server, stores it, and then fetches user data with it.
     */
    @Override
    public void fetchData() {
        String token = getDataManager().getToken();
        if (token == null) {
            getCompositeDisposable().add(getDataManager()
                    .doFetchTokenApiCall()
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(new Consumer<FetchTokenResponse>() {
                                   @Override
                                   public void accept(FetchTokenResponse fetchTokenResponse) throws Exception {
                                       if (!isViewAttached()) {
                                           return;
                                       }
                                       // if user is not logged in then modify UI
                                       if (fetchTokenResponse.getLoggedin() != null && !fetchTokenResponse.getLoggedin()) {
                                           unauthenticatedView();
                                       } else {
                                           // Reached when loggedin is true or absent, so a
                                           // response without that field is treated as logged in
                                           // and its token is stored.
                                           getDataManager().setToken(fetchTokenResponse.getApiToken());
                                           fetchDataFromApi(fetchTokenResponse.getApiToken());
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable e) throws Exception {
                                       if (!isViewAttached()) {
                                           return;
                                       }

                                       if (e instanceof ANError) {
                                           handleApiError((ANError) e);
                                       }
                                   }
                               }
                    ));
        } else {
            fetchDataFromApi(token);
        }
    }

    /**
     * Switches the UI to the logged-out layout: unauthenticated menu, no top menu, a placeholder,
     * and no chat drawer.
     */
    private void unauthenticatedView() {
        if (isViewAttached()) {
            getMvpView().setMenu(R.menu.main_menu_unauth, false);
            getMvpView().hideTopMenu();
            getMvpView().showPlaceholder();
            getMvpView().disableChatDrawer();
        }
    }

    /**
     * Every login mode except logged-out counts as logged in, including server mode set by
     * fetchDataFromApi.
     */
    @Override
    public boolean isLoggedIn() {
        return getDataManager().getCurrentUserLoggedInMode()
                != DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType();
    }

    /**
     * Requests user data with the given token; on success it updates stored user info and the
     * logged-in UI, and on an unauthenticated error it drops the token and starts over through
     * fetchData.
     */
    private void fetchDataFromApi(final String apiToken) {
        FetchDataRequest request = new FetchDataRequest(apiToken);
        getCompositeDisposable().add(getDataManager()
                .doFetchDataApiCall(request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<ApiResponse>() {
                               @Override
                               public void accept(ApiResponse resultResponse) throws Exception {
                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   // The logged-in state arrives as a string, so only the exact
                                   // value "true" counts as logged in; anything else shows the
                                   // logged-out view.
                                   if (resultResponse.getLoggedin().equals("true")) {

                                       // Checked here so the Firebase token is uploaded only after
                                       // the server has confirmed a login.
                                       if (!tokenSentToServer) {
                                           setFirebaseToken();
                                           tokenSentToServer = true;
                                       }

                                       // save user details locally
                                       getDataManager().updateUserInfo(
                                               resultResponse.getUsername(),
                                               DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER,
                                               resultResponse.getAvatar()
                                       );

                                       // save user data
                                       getDataManager().setCurrentUserData(resultResponse);

                                       if (isViewAttached()) {
                                           getMvpView().setMenu(R.menu.main_menu, true);
                                           getMvpView().setHeader(resultResponse);
                                           getMvpView().showTopMenu();
                                           getMvpView().setUIMode(resultResponse.getDarkMode());

                                           // Guards enableChatDrawer so repeated data refreshes
                                           // within one session enable the drawer only once.
                                           if (!chatLoaded) {
                                               getMvpView().enableChatDrawer();
                                               chatLoaded = true;
                                           }
                                       }

                                   } else {
                                       unauthenticatedView();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {


                            @Override
                            public void accept(Throwable e) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }

                                // This Gson fills only ApiError fields annotated with Expose; an
                                // unparseable body or a missing error field throws and falls into
                                // the generic error below.
                                final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                                if (e instanceof ANError) {

                                    try {
                                        ANError anError = (ANError) e;
                                        ApiError errorResponse = gson.fromJson(anError.getErrorBody(), ApiError.class);

                                        // Errors that are not ANError instances are ignored
                                        // entirely; only an ANError body whose error is
                                        // "unauthenticated" triggers the token reset.
                                        if (errorResponse.getError().equals("unauthenticated")) {

                                            AppLogger.e("unauthenticated");

                                            // Clearing the token makes the following fetchData
                                            // request a new token before fetching data again.
                                            getDataManager().setToken(null);
                                            fetchData();
                                        } else {
                                            getMvpView().onError(R.string.some_error);
                                        }

                                    } catch (Exception ex) {
                                        getMvpView().onError(R.string.some_error);
                                    }
                                }
                            }
                        }
                ));
    }

    @Override
    public void loadChat() {
        // The chat room is opened with the current API token appended as the api_token query
        // parameter.
        String chatUrl = "https://chat.webgame.example/app/room?api_token=" + getDataManager().getToken();

        getMvpView().loadChatWebView(chatUrl);
    }

    /**
     * Helpers
     */


    private void loadUrlInWebView(WebView webView, String url) {
        // Every load, including the javascript: calls for accessibility, goes through here so it
        // carries the headers from getWebViewHeaders.
        webView.loadUrl(url, getWebViewHeaders());
    }
}
