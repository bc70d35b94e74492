/*
 * Builds a DataStorePersistentStorage from a Context. It calls the constructor directly on each
 * get() instead of going through a module method.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataStorePersistentStorage_Factory implements Factory<DataStorePersistentStorage> {
  private final Provider<Context> ctxProvider;

  public DataStorePersistentStorage_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DataStorePersistentStorage get() {
    return newInstance(ctxProvider.get());
  }

  public static DataStorePersistentStorage_Factory create(javax.inject.Provider<Context> ctxProvider) {
    return new DataStorePersistentStorage_Factory(Providers.asDaggerProvider(ctxProvider));
  }

  public static DataStorePersistentStorage_Factory create(Provider<Context> ctxProvider) {
    return new DataStorePersistentStorage_Factory(ctxProvider);
  }

  /**
   * No null check is needed because a constructor call cannot return null; each call produces a
   * new instance.
   */
  public static DataStorePersistentStorage newInstance(Context ctx) {
    return new DataStorePersistentStorage(ctx);
  }
}
