/*
 * Shows one or more site pages as tabs of a ViewPager under a toolbar. The start intent carries a
 * page type, a base url, an optional tab list, the current tab and a scroll flag. setUp hands
 * these to the presenter, which works out the tab urls, titles and selection and calls back
 * setToolbarTitle and showTabs. Each tab is a WebViewFragment added to the injected pager adapter.
 */
package galvoria.simplemmo.ui.webview.tabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import galvoria.simplemmo.R;
import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.ui.adapters.WebViewPagerAdapter;
import galvoria.simplemmo.ui.base.BaseActivity;
import galvoria.simplemmo.ui.webview.WebViewFragment;

import java.util.List;

import javax.inject.Inject;

public class WebViewTabsActivity extends BaseActivity implements WebViewTabsMvpView {

    private static final String TYPE = "type";
    private static final String URL = "url";
    private static final String TABS = "tabs";
    private static final String CURRENT = "current";
    private static final String SCROLLABLE = "scrollable";

    @Inject
    WebViewTabsPresenter<WebViewTabsMvpView> mPresenter;

    @Inject
    WebViewPagerAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * tabs and current are used by Type.Custom only; the other types pass null for both.
     */
    public static Intent getStartIntent(Context context, Type type, String url, String[] tabs,
                                        String current, boolean scrollable) {
        Intent intent = new Intent(context, WebViewTabsActivity.class);
        // The type travels as its enum name and is rebuilt with Type.valueOf, which throws if the
        // extra is missing or is not a constant name.
        intent.putExtra(TYPE, type.name());
        intent.putExtra(URL, url);
        intent.putExtra(TABS, tabs);
        intent.putExtra(CURRENT, current);
        intent.putExtra(SCROLLABLE, scrollable);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_tabs);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        // Runs after injection, binding and onAttach, because onViewPrepared returns early unless
        // a view is attached.
        setUp();
    }

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // A missing scrollable extra reads as false, which gives fixed tabs.
        mPresenter.onViewPrepared(Type.valueOf(intent.getStringExtra(TYPE)),
                intent.getStringExtra(URL),
                intent.getStringArrayExtra(TABS),
                intent.getStringExtra(CURRENT),
                intent.getBooleanExtra(SCROLLABLE, false));
    }

    @Override
    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showTabs(List<String> urls, List<String> titles, int selected, boolean scrollable) {
        // urls and titles must have equal length, since titles.get(i) fails if titles is shorter.
        // Fragments are appended to the injected adapter, so a second call adds more tabs.
        for (int i = 0; i < urls.size(); i++) {
            adapter.addFragment(WebViewFragment.newInstance(urls.get(i), true), titles.get(i));
        }
        tabLayout.setTabMode(scrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // The adapter is set before setupWithViewPager so the tab layout builds its tabs from the
        // adapter's page titles; for example, selected = 1 opens on the second tab.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selected);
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
        mPresenter.onDetach();
        super.onDestroy();
    }
}
