/*
 * Each get() asks both providers, the RemoteSdkLorveNixRequester first, then calls
 * DataModule.provideSdkRequester and null-checks the result. The providers are stored at
 * construction and are not touched until then.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.interactors.RemoteSdkLorveNixRequester;
import com.dalderex.dalderex.domain.SdkLorveNixRequester;
import com.dalderex.dalderex.domain.SdkRequester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Combines a RemoteSdkLorveNixRequester and a SdkLorveNixRequester into the single SdkRequester that
 * the auth, logout and licence factories consume.
 */
public final class DataModule_ProvideSdkRequesterFactory implements Factory<SdkRequester> {
  private final DataModule module;

  /**
   * Its type comes from the com.privenex interactors package, while its companion below comes from
   * this app's domain package.
   */
  private final Provider<RemoteSdkLorveNixRequester> remoteSdkLorveNixRequesterProvider;

  private final Provider<SdkLorveNixRequester> sdkLorveNixRequesterProvider;

  public DataModule_ProvideSdkRequesterFactory(DataModule module,
      Provider<RemoteSdkLorveNixRequester> remoteSdkLorveNixRequesterProvider,
      Provider<SdkLorveNixRequester> sdkLorveNixRequesterProvider) {
    this.module = module;
    this.remoteSdkLorveNixRequesterProvider = remoteSdkLorveNixRequesterProvider;
    this.sdkLorveNixRequesterProvider = sdkLorveNixRequesterProvider;
  }

  @Override
  public SdkRequester get() {
    // Lookup order is fixed by Java's left-to-right argument evaluation: the
    // RemoteSdkLorveNixRequester first, then the SdkLorveNixRequester.
    return provideSdkRequester(module, remoteSdkLorveNixRequesterProvider.get(), sdkLorveNixRequesterProvider.get());
  }

  public static DataModule_ProvideSdkRequesterFactory create(DataModule module,
      javax.inject.Provider<RemoteSdkLorveNixRequester> remoteSdkLorveNixRequesterProvider,
      javax.inject.Provider<SdkLorveNixRequester> sdkLorveNixRequesterProvider) {
    // Wraps both javax.inject.Provider arguments with Providers.asDaggerProvider before delegating
    // to the constructor.
    return new DataModule_ProvideSdkRequesterFactory(module, Providers.asDaggerProvider(remoteSdkLorveNixRequesterProvider), Providers.asDaggerProvider(sdkLorveNixRequesterProvider));
  }

  public static DataModule_ProvideSdkRequesterFactory create(DataModule module,
      Provider<RemoteSdkLorveNixRequester> remoteSdkLorveNixRequesterProvider,
      Provider<SdkLorveNixRequester> sdkLorveNixRequesterProvider) {
    return new DataModule_ProvideSdkRequesterFactory(module, remoteSdkLorveNixRequesterProvider, sdkLorveNixRequesterProvider);
  }

  public static SdkRequester provideSdkRequester(DataModule instance,
      RemoteSdkLorveNixRequester remoteSdkLorveNixRequester,
      SdkLorveNixRequester sdkLorveNixRequesterImpl) {
    // A null from the module method raises NullPointerException, so every consumer of this
    // SdkRequester gets a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideSdkRequester(remoteSdkLorveNixRequester, sdkLorveNixRequesterImpl));
  }
}
