/*
 * Declares a per-service Dagger component that borrows bindings from ApplicationComponent and
 * injects fields into a SyncService.
 */
package galvoria.simplemmo.di.component;

import dagger.Component;

import galvoria.simplemmo.di.PerService;
import galvoria.simplemmo.di.module.ServiceModule;
import galvoria.simplemmo.service.SyncService;

@PerService
@Component(dependencies = ApplicationComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {
    void inject(SyncService service);
}
