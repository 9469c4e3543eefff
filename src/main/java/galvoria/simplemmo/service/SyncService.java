/*
 * Service whose only work is to have a DataManager injected when it is created. It builds a
 * ServiceComponent from a new ServiceModule and the app's ApplicationComponent, so MvpApp.onCreate
 * must already have built that component. onBind returns null, so clients cannot bind to it.
 */
package galvoria.simplemmo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import galvoria.simplemmo.MvpApp;
import galvoria.simplemmo.data.DataManager;
import galvoria.simplemmo.di.component.DaggerServiceComponent;
import galvoria.simplemmo.di.module.ServiceModule;

import javax.inject.Inject;

public class SyncService extends Service {

    @Inject
    DataManager mDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .serviceModule(new ServiceModule(this))
                .applicationComponent(((MvpApp) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
