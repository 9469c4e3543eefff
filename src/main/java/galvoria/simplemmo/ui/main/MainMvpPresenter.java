/*
 * Declares what the main screen's presenter offers its view: login state, logout, WebView setup,
 * chat loading and URL loading.
 */
package galvoria.simplemmo.ui.main;

import android.webkit.WebView;

import galvoria.simplemmo.ui.base.MvpPresenter;

public interface MainMvpPresenter<V extends MainMvpView> extends MvpPresenter<V> {
    boolean isLoggedIn();

    void logout();

    void onViewPrepared(WebView webView);

    void fetchData();

    void setChatWebViewClient(WebView webView);

    void loadChat();

    void loadUrl(String url);
}
