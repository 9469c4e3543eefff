/*
 * Dagger factory that builds a new PublicApiHeader from the api-key string provider on each get();
 * newInstance does the same from a string already in hand.
 */
package galvoria.simplemmo.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_PublicApiHeader_Factory implements Factory<ApiHeader.PublicApiHeader> {
  private final Provider<String> apiKeyProvider;

  public ApiHeader_PublicApiHeader_Factory(Provider<String> apiKeyProvider) {
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public ApiHeader.PublicApiHeader get() {
    return newInstance(apiKeyProvider.get());
  }

  public static ApiHeader_PublicApiHeader_Factory create(Provider<String> apiKeyProvider) {
    return new ApiHeader_PublicApiHeader_Factory(apiKeyProvider);
  }

  public static ApiHeader.PublicApiHeader newInstance(String apiKey) {
    return new ApiHeader.PublicApiHeader(apiKey);
  }
}
