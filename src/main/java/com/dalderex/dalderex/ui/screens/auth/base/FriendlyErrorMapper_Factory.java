/*
 * Builds FriendlyErrorMapper objects for the injector from the Application and a
 * BackendTextErrorMapper. Both providers are kept in final fields and queried on each get(), which
 * passes their results to newInstance in that order, giving a new mapper per call. One static
 * create overload accepts javax.inject providers and adapts them with Providers.asDaggerProvider,
 * while the other takes Dagger's own Provider type unchanged.
 */
package com.dalderex.dalderex.ui.screens.auth.base;

import android.app.Application;

import com.dalderex.dalderex.domain.BackendTextErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class FriendlyErrorMapper_Factory implements Factory<FriendlyErrorMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<BackendTextErrorMapper> backendTextErrorMapperProvider;

  public FriendlyErrorMapper_Factory(Provider<Application> applicationProvider,
      Provider<BackendTextErrorMapper> backendTextErrorMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.backendTextErrorMapperProvider = backendTextErrorMapperProvider;
  }

  @Override
  public FriendlyErrorMapper get() {
    // The Application is fetched before the backend mapper; if either provider throws, no mapper
    // is built.
    return newInstance(applicationProvider.get(), backendTextErrorMapperProvider.get());
  }

  public static FriendlyErrorMapper_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<BackendTextErrorMapper> backendTextErrorMapperProvider) {
    return new FriendlyErrorMapper_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(backendTextErrorMapperProvider));
  }

  public static FriendlyErrorMapper_Factory create(
      Provider<Application> applicationProvider,
      Provider<BackendTextErrorMapper> backendTextErrorMapperProvider) {
    return new FriendlyErrorMapper_Factory(applicationProvider, backendTextErrorMapperProvider);
  }

  // Direct construction path for callers that already hold both dependencies and need no
  // providers.
  public static FriendlyErrorMapper newInstance(Application application,
      BackendTextErrorMapper backendTextErrorMapper) {
    return new FriendlyErrorMapper(application, backendTextErrorMapper);
  }
}
