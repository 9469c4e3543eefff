/*
 * Looks up seven views of a SeparateActivity by id, assigns them to its fields, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one searches any root view it is given. unbind works only once: it nulls
 * the stored target and throws on a second call.
 */
package galvoria.simplemmo.ui.separate;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galvoria.simplemmo.R;

public class SeparateActivity_ViewBinding implements Unbinder {
  private SeparateActivity target;

  public SeparateActivity_ViewBinding(SeparateActivity target) {
    // The whole window is the search root, so the activity's layout must already be set when this
    // runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SeparateActivity_ViewBinding(SeparateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // error names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", RelativeLayout.class);
    target.webViewDrawer = Utils.findRequiredViewAsType(source, R.id.webview_drawer, "field 'webViewDrawer'", FrameLayout.class);
    target.chatWebview = Utils.findRequiredViewAsType(source, R.id.chat_webview, "field 'chatWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    SeparateActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any later unbind fail fast instead of
    // clearing the fields twice.
    this.target = null;

    target.webView = null;
    target.mDrawer = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.loadingBar = null;
    target.webViewDrawer = null;
    target.chatWebview = null;
  }
}
