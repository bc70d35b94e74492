/*
 * Produces a RemoteServiceClient by calling AbstrModule.provideRemoteServiceClient with a Context
 * and a server action String, both fetched from their providers at get() time rather than at
 * construction. The String comes from the String binding the graph supplies here. The module's
 * result is null-checked, so a null return fails during injection instead of surfacing later where
 * the client is used.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.privenex.domain.interactors.RemoteServiceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AbstrModule_ProvideRemoteServiceClientFactory implements Factory<RemoteServiceClient> {
  private final AbstrModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> serverActionProvider;

  public AbstrModule_ProvideRemoteServiceClientFactory(AbstrModule module,
      Provider<Context> contextProvider, Provider<String> serverActionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serverActionProvider = serverActionProvider;
  }

  @Override
  public RemoteServiceClient get() {
    // Java evaluates arguments left to right, so the Context is resolved before the server action
    // String; an exception from the first skips the second.
    return provideRemoteServiceClient(module, contextProvider.get(), serverActionProvider.get());
  }

  public static AbstrModule_ProvideRemoteServiceClientFactory create(AbstrModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<String> serverActionProvider) {
    return new AbstrModule_ProvideRemoteServiceClientFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(serverActionProvider));
  }

  public static AbstrModule_ProvideRemoteServiceClientFactory create(AbstrModule module,
      Provider<Context> contextProvider, Provider<String> serverActionProvider) {
    return new AbstrModule_ProvideRemoteServiceClientFactory(module, contextProvider, serverActionProvider);
  }

  /**
   * Static form lets callers run the module method without a factory; checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static RemoteServiceClient provideRemoteServiceClient(AbstrModule instance,
      Context context, String serverAction) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteServiceClient(context, serverAction));
  }
}
