/*
 * Dagger factory for ApiHeader: get() pulls one PublicApiHeader and one ProtectedApiHeader from
 * their providers and passes both to the constructor. create wraps the providers in a factory, and
 * newInstance builds the header directly from parts already in hand. The factory caches nothing
 * itself.
 */
package galvoria.simplemmo.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_Factory implements Factory<ApiHeader> {
  private final Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider;

  private final Provider<ApiHeader.ProtectedApiHeader> protectedApiHeaderProvider;

  public ApiHeader_Factory(Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider,
      Provider<ApiHeader.ProtectedApiHeader> protectedApiHeaderProvider) {
    this.publicApiHeaderProvider = publicApiHeaderProvider;
    this.protectedApiHeaderProvider = protectedApiHeaderProvider;
  }

  @Override
  public ApiHeader get() {
    // Both providers are asked again on each call, so whether the parts are shared depends on how
    // those providers are scoped.
    return newInstance(publicApiHeaderProvider.get(), protectedApiHeaderProvider.get());
  }

  public static ApiHeader_Factory create(Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider,
      Provider<ApiHeader.ProtectedApiHeader> protectedApiHeaderProvider) {
    return new ApiHeader_Factory(publicApiHeaderProvider, protectedApiHeaderProvider);
  }

  public static ApiHeader newInstance(ApiHeader.PublicApiHeader publicApiHeader,
      ApiHeader.ProtectedApiHeader protectedApiHeader) {
    return new ApiHeader(publicApiHeader, protectedApiHeader);
  }
}
