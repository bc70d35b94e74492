/*
 * Supplies FileReader objects to Dagger: each get() asks ctxProvider for a Context at that moment
 * and constructs a new FileReader around it, with nothing cached.
 */
package com.dalderex.dalderex.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileReader_Factory implements Factory<FileReader> {
  private final Provider<Context> ctxProvider;

  public FileReader_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public FileReader get() {
    return newInstance(ctxProvider.get());
  }

  public static FileReader_Factory create(javax.inject.Provider<Context> ctxProvider) {
    return new FileReader_Factory(Providers.asDaggerProvider(ctxProvider));
  }

  public static FileReader_Factory create(Provider<Context> ctxProvider) {
    return new FileReader_Factory(ctxProvider);
  }

  /**
   * Static entry that bypasses the provider, for callers that already hold a Context.
   */
  public static FileReader newInstance(Context ctx) {
    return new FileReader(ctx);
  }
}
