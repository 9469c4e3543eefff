/*
 * Builds a service-level component on top of an existing ApplicationComponent and uses it to fill
 * the data-manager field of a SyncService. A caller gets a Builder, must pass an
 * ApplicationComponent, then calls build. The resulting inject method fetches the data manager
 * from that parent component and hands it to SyncService's members injector.
 */
package galvoria.simplemmo.di.component;

import dagger.internal.Preconditions;

import galvoria.simplemmo.di.module.ServiceModule;
import galvoria.simplemmo.service.SyncService;
import galvoria.simplemmo.service.SyncService_MembersInjector;

public final class DaggerServiceComponent implements ServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerServiceComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SyncService service) {
    injectSyncService(service);
  }

  private SyncService injectSyncService(SyncService instance) {
    // The parent is asked on every injection and nothing is cached here. A null data manager stops
    // injection with a NullPointerException carrying the quoted message.
    SyncService_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ServiceComponent build() {
      // Throws IllegalStateException when applicationComponent was never set, so
      // applicationComponent must be called before build.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerServiceComponent(applicationComponent);
    }
  }
}
