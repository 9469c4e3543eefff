/*
 * Presenter for the web view fragment that adds no behaviour of its own. Everything it offers,
 * including the request headers the fragment loads pages with, comes from its base types, and it
 * is built from the same three dependencies as the other presenters.
 */
package galvoria.simplemmo.ui.webview;

import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.ui.base.BasePresenter;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class WebViewFragmentPresenter<V extends WebViewFragmentMvpView> extends BasePresenter<V> implements WebViewFragmentMvpPresenter<V> {

    @Inject
    public WebViewFragmentPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

}
