/*
 * Lists what the main screen must do when its presenter tells it to. This covers navigation, menus
 * and tabs, refresh indicators, billing, vibration, the chat drawer and clearing cookies.
 */
package galvoria.simplemmo.ui.main;

import galvoria.simplemmo.data.enums.Type;
import galvoria.simplemmo.data.network.model.ApiResponse;
import galvoria.simplemmo.ui.base.MvpView;

public interface MainMvpView extends MvpView {
    void openSeparateActivity(String url, boolean refresh);

    void stopRefreshing();

    /**
     * Returns a status for the presenter to act on, unlike most members here, which only take
     * commands.
     */
    boolean checkAccessibilityStatus();

    void hideTopMenu();

    void showTopMenu();

    void openTabs(String[] tabs, String currentUrl, boolean scrollable);

    void highlightMenu(String url);

    void setUIMode(boolean isDark);

    void setMenu(int menuRes, boolean initCount);

    void setHeader(ApiResponse apiResponse);

    void hideBottomBar(boolean removeListener);

    /**
     * Both subscribe and purchase come in two forms, one taking a URL and one taking an int
     * resource.
     */
    void subscribe(String url);

    void subscribe(int resource);

    void purchase(String url);

    void purchase(int resource);

    void vibrateDevice(int milliseconds);

    void enableChatDrawer();

    void disableChatDrawer();

    void closeChatDrawer();

    void showBottomBar(boolean reAttachListener);

    void openWebViewTabsActivity(Type type, String currentUrl);

    void stopSwipeRefresh();

    void startSwipeRefresh();

    /**
     * Lets presenter code that runs off the main thread post changes to the views.
     */
    void runOnUiThread(Runnable action);

    void showPlaceholder();

    void loadChatWebView(String url);

    void clearCookies();
}
