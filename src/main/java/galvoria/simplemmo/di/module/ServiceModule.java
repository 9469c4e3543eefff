/*
 * Dagger module that keeps the Android Service given to its constructor.
 */
package galvoria.simplemmo.di.module;

import android.app.Service;

@dagger.Module
public class ServiceModule {
    private final Service mService;

    public ServiceModule(Service mService) {
        this.mService = mService;
    }

}
