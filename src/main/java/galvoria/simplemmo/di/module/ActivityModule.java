/*
 * Dagger module for one activity's graph: it holds the activity passed in and derives per-activity
 * objects from it. The Firebase subscription manager and the review helper receive that activity,
 * and the pager adapter receives its support fragment manager. The three presenter bindings expose
 * concrete presenters under their MvpPresenter interfaces, so views depend only on the interface.
 * None of the @Provides methods carries a scope, so the ones that call new build a fresh object
 * for each injection.
 */
package galvoria.simplemmo.di.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

import galvoria.simplemmo.ui.adapters.WebViewPagerAdapter;
import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.MMOBillingProcessor;
import galvoria.simplemmo.ui.common.ReviewHelper;
import galvoria.simplemmo.ui.separate.SeparateMvpPresenter;
import galvoria.simplemmo.ui.separate.SeparateMvpView;
import galvoria.simplemmo.ui.separate.SeparatePresenter;
import galvoria.simplemmo.ui.webview.WebViewFragmentMvpPresenter;
import galvoria.simplemmo.ui.webview.WebViewFragmentMvpView;
import galvoria.simplemmo.ui.webview.WebViewFragmentPresenter;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsMvpPresenter;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsMvpView;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsPresenter;
import galvoria.simplemmo.utils.rx.AppSchedulerProvider;
import galvoria.simplemmo.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

@Module
public class ActivityModule {

    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    AppCompatActivity provideActivity() {
        return mActivity;
    }

    /**
     * Each presenter that receives its own container clears only its own subscriptions in
     * BasePresenter.onDetach.
     */
    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    @Provides
    FirebaseSubscriptionManager provideFirebaseSubscriptionManager(AppCompatActivity activity) {
        return new FirebaseSubscriptionManager(activity);
    }

    @Provides
    MMOBillingProcessor provideMMOBillingProcessor() {
        return new MMOBillingProcessor();
    }

    @Provides
    ReviewHelper provideReviewHelper(AppCompatActivity activity) {
        return new ReviewHelper(activity);
    }

    /**
     * Returns the injected presenter unchanged; Dagger builds SeparatePresenter itself, and this
     * method only binds it to the interface type.
     */
    @Provides
    SeparateMvpPresenter<SeparateMvpView> provideSeparatePresenter(
            SeparatePresenter<SeparateMvpView> presenter) {
        return presenter;
    }

    @Provides
    WebViewFragmentMvpPresenter<WebViewFragmentMvpView> provideWebViewFragmentPresenter(
            WebViewFragmentPresenter<WebViewFragmentMvpView> presenter) {
        return presenter;
    }

    /**
     * The adapter's fragments are managed by this activity's support fragment manager.
     */
    @Provides
    WebViewPagerAdapter provideWebViewPagerAdapter(AppCompatActivity activity) {
        return new WebViewPagerAdapter(activity.getSupportFragmentManager());
    }

    @Provides
    WebViewTabsMvpPresenter<WebViewTabsMvpView> provideWebViewTabsPresenter(
            WebViewTabsPresenter<WebViewTabsMvpView> presenter) {
        return presenter;
    }
}
