/*
 * Turns a DaldeRexQalarooStorage from its provider into the QalarooStorage interface by calling
 * GarralinModule.provideGarralinStorage. DaldeRexQalarooStorage_Factory builds that concrete class
 * from a PersistentStorage.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.QalarooStorage;
import com.dalderex.dalderex.DaldeRexQalarooStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Maps DaldeRexQalarooStorage to the QalarooStorage interface through the module method.
 */
public final class GarralinModule_ProvideGarralinStorageFactory implements Factory<QalarooStorage> {
  private final GarralinModule module;

  /**
   * Asks for the concrete class, while this factory's own result is typed only as QalarooStorage.
   */
  private final Provider<DaldeRexQalarooStorage> implProvider;

  public GarralinModule_ProvideGarralinStorageFactory(GarralinModule module,
      Provider<DaldeRexQalarooStorage> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public QalarooStorage get() {
    return provideGarralinStorage(module, implProvider.get());
  }

  public static GarralinModule_ProvideGarralinStorageFactory create(GarralinModule module,
      Provider<DaldeRexQalarooStorage> implProvider) {
    return new GarralinModule_ProvideGarralinStorageFactory(module, implProvider);
  }

  /**
   * The module may return impl itself or another object; either way, a null result raises
   * NullPointerException.
   */
  public static QalarooStorage provideGarralinStorage(GarralinModule instance,
      DaldeRexQalarooStorage impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideGarralinStorage(impl));
  }
}
