/*
 * Declares the application-wide graph built from ApplicationModule, which injects MvpApp and
 * SyncService.
 */
package galvoria.simplemmo.di.component;

import android.app.Application;
import android.content.Context;

import dagger.Component;

import galvoria.simplemmo.MvpApp;
import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.di.ApplicationContext;
import galvoria.simplemmo.di.module.ApplicationModule;
import galvoria.simplemmo.service.SyncService;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(MvpApp mvpApp);
    void inject(SyncService service);

    /**
     * Only the objects exposed here (context, Application and DataManager) can be reached by
     * components that depend on this one.
     */
    @ApplicationContext
    Context context();

    Application application();

    DataManager getDataManager();
}
