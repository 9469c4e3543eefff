/*
 * Declares a per-activity graph that takes ActivityModule and relies on ApplicationComponent for
 * app-wide objects such as the DataManager. It fills the injected fields of MainActivity,
 * WebViewTabsActivity, SeparateActivity and WebViewFragment.
 */
package galvoria.simplemmo.di.component;

import dagger.Component;

import galvoria.simplemmo.di.PerActivity;
import galvoria.simplemmo.di.module.ActivityModule;
import galvoria.simplemmo.ui.main.MainActivity;
import galvoria.simplemmo.ui.separate.SeparateActivity;
import galvoria.simplemmo.ui.webview.WebViewFragment;
import galvoria.simplemmo.ui.webview.tabs.WebViewTabsActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MainActivity activity);

    void inject(WebViewTabsActivity activity);

    void inject(SeparateActivity activity);

    void inject(WebViewFragment fragment);
}
