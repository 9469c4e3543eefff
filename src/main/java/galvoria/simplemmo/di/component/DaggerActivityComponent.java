/*
 * Builds and injects the objects for MainActivity, WebViewTabsActivity, SeparateActivity and
 * WebViewFragment by calling the ActivityModule factories and the parent ApplicationComponent
 * directly. Each public inject method hands off to a private injector, which sets the target's
 * fields through its MembersInjector using private getters for presenters, adapters and helpers.
 * Nothing is cached in this class: every getter call runs its factories again, so each injection,
 * and each field within one injection, gets freshly built objects unless ActivityModule itself
 * returns shared ones. The DataManager is the one object taken from the parent, and it must not be
 * null.
 */
package galvoria.simplemmo.di.component;

import dagger.internal.Preconditions;

import galvoria.simplemmo.di.module.ActivityModule;
import galvoria.simplemmo.di.module.ActivityModule_ProvideActivityFactory;
import galvoria.simplemmo.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import galvoria.simplemmo.di.module.ActivityModule_ProvideFirebaseSubscriptionManagerFactory;
import galvoria.simplemmo.di.module.ActivityModule_ProvideMMOBillingProcessorFactory;
import galvoria.simplemmo.di.module.ActivityModule_ProvideReviewHelperFactory;
import galvoria.simplemmo.di.module.ActivityModule_ProvideSchedulerProviderFactory;
import galvoria.simplemmo.di.module.ActivityModule_ProvideWebViewFragmentPresenterFactory;
import galvoria.simplemmo.di.module.ActivityModule_ProvideWebViewPagerAdapterFactory;
import galvoria.simplemmo.ui.adapters.WebViewPagerAdapter;
import galvoria.simplemmo.ui.common.FirebaseSubscriptionManager;
import galvoria.simplemmo.ui.common.ReviewHelper;
import galvoria.simplemmo.ui.main.MainActivity;
import galvoria.simplemmo.ui.main.MainActivity_MembersInjector;
import galvoria.simplemmo.ui.main.MainMvpView;
import galvoria.simplemmo.ui.main.MainPresenter;
import galvoria.simplemmo.ui.main.MainPresenter_Factory;
import galvoria.simplemmo.ui.main.MainPresenter_MembersInjector;
import galvoria.simplemmo.ui.separate.SeparateActivity;
import galvoria.simplemmo.ui.separate.SeparateActivity_MembersInjector;
import galvoria.simplemmo.ui.separate.SeparateMvpView;
import galvoria.simplemmo.ui.separate.SeparatePresenter;
import galvoria.simplemmo.ui.webview.WebViewFragment;
import galvoria.simplemmo.ui.webview.WebViewFragmentMvpPresenter;
import galvoria.simplemmo.ui.webview.WebViewFragmentMvpView;
import galvoria.simplemmo.ui.webview.WebViewFragmentPresenter;
import galvoria.simplemmo.ui.webview.WebViewFragment_MembersInjector;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity_MembersInjector;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsMvpView;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsPresenter;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent graph; of its exposed methods, only getDataManager() is used here.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Source of every activity-level object; each getter passes this module to its factory.
   */
  private final ActivityModule activityModule;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected missing or
   * null arguments.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.activityModule = activityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private FirebaseSubscriptionManager getFirebaseSubscriptionManager() {
    // provideActivity is called again for every manager built, and its result is handed to the
    // module's provider.
    return ActivityModule_ProvideFirebaseSubscriptionManagerFactory
        .provideFirebaseSubscriptionManager(activityModule,
        ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  @SuppressWarnings("unchecked")
  private ReviewHelper getReviewHelper() {
    // Like the subscription manager, each call asks the module for the activity again and builds a
    // new helper from it.
    return ActivityModule_ProvideReviewHelperFactory.provideReviewHelper(activityModule,
        ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  @SuppressWarnings("unchecked")
  private MainPresenter<MainMvpView> getMainPresenterOfMainMvpView() {
    // Builds the presenter from the parent's DataManager, a scheduler provider and a
    // CompositeDisposable. It then runs injectMainPresenter to set the subscription manager and
    // review helper fields, so the returned presenter is fully wired. checkNotNull throws
    // NullPointerException with the given message if the parent returns null.
    return injectMainPresenter(MainPresenter_Factory.newInstance(Preconditions.checkNotNull(
            applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule),
        ActivityModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule)));
  }

  @SuppressWarnings("unchecked")
  private WebViewTabsPresenter<WebViewTabsMvpView> getWebViewTabsPresenterOfWebViewTabsMvpView() {
    // Unlike MainPresenter, this presenter is built straight from its constructor and gets no
    // further field injection.
    return new WebViewTabsPresenter<>(Preconditions.checkNotNull(applicationComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule),
        ActivityModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
  }

  @SuppressWarnings("unchecked")
  private WebViewPagerAdapter getWebViewPagerAdapter() {
    // The adapter is built by the module from the object that provideActivity returns.
    return ActivityModule_ProvideWebViewPagerAdapterFactory.provideWebViewPagerAdapter(activityModule,
        ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  @SuppressWarnings("unchecked")
  private SeparatePresenter<SeparateMvpView> getSeparatePresenterOfSeparateMvpView() {
    // Takes the same three constructor arguments as the other presenters; each call asks the
    // module again for the scheduler provider and the CompositeDisposable.
    return new SeparatePresenter<>(Preconditions.checkNotNull(applicationComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule),
        ActivityModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
  }

  @SuppressWarnings("unchecked")
  private WebViewFragmentPresenter<WebViewFragmentMvpView> getWebViewFragmentPresenterOfWebViewFragmentMvpView() {
    // The concrete presenter reaches the fragment only through
    // getWebViewFragmentMvpPresenterOfWebViewFragmentMvpView, which passes it to the module.
    return new WebViewFragmentPresenter<>(Preconditions.checkNotNull(applicationComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"),
        ActivityModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule),
        ActivityModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
  }

  @SuppressWarnings("unchecked")
  private WebViewFragmentMvpPresenter<WebViewFragmentMvpView> getWebViewFragmentMvpPresenterOfWebViewFragmentMvpView() {
    // The fragment's field has the MvpPresenter interface type, so the concrete presenter goes
    // through the module's provider, which decides what is injected for that interface.
    return ActivityModule_ProvideWebViewFragmentPresenterFactory.provideWebViewFragmentPresenter(activityModule,
            getWebViewFragmentPresenterOfWebViewFragmentMvpView());
  }

  @Override
  public void inject(MainActivity activity) {
    // Field values are built at call time, so calling inject again on the same activity replaces
    // its fields with newly built objects.
    injectMainActivity(activity);
  }

  @Override
  public void inject(WebViewTabsActivity activity) {
    injectWebViewTabsActivity(activity);
  }

  @Override
  public void inject(SeparateActivity activity) {
    injectSeparateActivity(activity);
  }

  @Override
  public void inject(WebViewFragment fragment) {
    injectWebViewFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private MainPresenter<MainMvpView> injectMainPresenter(MainPresenter<MainMvpView> instance) {
    // Field injection runs after construction, so the presenter's constructor cannot use these two
    // fields.
    MainPresenter_MembersInjector.injectSubscriptionManager(instance, getFirebaseSubscriptionManager());
    MainPresenter_MembersInjector.injectReviewHelper(instance, getReviewHelper());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MainActivity injectMainActivity(MainActivity instance) {
    // The presenter is fully wired, including its own fields, before it is assigned to the
    // activity.
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenterOfMainMvpView());
    // The billing processor goes into the field the injector names handler, and the module is
    // asked for it again on each injection.
    MainActivity_MembersInjector.injectHandler(instance, ActivityModule_ProvideMMOBillingProcessorFactory.provideMMOBillingProcessor(activityModule));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private WebViewTabsActivity injectWebViewTabsActivity(WebViewTabsActivity instance) {
    WebViewTabsActivity_MembersInjector.injectMPresenter(instance, getWebViewTabsPresenterOfWebViewTabsMvpView());
    WebViewTabsActivity_MembersInjector.injectAdapter(instance, getWebViewPagerAdapter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SeparateActivity injectSeparateActivity(SeparateActivity instance) {
    // The presenter built here gets no subscription manager or review helper. The activity
    // receives its own from separate getter calls, so whether these match any other instances
    // depends only on ActivityModule.
    SeparateActivity_MembersInjector.injectMPresenter(instance, getSeparatePresenterOfSeparateMvpView());
    SeparateActivity_MembersInjector.injectHandler(instance, ActivityModule_ProvideMMOBillingProcessorFactory.provideMMOBillingProcessor(activityModule));
    SeparateActivity_MembersInjector.injectSubscriptionManager(instance, getFirebaseSubscriptionManager());
    SeparateActivity_MembersInjector.injectReviewHelper(instance, getReviewHelper());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    // The fragment's presenter, subscription manager and review helper come from three independent
    // factory calls, one per field.
    WebViewFragment_MembersInjector.injectMPresenter(instance, getWebViewFragmentMvpPresenterOfWebViewFragmentMvpView());
    WebViewFragment_MembersInjector.injectSubscriptionManager(instance, getFirebaseSubscriptionManager());
    WebViewFragment_MembersInjector.injectReviewHelper(instance, getReviewHelper());
    return instance;
  }

  /**
   * Collects the two required inputs; each setter rejects null at once, and build() rejects any
   * input that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException here, so a null module fails at this call rather
      // than later in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same null rule as activityModule: a null parent graph fails here with
      // NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class if its setter was
      // never called, so both setters must run before build().
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, applicationComponent);
    }
  }
}
