/*
 * Hosts the game in a main WebView, with a chat WebView in a side drawer, and maps native
 * navigation onto page loads. The bottom bar, the left drawer menu, the top options menu and the
 * header counters all route URLs through the presenter. The presenter calls back through the view
 * methods here (setHeader, setMenu, highlightMenu, show/hide of the bars and menus) to keep native
 * chrome in step with the page. onCreate must run in order: night mode, layout, injection, view
 * binding, presenter attach, then the permission prompt, the update check and setUp. The static
 * hasWebView flag records whether that sequence finished, and later touch, back, resume and
 * destroy handling checks it before touching views or the presenter.
 */
package galvoria.simplemmo.ui.main;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import galvoria.simplemmo.MvpApp;
import galvoria.simplemmo.R;
import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.ui.base.BaseActivity;
import galvoria.simplemmo.ui.common.BadgeDrawerToggle;
import galvoria.simplemmo.ui.common.CountDrawable;
import galvoria.simplemmo.ui.common.MMOBillingProcessor;
import galvoria.simplemmo.ui.common.ObservableWebView;
import galvoria.simplemmo.ui.separate.SeparateActivity;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;
import galvoria.simplemmo.utils.AppLogger;
import galvoria.simplemmo.utils.CommonUtils;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainMvpView, MMOBillingProcessor.EventsListener {
  /** Request code for update flow. */
  private static final int UPDATE_RC = 3423;
  /**
   * Extra key written by getStartIntent(Context, String) and read by loadUrlFromNotification,
   * which treats its value as a path appended to the site root.
   */
  private static final String NOTIFICATION_URL = "notificationUrl";
  /**
   * Filled by getActivityComponent().inject(this) in onCreate, so it is null until then; setUp,
   * the listeners and every view callback depend on it.
   */
  @Inject MainPresenter<MainMvpView> mPresenter;
  /**
   * Bound to this activity and the main WebView in setUp; every purchase and subscribe call below
   * delegates to it.
   */
  @Inject MMOBillingProcessor handler;
  @BindView(R.id.loadingBar)
  RelativeLayout loadingBar;
  @BindView(R.id.webview)
  ObservableWebView webView;
  @BindView(R.id.force_refresh_container)
  LinearLayout forceRefreshContainer;
  @BindView(R.id.chat_webview)
  WebView chatWebview;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.bottom_app_bar)
  BottomAppBar bottomAppBar;
  @BindView(R.id.travel)
  FloatingActionButton travelButton;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.drawer_layout)
  DrawerLayout mDrawer;
  @BindView(R.id.navigation)
  BottomNavigationView bottomNavigationView;
  @BindView(R.id.navigation_view)
  NavigationView navigationView;
  @BindView(R.id.webview_drawer)
  FrameLayout webViewDrawer;
  /**
   * Action views of the drawer's events and messages items, assigned only when setMenu runs with
   * initCount true and replaced each time the menu is re-inflated.
   */
  TextView eventCount;
  TextView messageCount;
  FrameLayout messageContainer;
  FrameLayout notificationContainer;
  FrameLayout viewCharacterContainer;
  /**
   * Navigation-header widgets, looked up once in initializeViews from header view 0.
   */
  TextView messageCountTextView;
  TextView notificationCountTextView;
  TextView viewCharacterCountTextView;
  LinearLayout headerMainContainer;
  LinearLayout headerPlaceholder;
  TextView usernameTextView;
  TextView levelTextView;
  ImageView avatarImageView;
  /**
   * True from the first slide of the chat drawer until it is fully open; dispatchTouchEvent reads
   * it so the opening gesture's own ACTION_UP does not close the drawer again.
   */
  boolean openingDrawer = false;
  /**
   * Makes presenter.loadChat run only on the first full opening of the chat drawer for this
   * activity instance.
   */
  private boolean initialChatLoaded = false;
  /**
   * Drawer item id to show as checked, or -1 for none; set by highlightMenu and reapplied by
   * setMenu, because inflating a menu again drops the checked state.
   */
  public int currentCheckedItem = -1;
  private AppUpdateManager appUpdateManager;
  private BadgeDrawerToggle mDrawerToggle;
  private String notificationUrl;
  /**
   * Static, so it is shared by every instance; it is set true before setup and false if any
   * onCreate step throws, and it gates the handlers that need bound views and an attached
   * presenter.
   */
  private static boolean hasWebView = true;
  /**
   * Registered in checkForUpdate before the update flow starts, so a flexible download that
   * finishes while the app runs prompts for a restart; it is unregistered in onDestroy.
   */
  private InstallStateUpdatedListener installStateUpdatedListener =
      state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
          popupSnackbarForCompleteUpdate();
        }
      };
  /**
   * Toggles the bottom bars from WebView scroll deltas above 20 px. Example: t going from 100 to
   * 130 gives t - oldt = 30, so the bars hide; going from 130 to 100 gives scrollY = 30, so they
   * show; a change of 10 either way does nothing.
   */
  private ObservableWebView.OnScrollChangedCallback scrollChangedCallback = new ObservableWebView.OnScrollChangedCallback() {
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
      // Logged-out pages keep whatever bar state they have; scrolling never toggles it.
      if (!mPresenter.isLoggedIn()) {
        return;
      }
      // Positive when the content moves back toward the top, that is, when the user scrolls up.
      int scrollY = oldt - t;
      if (scrollY == 0) {
        return;
      }
      if (bottomNavigationView == null || travelButton == null) {
        return;
      }
      if (t - oldt > 20) {
        hideBottomBar(false);
      } else if (scrollY > 20) {
        showBottomBar(false);
      }
    }
  };
  /**
   * Bottom tab handler; returning true marks the tab selected, while an unknown id returns false
   * and the selection stays.
   */
  private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
      = new BottomNavigationView.OnNavigationItemSelectedListener() {

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
      // The loading bar is shown first for every tab; tabs that do not start a page load hide it
      // again.
      showLoading();
      switch (item.getItemId()) {
        case R.id.action_home:
          mPresenter.loadUrl(getBaseUrl());
          return true;
        case R.id.action_quest:
          mPresenter.loadUrl("https://webgame.example/quests/viewall");
          return true;
        case R.id.action_battle:
          mPresenter.loadUrl("https://webgame.example/battle/menu");
          return true;
        case R.id.action_profile:
          hideLoading();
          // A javascript: URL runs a function in the current page without navigating, so no load
          // will finish to clear the loading bar, which is why it is hidden just before.
          webView.loadUrl("javascript:showPlayerInfo()", mPresenter.getWebViewHeaders());
          return true;
      }
      return false;
    }
  };

  /**
   * Left-drawer handler: closes the drawer and checks the tapped item itself through
   * checkMenuItem, then returns false so the NavigationView does not also apply its own selection.
   */
  private NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
      new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
          showLoading();
          mDrawer.closeDrawer(GravityCompat.START);
          checkMenuItem(item.getItemId());
          switch (item.getItemId()) {
            case R.id.nav_profile:
              mPresenter.loadUrl("https://webgame.example/me");
              break;
            case R.id.nav_inventory:
              // Inventory, tasks and logout do not load a page in this screen, so they undo the
              // showLoading call made above.
              hideLoading();
              openWebViewTabsActivity(Type.Inventory,"https://webgame.example/inventory");
              break;
            case R.id.nav_character:
              mPresenter.loadUrl("https://webgame.example/character");
              break;
            case R.id.nav_battlearena:
              mPresenter.loadUrl("https://webgame.example/battle/menu");
              break;
            case R.id.nav_travel:
              mPresenter.loadUrl("https://webgame.example/travel");
              break;
            case R.id.nav_tasks:
              hideLoading();
              openWebViewTabsActivity(Type.Tasks,"https://webgame.example/tasks");
              break;
            case R.id.nav_jobs:
              mPresenter.loadUrl("https://webgame.example/profession");
              break;
            case R.id.nav_quests:
              mPresenter.loadUrl("https://webgame.example/quests/viewall");
              break;
            case R.id.nav_events:
              mPresenter.loadUrl("https://webgame.example/events");
              break;
            case R.id.nav_bosses:
              mPresenter.loadUrl("https://webgame.example/worldbosses");
              break;
            case R.id.nav_discussion_boards:
              mPresenter.loadUrl("https://webgame.example/discussionboards/menu");
              break;
            case R.id.nav_all_events:
              mPresenter.loadUrl("https://webgame.example/events/viewall");
              break;
            case R.id.nav_town:
              mPresenter.loadUrl("https://webgame.example/town");
              break;
            case R.id.nav_crafting:
              mPresenter.loadUrl("https://webgame.example/crafting/menu");
              break;
            case R.id.nav_leaderboards:
              mPresenter.loadUrl("https://webgame.example/leaderboards");
              break;
            case R.id.nav_about:
              mPresenter.loadUrl("https://webgame.example/about");
              break;
            case R.id.nav_collections:
              mPresenter.loadUrl("https://webgame.example/collection/menu");
              break;
            case R.id.nav_store:
              mPresenter.loadUrl("https://webgame.example/diamondstore");
              break;
            case R.id.nav_support:
              mPresenter.loadUrl("https://webgame.example/support");
              break;
            case R.id.nav_players:
              mPresenter.loadUrl("https://webgame.example/players/menu");
              break;
            case R.id.nav_guilds:
              mPresenter.loadUrl("https://webgame.example/guilds/menu");
              break;
            case R.id.nav_messages:
              mPresenter.loadUrl("https://webgame.example/messages/inbox");
              break;
            case R.id.nav_friends:
              mPresenter.loadUrl("https://webgame.example/friends");
              break;
            case R.id.nav_preferences:
              mPresenter.loadUrl("https://webgame.example/preferences");
              break;
            case R.id.nav_social_media:
              mPresenter.loadUrl("https://webgame.example/social-media");
              break;
            case R.id.nav_logout:
              hideLoading();
              mPresenter.logout();
              break;
            case R.id.nav_register:
              mPresenter.loadUrl("https://webgame.example/register");
              break;
            case R.id.nav_login:
              mPresenter.loadUrl("https://webgame.example/login");
              break;
          }
          return false;
        }
      };
  /**
   * Registered in a field initializer because the Activity Result API requires registration before
   * the activity is started; a denial is only logged.
   */
  private final ActivityResultLauncher<String> requestPermissionLauncher =
      registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (!isGranted) {
          AppLogger.e(getString(R.string.notifications_not_allowed));
        }
      });

  /**
   * Used to open the app from a notification; the path travels as an extra and is loaded by
   * loadUrlFromNotification from setUp or onNewIntent.
   */
  public static Intent getStartIntent(Context context, String notificationUrl) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra(NOTIFICATION_URL, notificationUrl);
    return intent;
  }

  /**
   * Clears the existing task and starts a new one, so this activity becomes the only one in its
   * task.
   */
  public static Intent getStartIntent(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The stored night-mode choice is applied before the layout is inflated, so views pick up
    // resources for that mode.
    if (MvpApp.getInstance().isNightModeEnabled()) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    // Injection comes before binding, and binding before onAttach and setUp, since setUp uses both
    // bound views and the presenter. Any exception, such as a WebView that cannot be created
    // during inflation, lands in the catch.
    try {
      setContentView(R.layout.activity_main);
      getActivityComponent().inject(this);
      setUnBinder(ButterKnife.bind(this));
      mPresenter.onAttach(this);
      hasWebView = true;
      askNotificationPermission();
      checkForUpdate();
      setUp();
    } catch (Exception e) {
      showMessage(R.string.webview_error);
      // Leaves the activity open without working views; hasWebView stops later handlers from
      // touching them.
      hasWebView = false;
    }
  }

  /**
   * Indefinite snackbar, so it stays until the user acts; its action calls completeUpdate, which
   * installs the downloaded flexible update and restarts the app.
   */
  private void popupSnackbarForCompleteUpdate() {
    Snackbar snackbar =
        Snackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.update_snackbar_text),
            Snackbar.LENGTH_INDEFINITE);

    snackbar.setAction(getString(R.string.global_restart), view -> appUpdateManager.completeUpdate());
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
    snackbar.show();
  }

  /**
   * Requests the flexible (background) flow only when an update is available and that type is
   * allowed; the flow reports back to onActivityResult under UPDATE_RC, and a failure to launch it
   * is only logged.
   */
  private void checkForUpdate() {
    appUpdateManager = AppUpdateManagerFactory.create(this);
    appUpdateManager.registerListener(installStateUpdatedListener);
    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
          if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
              && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
              appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, UPDATE_RC);
            } catch (IntentSender.SendIntentException e) {
              AppLogger.e("Couldn't fetch update details: ", e.getLocalizedMessage());
            }
          }
        });
  }

  /**
   * Skipped while the pull-to-refresh spinner is active, so only one progress indicator appears at
   * a time.
   */
  @Override public void showLoading() {
    if (loadingBar != null && !swipeRefreshLayout.isRefreshing()) {
      loadingBar.setVisibility(View.VISIBLE);
    }
  }

  @Override public void hideLoading() {
    if (loadingBar != null) loadingBar.setVisibility(View.GONE);
  }

  @Override public void onFetchData() {
    mPresenter.fetchData();
  }

  @Override public void showPurchaseResponse(int message) {
    showMessage(message);
  }

  @Override public void closeChatDrawer() {
    mDrawer.closeDrawer(webViewDrawer);
  }

  /**
   * Order matters here: the header views are looked up before their click listeners, and the home
   * tab is selected before the tab listener is attached, so that initial selection starts no page
   * load.
   */
  @Override protected void setUp() {

    swipeRefreshLayout.setColorSchemeResources(R.color.colorBlack);
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
    initializeViews(navigationView);

    bottomNavigationView.setSelectedItemId(R.id.action_home);
    bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    handler.setup(this, webView, this);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    navigationView.setItemIconTintList(null);
    mDrawerToggle = new BadgeDrawerToggle(
        this, mDrawer, mToolbar, R.string.open, R.string.close){
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        // Only the chat drawer is handled; sliding the left drawer does nothing here. The chat
        // icon switches to close as soon as sliding starts, and topMenu may still be null if the
        // options menu has not been created yet.
        if (drawerView == webViewDrawer) {
          openingDrawer = true;
          if (topMenu != null) {
            setDrawableToItem(topMenu.findItem(R.id.nav_chat), R.drawable.ic_close);
          }
        }
      }

      // Once the chat drawer is fully open, the page is told through JavaScript and the drawer is
      // locked open so a swipe cannot close it; back, an outside tap or the chat button close it
      // through code instead.
      @Override public void onDrawerOpened(View drawerView) {
        if (drawerView == webViewDrawer) {
          openingDrawer = false;
          loadChatWebViewUrl("javascript:openChatDrawer()");
          mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, webViewDrawer);
          if (!initialChatLoaded) {
            mPresenter.loadChat();
            initialChatLoaded = true;
          }
        }
      }

      // Reverses the open handling: notifies the chat page, restores the chat icon and unlocks the
      // drawer so it can be swiped again.
      @Override public void onDrawerClosed(View drawerView) {
        if (drawerView == webViewDrawer) {
          loadChatWebViewUrl("javascript:closeChatDrawer()");
          setDrawableToItem(topMenu.findItem(R.id.nav_chat), R.drawable.ic_chat);
          mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED, webViewDrawer);
        }
      }

      @Override public void onDrawerStateChanged(int newState) {

      }
    };

    mDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorBlack));
    mDrawer.addDrawerListener(mDrawerToggle);
    mDrawerToggle.syncState();
    navigationView.setNavigationItemSelectedListener(navigationItemSelectedListener);
    mDrawerToggle.setBadgeColor(getResources().getColor(R.color.colorHeaderEnd));
    mDrawerToggle.setBadgeTextColor(getResources().getColor(R.color.colorWhite));
    // The presenter receives the main WebView only after the toggle, drawer and tab listeners
    // exist.
    mPresenter.onViewPrepared(webView);

    // When this fires, the layout already reports refreshing, so the showLoading call leaves the
    // bar hidden and only the spinner shows; stopRefreshing or onResume clears the spinner.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        showLoading();
        webView.reload();
      }
    });

    webView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    chatWebview.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    webView.setOnScrollChangedCallback(scrollChangedCallback);
    // Runs after onViewPrepared, so a notification path is loaded once the presenter holds the
    // WebView.
    loadUrlFromNotification(getIntent());
    mPresenter.setChatWebViewClient(chatWebview);
  }

  /**
   * Each header counter container closes the drawer and loads its page through the presenter, as
   * the drawer items do.
   */
  private void initializeViews(NavigationView navigationView) {
    View headerView = navigationView.getHeaderView(0);
    messageCountTextView = headerView.findViewById(R.id.message_count);
    messageContainer = headerView.findViewById(R.id.message_container);
    notificationCountTextView = headerView.findViewById(R.id.notification_count);
    notificationContainer = headerView.findViewById(R.id.notification_container);
    viewCharacterCountTextView = headerView.findViewById(R.id.view_character_count);
    viewCharacterContainer = headerView.findViewById(R.id.view_character_container);
    messageContainer.setOnClickListener(view -> {
      showLoading();
      mDrawer.closeDrawer(GravityCompat.START);
      mPresenter.loadUrl("https://webgame.example/messages/inbox");
    });
    notificationContainer.setOnClickListener(view -> {
      showLoading();
      mDrawer.closeDrawer(GravityCompat.START);
      mPresenter.loadUrl("https://webgame.example/events");
    });
    viewCharacterContainer.setOnClickListener(view -> {
      showLoading();
      mDrawer.closeDrawer(GravityCompat.START);
      mPresenter.loadUrl("https://webgame.example/user/character");
    });
    usernameTextView = headerView.findViewById(R.id.username);
    levelTextView = headerView.findViewById(R.id.level);
    avatarImageView = headerView.findViewById(R.id.avatar);
    headerMainContainer = headerView.findViewById(R.id.main_container);
    headerPlaceholder = headerView.findViewById(R.id.placeholder);
  }

  /**
   * Every chat load, JavaScript calls included, passes the presenter's WebView headers.
   */
  private void loadChatWebViewUrl(String url) {
    chatWebview.loadUrl(url, mPresenter.getWebViewHeaders());
  }

  /**
   * Opens the tabs screen in custom mode with the site root as base, the given tab list and the
   * scroll option.
   */
  @Override public void openTabs(String[] tabs, String currentUrl, boolean scrollable) {
    startActivity(WebViewTabsActivity.getStartIntent(this, Type.Custom, "https://webgame.example", tabs,
        currentUrl, scrollable));
  }

  /**
   * An ACTION_UP outside the chat drawer's visible rectangle closes that drawer unless it is still
   * opening. A closed drawer has an empty rectangle, so any lift counts as outside. The event is
   * always passed on, so taps still reach the views under them.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (!hasWebView) return super.dispatchTouchEvent(ev);
    Rect outRect = new Rect();
    webViewDrawer.getGlobalVisibleRect(outRect);

    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())
        && ev.getAction() == MotionEvent.ACTION_UP && !openingDrawer) {
      mDrawer.closeDrawer(webViewDrawer);
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override public void loadChatWebView(String url) {
    loadChatWebViewUrl(url);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    loadUrlFromNotification(intent);
  }

  /**
   * Null or empty paths are ignored; otherwise the path is appended to the site root and loaded
   * through the presenter.
   */
  void loadUrlFromNotification(Intent intent) {
    if (intent.getExtras() != null) {
      notificationUrl = intent.getExtras().getString(NOTIFICATION_URL);
      if (notificationUrl != null && !notificationUrl.isEmpty()) {
        mPresenter.loadUrl("https://webgame.example" + notificationUrl);
      }
    }
  }

  /**
   * These three runnables are posted with runOnUiThread so the presenter can call them off the
   * main thread. startSwipeRefresh and stopSwipeRefresh only enable or disable the pull gesture;
   * stopRefreshing hides a running spinner.
   */
  @Override public void startSwipeRefresh() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setEnabled(true);
        }
      }
    });
  }

  @Override public void stopSwipeRefresh() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setEnabled(false);
        }
      }
    });
  }

  @Override public void stopRefreshing() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setRefreshing(false);
        }
      }
    });
  }

  @Override public boolean checkAccessibilityStatus() {
    return CommonUtils.isAccessibilityServiceEnabled(this);
  }

  @Override public void openWebViewTabsActivity(Type type, String currentUrl) {
    startActivity(WebViewTabsActivity.getStartIntent(this, type, currentUrl, null, null, false));
  }

  /**
   * On API 22 and later, cookies are removed asynchronously and flushed to storage; older versions
   * use the deprecated CookieSyncManager and also drop session cookies.
   */
  @Override public void clearCookies() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      CookieManager.getInstance().removeAllCookies(null);
      CookieManager.getInstance().flush();
    } else {
      CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
      cookieSyncMngr.startSync();
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      cookieManager.removeSessionCookie();
      cookieSyncMngr.stopSync();
      cookieSyncMngr.sync();
    }
  }

  /**
   * Null until onCreateOptionsMenu runs; the top group starts hidden, and showTopMenu reveals it.
   */
  private Menu topMenu;

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main_menu_top, menu);
    topMenu = menu;
    topMenu.setGroupVisible(R.id.top_menu_group, false);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Friends runs a page function without navigating, so it shows no loading bar; chat opens the
   * chat drawer and switches its icon to close.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case R.id.top_nav_events:
        showLoading();
        mPresenter.loadUrl("https://webgame.example/events");
        return true;
      case R.id.top_nav_messages:
        showLoading();
        mPresenter.loadUrl("https://webgame.example/messages/inbox");
        return true;
      case R.id.top_nav_friends:
        webView.loadUrl("javascript:openFriends()", mPresenter.getWebViewHeaders());
        return true;
      case R.id.nav_chat:
        mDrawer.openDrawer(webViewDrawer);
        setDrawableToItem(item, R.drawable.ic_close);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Loads the drawable resource, tints it black and sets it as the item's icon; used to swap the
   * chat button between its chat and close icons.
   */
  private void setDrawableToItem(MenuItem item, int drawableRes) {
    Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getApplicationContext(), drawableRes));
    DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorBlack));
    item.setIcon(drawable);
  }

  /**
   * Rechecks for an update that finished downloading while the app was in the background, clears a
   * spinner left running, and refreshes data only if setup succeeded.
   */
  @Override protected void onResume() {
    super.onResume();
    if (appUpdateManager != null) {
      appUpdateManager
          .getAppUpdateInfo()
          .addOnSuccessListener(
              appUpdateInfo -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                  popupSnackbarForCompleteUpdate();
                }
              });
    }
    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
      swipeRefreshLayout.setRefreshing(false);
    if (hasWebView) mPresenter.fetchData();
  }

  /**
   * Hides the bottom bars while keeping the scroll callback attached, then hides the top group and
   * shows the force-refresh container. If the options menu does not exist yet, only the bars are
   * hidden.
   */
  @Override
  public void hideTopMenu() {
    if (bottomNavigationView == null) {
      return;
    }
    hideBottomBar(false);
    if (topMenu == null) {
      return;
    }
    topMenu.setGroupVisible(R.id.top_menu_group, false);
    forceRefreshContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the whole top group, then hides its events, messages and profile items, so only the
   * group's other items stay visible.
   */
  @Override
  public void showTopMenu() {
    if (bottomNavigationView == null) {
      return;
    }
    showBottomBar(false);
    if (topMenu == null) {
      return;
    }
    topMenu.setGroupVisible(R.id.top_menu_group, true);
    topMenu.findItem(R.id.top_nav_events).setVisible(false);
    topMenu.findItem(R.id.top_nav_messages).setVisible(false);
    topMenu.findItem(R.id.top_nav_profile).setVisible(false);
    forceRefreshContainer.setVisibility(View.GONE);
  }

  /**
   * Only logged-in users can use it; it re-inflates the main drawer menu with counters and locks,
   * restores the top menu and unlocks the chat drawer.
   */
  @OnClick(R.id.force_refresh)
  public void forceRefresh() {
    if (!mPresenter.isLoggedIn()) {
      return;
    }
    setMenu(R.menu.main_menu, true);
    showTopMenu();
    enableChatDrawer();
  }

  /**
   * Checking the placeholder item leaves no visible tab selected; setChecked does not fire the tab
   * listener, so the travel load here is the only one.
   */
  @OnClick(R.id.travel)
  public void onClick(View v) {
    bottomNavigationView.getMenu().findItem(R.id.empty).setChecked(true);
    mPresenter.loadUrl("https://webgame.example/travel");
  }

  /**
   * Null data is ignored. The drawer-toggle badge shows events plus messages: for example, 3
   * events and 2 messages show "5", while 0 and 0 turn the badge off. Each header counter is
   * hidden when its own value is zero.
   */
  @Override public void setHeader(ApiResponse apiResponse) {
    if (apiResponse == null) return;
    if (apiResponse.getEvents() + apiResponse.getMessages() == 0) {
      mDrawerToggle.setBadgeEnabled(false);
    } else {
      mDrawerToggle.setBadgeText(String.valueOf(apiResponse.getEvents() + apiResponse.getMessages()));
      mDrawerToggle.setBadgeEnabled(true);
    }
    if (apiResponse.getEvents() != 0) {
      notificationCountTextView.setVisibility(View.VISIBLE);
      setBadgeText(notificationCountTextView, apiResponse.getEvents());
    } else {
      notificationCountTextView.setVisibility(View.GONE);
    }

    if (apiResponse.getMessages() != 0) {
      messageCountTextView.setVisibility(View.VISIBLE);
      setBadgeText(messageCountTextView, apiResponse.getMessages());
    } else {
      messageCountTextView.setVisibility(View.GONE);
    }

    int character = apiResponse.getCharacterBadge();

    if (character != 0) {
      viewCharacterCountTextView.setVisibility(View.VISIBLE);
      setBadgeText(viewCharacterCountTextView, character);
    } else {
      viewCharacterCountTextView.setVisibility(View.GONE);
    }

    // Shows the name and user number joined by "#"; the avatar is a path appended to the site
    // root.
    usernameTextView.setText(apiResponse.getUsername() + "#" + apiResponse.getUserNumber());
    levelTextView.setText(getString(R.string.level) + apiResponse.getLevel());
    Glide.with(this)
        .load("https://webgame.example" + apiResponse.getAvatar())
        .into(avatarImageView);
    addDrawerCount(eventCount, apiResponse.getEvents());
    addDrawerCount(messageCount, apiResponse.getMessages());
    if (topMenu != null) {
      setCount(this, topMenu.findItem(R.id.top_nav_events), apiResponse.getEvents());
      setCount(this, topMenu.findItem(R.id.top_nav_messages), apiResponse.getMessages());
    }
    if (bottomNavigationView != null) {
      setNavigationAvatar(bottomNavigationView, "https://webgame.example" + apiResponse.getAvatar());
    }
    // Replaces the header placeholder with the filled header as the last step, after every field
    // is set.
    showMainContent();
  }

  /**
   * Pads one-digit values with spaces so the badge is about as wide as a two-digit one: 7 becomes
   * " 7 ", while 12 stays "12".
   */
  private void setBadgeText(TextView badge, int value) {
    String item;
    if (CommonUtils.isSingleDigit(value)) {
      item = " " + value + " ";
    } else {
      item = String.valueOf(value);
    }
    badge.setText(item);
  }

  private void showMainContent() {
    headerPlaceholder.setVisibility(View.GONE);
    headerMainContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Inverse of showMainContent; it also turns off the drawer-toggle badge.
   */
  @Override public void showPlaceholder() {
    mDrawerToggle.setBadgeEnabled(false);
    headerPlaceholder.setVisibility(View.VISIBLE);
    headerMainContainer.setVisibility(View.GONE);
  }

  /**
   * Loads the avatar as a bitmap asynchronously and sets it as the profile tab icon; clearing the
   * tint list on the whole bar lets the bitmap keep its own colours.
   */
  private void setNavigationAvatar(BottomNavigationView navigation, String url) {
    Glide.with(this)
        .asBitmap()
        .load(url)
        .into(new CustomTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            MenuItem profileItem = navigation.getMenu().findItem(R.id.action_profile);
            navigation.setItemIconTintList(null);
            profileItem.setIcon(new BitmapDrawable(getResources(), resource));
          }

          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {}
        });
  }

  /**
   * The item's icon must be a LayerDrawable with an ic_group_count layer. An existing
   * CountDrawable in that layer is reused, otherwise a new one is created; mutate keeps the change
   * from spreading to other users of the same drawable. A null item is ignored.
   */
  public void setCount(Context context, MenuItem menuItem, int count) {
    if (menuItem == null) return;
    CountDrawable badge = null;
    LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
    Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);

    if (reuse != null && reuse instanceof CountDrawable) {
      badge = (CountDrawable) reuse;
    } else {
      badge = new CountDrawable(context);
    }

    badge.setCount(String.valueOf(count));
    icon.mutate();
    icon.setDrawableByLayerId(R.id.ic_group_count, badge);
  }

  /**
   * Zero counts return early, leaving the view as it is; non-zero counts are drawn bold in the
   * accent colour.
   */
  private void addDrawerCount(TextView textView, int count) {
    if (count == 0) return;
    textView.setText(String.valueOf(count));
    textView.setGravity(Gravity.CENTER_VERTICAL);
    textView.setTypeface(null, Typeface.BOLD);
    textView.setTextColor(getResources().getColor(R.color.colorAccent));
  }

  /**
   * The old items are cleared before inflating, so items are not doubled. With initCount, the
   * counter views are captured, then the sale ribbon and level locks are applied from the cached
   * user data, if any. The stored checked item is reapplied last.
   */
  @Override public void setMenu(int menuRes, boolean initCount) {
    if (navigationView == null) return;
    navigationView.getMenu().clear(); //clear old inflated items.
    navigationView.inflateMenu(menuRes);
    if (initCount) {
      eventCount =
          (TextView) navigationView.getMenu()
              .findItem(R.id.nav_events)
              .getActionView();
      messageCount =
          (TextView) navigationView.getMenu()
              .findItem(R.id.nav_messages)
              .getActionView();
      ApiResponse response = mPresenter.getDataManager().getCurrentUserData();
      if (response != null) {
        int level = response.getLevel();
        checkSale(R.id.nav_store, response.getDiamondStoreSale());
        checkAndLockMenuItem(R.id.nav_quests, level, response.getMenuLock().getQuests());
        checkAndLockMenuItem(R.id.nav_battlearena, level, response.getMenuLock().getBattle());
        checkAndLockMenuItem(R.id.nav_jobs, level, response.getMenuLock().getJobs());
        checkAndLockMenuItem(R.id.nav_crafting, level, response.getMenuLock().getCrafting());
        checkAndLockMenuItem(R.id.nav_tasks, level, response.getMenuLock().getTasks());
        checkAndLockMenuItem(R.id.nav_collections, level, response.getMenuLock().getCollections());
        checkAndLockMenuItem(R.id.nav_guilds, level, response.getMenuLock().getGuilds());
      }
    }
    checkMenuItem(currentCheckedItem);
  }

  /**
   * -1 means nothing to check; an id missing from the current menu is ignored.
   */
  private void checkMenuItem(int menuItem) {
    if (menuItem == -1) return;
    MenuItem item = navigationView.getMenu().findItem(menuItem);
    if (item != null) item.setChecked(true);
  }

  /**
   * A new ribbon view is inflated and attached each time; only its visibility depends on the sale
   * flag.
   */
  private void checkSale(int menuItem, boolean onSale) {
    MenuItem item = navigationView.getMenu().findItem(menuItem);
    View view = LayoutInflater.from(this).inflate(R.layout.sale_ribbon, null);
    item.setActionView(view);
    if (onSale) {
      item.getActionView().setVisibility(View.VISIBLE);
    } else {
      item.getActionView().setVisibility(View.GONE);
    }
  }

  /**
   * Locked means level < lockLevel. For example, level 5 with lock 10 shows the lock view with the
   * level label and 10, halves the icon alpha (127 of 255), disables the item and greys the title.
   * Level 10 with lock 10 is unlocked, because the test is strict.
   */
  private void checkAndLockMenuItem(int menuItem, int level, int lockLevel) {
    MenuItem item = navigationView.getMenu().findItem(menuItem);
    View view = LayoutInflater.from(this).inflate(R.layout.menu_lock, null);
    TextView text = view.findViewById(R.id.menu_lock_level);
    text.setText(getStringById(R.string.level) + lockLevel);
    item.setActionView(view);
    if (level < lockLevel) {
      item.getActionView().setVisibility(View.VISIBLE);
      item.getIcon().setAlpha(127);
      view.setAlpha(0.6f);
      item.setEnabled(false);
      SpannableString spanString = new SpannableString(item.getTitle());
      spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorDarkGraySemiTransparent)), 0, spanString.length(), 0);
      item.setTitle(spanString);
    } else {
      item.getActionView().setVisibility(View.GONE);
      item.getIcon().setAlpha(255);
      view.setAlpha(1.0f);
      item.setEnabled(true);
      SpannableString spanString = new SpannableString(item.getTitle());
      spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorDarkGray)), 0, spanString.length(), 0);
      item.setTitle(spanString);
    }
  }

  /**
   * Back closes the left drawer first, then the chat drawer, then steps back in web history; only
   * when no history is left does it ask to exit, and only the yes button calls the default back
   * handling.
   */
  @Override public void onBackPressed() {
    if (!hasWebView) {
      super.onBackPressed();
      return;
    }
    if (mDrawer.isDrawerOpen(GravityCompat.START)) {
      mDrawer.closeDrawer(GravityCompat.START);
    } else if (mDrawer.isDrawerOpen(webViewDrawer)) {
      mDrawer.closeDrawer(webViewDrawer);
    } else {
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        showAlertDialog(0, R.string.exit_confirm, R.string.no_button, R.string.yes_button, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            MainActivity.super.onBackPressed();
          }
        });
      }
    }
  }

  /**
   * With refresh, request code 4433 is used, and onActivityResult answers it by reloading the main
   * page.
   */
  @Override public void openSeparateActivity(String url, boolean refresh) {
    if (refresh) {
      startActivityForResult(SeparateActivity.getStartIntent(this, url), 4433);
    } else {
      startActivity(SeparateActivity.getStartIntent(this, url));
    }
  }

  /**
   * The int overloads resolve a string resource and pass false as the last flag, while the String
   * overloads pass the text as given with true; the middle flag is true only for the subscribe
   * variants.
   */
  @Override public void purchase(int product) {
    handler.purchase(getString(product), false, false);
  }

  @Override public void subscribe(int product) {
    handler.purchase(getString(product), true, false);
  }

  @Override public void purchase(String url) {
    handler.purchase(url, false, true);
  }

  @Override public void subscribe(String url) {
    handler.purchase(url, true, true);
  }

  /**
   * The two request codes are checked independently; the update flow only logs results other than
   * RESULT_OK.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Returning from the separate activity reloads the page
    if (requestCode == 4433) {
      showLoading();
      webView.reload();
    }

    if (requestCode == UPDATE_RC && resultCode !=
        Activity.RESULT_OK) {
      AppLogger.e("Update flow failed! Result code: " + resultCode);
    }
  }

  /**
   * The install listener is removed so the manager stops calling this activity; the presenter is
   * detached only when setup finished.
   */
  @Override protected void onDestroy() {
    if (appUpdateManager != null) {
      appUpdateManager.unregisterListener(installStateUpdatedListener);
    }
    if (hasWebView) mPresenter.onDetach();
    super.onDestroy();
  }

  /**
   * Locked closed stops the chat drawer from being swiped open; enableChatDrawer restores normal
   * behaviour.
   */
  @Override public void disableChatDrawer() {
    mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, webViewDrawer);
  }

  @Override public void enableChatDrawer() {
    mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED, webViewDrawer);
  }

  /**
   * Stores the choice on the application object, so onCreate reapplies it next time, and sets it
   * as AppCompat's default night mode.
   */
  @Override public void setUIMode(boolean isDark) {
    MvpApp.getInstance().setIsNightModeEnabled(isDark);
    if (isDark) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
  }

  @Override public void vibrateDevice(int milliseconds) {
    CommonUtils.vibrateDevice(this, milliseconds);
  }

  /**
   * Pass true after hideBottomBar(true): the runnable shows the bars only while a scroll callback
   * is attached, so without it the call does nothing.
   */
  @Override
  public void showBottomBar(boolean reAttachListener) {
    if (reAttachListener) webView.setOnScrollChangedCallback(scrollChangedCallback);
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (webView == null || webView.getOnScrollChangedCallback() == null) {
          return;
        }
        bottomNavigationView.setVisibility(View.VISIBLE);
        bottomAppBar.setVisibility(View.VISIBLE);
        travelButton.setVisibility(View.VISIBLE);
      }
    });

  }

  /**
   * With removeListener true, the scroll callback is detached, so scrolling cannot bring the bars
   * back until showBottomBar(true).
   */
  @Override
  public void hideBottomBar(boolean removeListener) {
    if (removeListener) webView.setOnScrollChangedCallback(null);
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (bottomNavigationView == null) {
          return;
        }
        bottomNavigationView.setVisibility(View.GONE);
        bottomAppBar.setVisibility(View.GONE);
        travelButton.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Unchecks the current drawer item and stores the menu id for an exact URL match; it does not
   * check the new item, which setMenu applies later. A URL with a trailing slash or query matches
   * no case and leaves the previous id in place.
   */
  @Override
  public void highlightMenu(String url) {
    MenuItem checkedItem = navigationView.getCheckedItem();
    if (checkedItem != null) {
      checkedItem.setChecked(false);
    }
    switch (url) {
      case "https://webgame.example/character":
        currentCheckedItem = R.id.nav_character;
        break;
      case "https://webgame.example/inventory":
        currentCheckedItem = R.id.nav_inventory;
        break;
      case "https://webgame.example/tasks/viewall":
        currentCheckedItem = R.id.nav_tasks;
        break;
      case "https://webgame.example/me":
        currentCheckedItem = R.id.nav_profile;
        break;
      case "https://webgame.example/travel":
        currentCheckedItem = R.id.nav_travel;
        break;
      case "https://webgame.example/town":
        currentCheckedItem = R.id.nav_town;
        break;
      case "https://webgame.example/quests/viewall":
        currentCheckedItem = R.id.nav_quests;
        break;
      case "https://webgame.example/battle/menu":
        currentCheckedItem = R.id.nav_battlearena;
        break;
      case "https://webgame.example/events":
        currentCheckedItem = R.id.nav_events;
        break;
      case "https://webgame.example/events/viewall":
        currentCheckedItem = R.id.nav_all_events;
        break;
      case "https://webgame.example/profession":
        currentCheckedItem = R.id.nav_jobs;
        break;
      case "https://webgame.example/worldbosses":
        currentCheckedItem = R.id.nav_bosses;
        break;
      case "https://webgame.example/crafting/menu":
        currentCheckedItem = R.id.nav_crafting;
        break;
      case "https://webgame.example/leaderboards":
        currentCheckedItem = R.id.nav_leaderboards;
        break;
      case "https://webgame.example/about":
        currentCheckedItem = R.id.nav_about;
        break;
      case "https://webgame.example/collection/menu":
        currentCheckedItem = R.id.nav_collections;
        break;
      case "https://webgame.example/preferences":
        currentCheckedItem = R.id.nav_preferences;
        break;
      case "https://webgame.example/social-media":
        currentCheckedItem = R.id.nav_social_media;
        break;
      case "https://webgame.example/friends":
        currentCheckedItem = R.id.nav_friends;
        break;
      case "https://webgame.example/players/menu":
        currentCheckedItem = R.id.nav_players;
        break;
      case "https://webgame.example/diamondstore":
        currentCheckedItem = R.id.nav_store;
        break;
      case "https://webgame.example/support":
        currentCheckedItem = R.id.nav_support;
        break;
      case "https://webgame.example/guilds/menu":
        currentCheckedItem = R.id.nav_guilds;
        break;
      case "https://webgame.example/messages/inbox":
        currentCheckedItem = R.id.nav_messages;
        break;
      case "https://webgame.example/discussionboards/menu":
        currentCheckedItem = R.id.nav_discussion_boards;
        break;
      case "https://webgame.example/login":
        currentCheckedItem = R.id.nav_login;
        break;
      case "https://webgame.example/register":
        currentCheckedItem = R.id.nav_register;
        break;
      default:
        break;
    }
  }

  /**
   * Runs only on API 33 and later, and only while notifications are not granted. When a rationale
   * is due, a dialog explains first: OK requests the permission and No thanks reports through
   * onError. Otherwise the request starts directly.
   */
  private void askNotificationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
          AlertDialog alertDialog = new AlertDialog.Builder(this).create();
          alertDialog.setTitle(getString(R.string.allow_notifications));
          alertDialog.setMessage(getString(R.string.notification_rationale));
          alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.global_ok),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  requestPermissionLauncher.launch(POST_NOTIFICATIONS);
                }
              });
          alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.global_no_thanks),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  onError(getString(R.string.notifications_not_allowed));
                }
              });
          alertDialog.show();
        } else {
          requestPermissionLauncher.launch(POST_NOTIFICATIONS);
        }
      }
    }
  }
}
