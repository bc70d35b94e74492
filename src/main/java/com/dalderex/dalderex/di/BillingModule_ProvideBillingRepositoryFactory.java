/*
 * Assembles the BillingRepository from a Context, a BackendBillingRepository, a BillingStorage and
 * a LogBillingRepository, forwarding all four to BillingModule.provideBillingRepository. The other
 * two BillingModule factories in this package return the BackendBillingRepository and
 * BillingStorage types it takes, so it sits at the end of that chain of bindings. Every input is
 * resolved at each get(), and a null result from the module is rejected with an exception.
 */
package com.dalderex.dalderex.di;

import android.content.Context;

import com.dalderex.dalderex.domain.repository.BackendBillingRepository;
import com.dalderex.dalderex.domain.repository.BillingRepository;
import com.dalderex.dalderex.ui.screens.paywall.BillingStorage;
import com.dorrotra.sdk.repo.LogBillingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BillingModule_ProvideBillingRepositoryFactory implements Factory<BillingRepository> {
  private final BillingModule module;

  private final Provider<Context> contextProvider;

  /**
   * Called on each get(), so whatever work this binding does, such as fetching its ExtApi and
   * SdkRequester, runs again for every BillingRepository built.
   */
  private final Provider<BackendBillingRepository> backendBillingRepositoryProvider;

  private final Provider<BillingStorage> billingStorageProvider;

  private final Provider<LogBillingRepository> logBillingRepositoryProvider;

  public BillingModule_ProvideBillingRepositoryFactory(BillingModule module,
      Provider<Context> contextProvider,
      Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      Provider<BillingStorage> billingStorageProvider,
      Provider<LogBillingRepository> logBillingRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.backendBillingRepositoryProvider = backendBillingRepositoryProvider;
    this.billingStorageProvider = billingStorageProvider;
    this.logBillingRepositoryProvider = logBillingRepositoryProvider;
  }

  @Override
  public BillingRepository get() {
    // The four provider calls run in parameter order (context, backend, storage, log) before the
    // module method; an exception from any of them stops construction.
    return provideBillingRepository(module, contextProvider.get(), backendBillingRepositoryProvider.get(), billingStorageProvider.get(), logBillingRepositoryProvider.get());
  }

  /**
   * Both create overloads end in the same constructor; this one converts each javax.inject
   * provider so the fields keep one type.
   */
  public static BillingModule_ProvideBillingRepositoryFactory create(BillingModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      javax.inject.Provider<BillingStorage> billingStorageProvider,
      javax.inject.Provider<LogBillingRepository> logBillingRepositoryProvider) {
    return new BillingModule_ProvideBillingRepositoryFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(backendBillingRepositoryProvider), Providers.asDaggerProvider(billingStorageProvider), Providers.asDaggerProvider(logBillingRepositoryProvider));
  }

  public static BillingModule_ProvideBillingRepositoryFactory create(BillingModule module,
      Provider<Context> contextProvider,
      Provider<BackendBillingRepository> backendBillingRepositoryProvider,
      Provider<BillingStorage> billingStorageProvider,
      Provider<LogBillingRepository> logBillingRepositoryProvider) {
    return new BillingModule_ProvideBillingRepositoryFactory(module, contextProvider, backendBillingRepositoryProvider, billingStorageProvider, logBillingRepositoryProvider);
  }

  /**
   * Mirrors the module signature so callers can build the repository from ready objects without
   * providers; the result is still checked for null.
   */
  public static BillingRepository provideBillingRepository(BillingModule instance, Context context,
      BackendBillingRepository backendBillingRepository, BillingStorage billingStorage,
      LogBillingRepository logBillingRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingRepository(context, backendBillingRepository, billingStorage, logBillingRepository));
  }
}
