/*
 * Builds LinksProvider objects for Dagger: get fetches a Context from the stored provider and
 * passes it to newInstance, which calls the constructor, so each get yields a new object.
 */
package com.dalderex.dalderex.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinksProvider_Factory implements Factory<LinksProvider> {
  private final Provider<Context> contextProvider;

  public LinksProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LinksProvider get() {
    return newInstance(contextProvider.get());
  }

  public static LinksProvider_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new LinksProvider_Factory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Overload taking Dagger's own Provider directly, so no adapter is wrapped around it.
   */
  public static LinksProvider_Factory create(Provider<Context> contextProvider) {
    return new LinksProvider_Factory(contextProvider);
  }

  public static LinksProvider newInstance(Context context) {
    return new LinksProvider(context);
  }
}
