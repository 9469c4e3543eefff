/*
 * Presenter contract: attach and detach a view, and supply WebView request headers.
 */
package galvoria.simplemmo.ui.base;

import java.util.Map;

public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();

    Map<String, String> getWebViewHeaders();
}
