package galvoria.simplemmo.ui.main;

import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.ui.base.MvpView;

/**
 * Calls the main presenter makes on its screen.
 */
public interface MainMvpView extends MvpView {
    void openSeparateActivity(String url, boolean closeExisting);

    void stopRefreshing();

    boolean checkAccessibilityStatus();

    void hideTopMenu();

    void showTopMenu();

    void openTabs(String[] urls, String url, boolean closeExisting);

    void highlightMenu(String key);

    void setUIMode(boolean hideNav);

    void setMenu(int menuType, boolean toggle);

    void setHeader(ApiResponse data);

    void hideBottomBar(boolean hide);

    /**
     * Overloads take either a url string or an int resource; purchase follows the same pattern.
     */
    void subscribe(String url);

    void subscribe(int resource);

    void purchase(String url);

    void purchase(int resource);

    void vibrateDevice(int milisecs);

    void enableChatDrawer();

    void disableChatDrawer();

    void closeChatDrawer();

    void showBottomBar(boolean animate);

    void openWebViewTabsActivity(Type type, String firstUrl);

    void stopSwipeRefresh();

    void startSwipeRefresh();

    /**
     * Lets the presenter hand work to the UI thread when its callbacks arrive on another thread.
     */
    void runOnUiThread(Runnable action);

    void showPlaceholder();

    void loadChatWebView(String url);

    void clearCookies();
}
