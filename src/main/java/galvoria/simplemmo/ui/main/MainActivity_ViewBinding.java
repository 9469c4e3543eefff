/*
 * Binds MainActivity's view fields to views found under a layout root, wires two click handlers,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as root, so
 * it only finds views after the content view is set. Each lookup fails if the id is missing or the
 * view has the wrong type. unbind may run only once.
 */
package galvoria.simplemmo.ui.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import galvoria.simplemmo.R;
import galvoria.simplemmo.ui.common.ObservableWebView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can detach the travel button's click listener.
   */
  private View view7f080209;

  /**
   * Held only so unbind can detach the force-refresh container's click listener.
   */
  private View view7f0800cc;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error message if the id is absent or the view is of
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ObservableWebView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.webViewDrawer = Utils.findRequiredViewAsType(source, R.id.webview_drawer, "field 'webViewDrawer'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", RelativeLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.bottomAppBar = Utils.findRequiredViewAsType(source, R.id.bottom_app_bar, "field 'bottomAppBar'", BottomAppBar.class);
    // Fetched as a plain View first, so one reference fills the typed field, the listener and the
    // field kept for unbind.
    view = Utils.findRequiredView(source, R.id.travel, "field 'travelButton' and method 'onClick'");
    target.travelButton = Utils.castView(view, R.id.travel, "field 'travelButton'", FloatingActionButton.class);
    view7f080209 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.chatWebview = Utils.findRequiredViewAsType(source, R.id.chat_webview, "field 'chatWebview'", WebView.class);
    // Same pattern as the travel button, but a click calls forceRefresh instead of onClick and the
    // click is not passed in.
    view = Utils.findRequiredView(source, R.id.force_refresh_container, "field 'forceRefreshContainer' and method 'forceRefresh'");
    target.forceRefreshContainer = Utils.castView(view, R.id.force_refresh_container, "field 'forceRefreshContainer'", LinearLayout.class);
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forceRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves no stale views on the activity after unbinding.
    target.webView = null;
    target.mDrawer = null;
    target.navigationView = null;
    target.mToolbar = null;
    target.webViewDrawer = null;
    target.swipeRefreshLayout = null;
    target.loadingBar = null;
    target.bottomNavigationView = null;
    target.bottomAppBar = null;
    target.travelButton = null;
    target.chatWebview = null;
    target.forceRefreshContainer = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable.
    view7f080209.setOnClickListener(null);
    view7f080209 = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
