/*
 * Presenter contract for the web view fragment; it adds nothing to the base MvpPresenter.
 */
package galvoria.simplemmo.ui.webview;

import galvoria.simplemmo.ui.base.MvpPresenter;

public interface WebViewFragmentMvpPresenter<V extends WebViewFragmentMvpView> extends MvpPresenter<V> {

}
