/*
 * Adds to the base presenter the single step that turns start-intent data into tabs.
 */
package galvoria.simplemmo.ui.webview.tabs;

import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.ui.base.MvpPresenter;

public interface WebViewTabsMvpPresenter<V extends WebViewTabsMvpView> extends MvpPresenter<V> {

    void onViewPrepared(Type type, String url, String[] tabs, String current, boolean scrollable);

}
