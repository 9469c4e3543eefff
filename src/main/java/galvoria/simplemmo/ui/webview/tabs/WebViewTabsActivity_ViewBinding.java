/*
 * Finds the activity's toolbar, tab layout and view pager by id and stores them in its fields;
 * unbind() nulls them again and throws on a second call.
 */
package galvoria.simplemmo.ui.webview.tabs;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import galvoria.simplemmo.R;

public class WebViewTabsActivity_ViewBinding implements Unbinder {
  private WebViewTabsActivity target;

  public WebViewTabsActivity_ViewBinding(WebViewTabsActivity target) {
    // The one-argument form searches the window's decor view, which holds the content set by
    // setContentView, so binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTabsActivity_ViewBinding(WebViewTabsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WebViewTabsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
