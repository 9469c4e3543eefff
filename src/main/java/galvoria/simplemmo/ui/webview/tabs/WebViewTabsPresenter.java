/*
 * Turns the start-intent values into parallel lists of tab urls and titles, plus the index to
 * select. It then calls back the view for the toolbar title and the tabs. It does nothing unless a
 * view is attached.
 */
package galvoria.simplemmo.ui.webview.tabs;

import android.net.Uri;

import galvoria.simplemmo.R;
import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.ui.base.BasePresenter;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WebViewTabsPresenter<V extends WebViewTabsMvpView> extends BasePresenter<V> implements WebViewTabsMvpPresenter<V> {

    @Inject
    public WebViewTabsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onViewPrepared(Type type, String url, String[] tabs, String current, boolean scrollable) {
        if (!isViewAttached()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int selected = 0;
        switch (type) {
            case Custom:
                // Each entry is a path on the site or a full URL; the tab is named after its last
                // path segment.
                for (int i = 0; i < tabs.length; i++) {
                    // For base url U and entry "/bank", the tab loads U + "/bank" and is titled
                    // "bank"; an entry starting with http, including https, is used unchanged.
                    // tabs must be non-null for Custom.
                    urls.add(tabs[i].startsWith("http") ? tabs[i] : url + tabs[i]);
                    titles.add(Uri.parse(tabs[i]).getLastPathSegment());
                    // If current matches several entries the last one wins; if it matches none,
                    // the first tab stays selected.
                    if (tabs[i].equals(current)) selected = i;
                }
                break;
            // For a url whose path is /user/view/42/collection, segment 2 is "42", giving tabs for
            // /user/view/42 and /user/view/42/collection on the base url; Collections opens on the
            // second.
            case Profile:
            case Collections:
                // https://webgame.example/user/view/<id>[/collection]
                String profileUrl = getMvpView().getBaseUrl() + "/user/view/" + Uri.parse(url).getPathSegments().get(2);
                urls.add(profileUrl);
                titles.add(getMvpView().getStringById(R.string.enum_profile));
                urls.add(profileUrl + "/collection");
                titles.add(getMvpView().getStringById(R.string.enum_collections));
                if (type == Type.Collections) selected = 1;
                break;
            // Any other type gives a single tab on the url as passed.
            default:
                urls.add(url);
                titles.add(getTypeName(type));
                break;
        }
        getMvpView().setToolbarTitle(getTypeName(type));
        getMvpView().showTabs(urls, titles, selected, scrollable);
    }

    private String getTypeName(Type type) {
        // Inventory is the only type titled from a string resource; every other type uses its
        // toString().
        if (type == Type.Inventory) {
            return getMvpView().getStringById(R.string.enum_inventory);
        }
        return type.toString();
    }

}
