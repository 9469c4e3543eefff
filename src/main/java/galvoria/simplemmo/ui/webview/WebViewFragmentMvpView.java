/*
 * View contract for the web view fragment; it adds no methods to the base MvpView.
 */
package galvoria.simplemmo.ui.webview;

import galvoria.simplemmo.ui.base.MvpView;

public interface WebViewFragmentMvpView extends MvpView {

}
