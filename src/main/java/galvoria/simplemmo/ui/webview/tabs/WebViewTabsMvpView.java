/*
 * View side of the tabs screen: sets a toolbar title and builds tabs from parallel lists.
 */
package galvoria.simplemmo.ui.webview.tabs;

import galvoria.simplemmo.ui.base.MvpView;

import java.util.List;

public interface WebViewTabsMvpView extends MvpView {

    void setToolbarTitle(String title);

    void showTabs(List<String> urls, List<String> titles, int selected, boolean scrollable);

}
