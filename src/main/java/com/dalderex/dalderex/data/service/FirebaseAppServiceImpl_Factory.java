/*
 * Supplies FirebaseAppServiceImpl to Dagger by fetching the Application from applicationProvider
 * at each get() and passing it to the constructor; nothing is cached, so repeated get() calls
 * return separate service objects.
 */
package com.dalderex.dalderex.data.service;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FirebaseAppServiceImpl_Factory implements Factory<FirebaseAppServiceImpl> {
  private final Provider<Application> applicationProvider;

  public FirebaseAppServiceImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAppServiceImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static FirebaseAppServiceImpl_Factory create(
      javax.inject.Provider<Application> applicationProvider) {
    return new FirebaseAppServiceImpl_Factory(Providers.asDaggerProvider(applicationProvider));
  }

  public static FirebaseAppServiceImpl_Factory create(Provider<Application> applicationProvider) {
    return new FirebaseAppServiceImpl_Factory(applicationProvider);
  }

  /**
   * Takes the Application itself rather than any Context, so direct callers must pass the
   * application object.
   */
  public static FirebaseAppServiceImpl newInstance(Application application) {
    return new FirebaseAppServiceImpl(application);
  }
}
