/*
 * Supplies BonusGameTextFormatter instances to Dagger: get() pulls a Resources object from the
 * stored provider and passes it to newInstance, so every call constructs a new formatter. The two
 * create overloads differ only in the provider type they accept, and the javax one is adapted with
 * Providers.asDaggerProvider first.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BonusGameTextFormatter_Factory implements Factory<BonusGameTextFormatter> {
  private final Provider<Resources> resourcesProvider;

  public BonusGameTextFormatter_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BonusGameTextFormatter get() {
    return newInstance(resourcesProvider.get());
  }

  public static BonusGameTextFormatter_Factory create(Provider<Resources> resourcesProvider) {
    return new BonusGameTextFormatter_Factory(resourcesProvider);
  }

  public static BonusGameTextFormatter_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    return new BonusGameTextFormatter_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static BonusGameTextFormatter newInstance(Resources resources) {
    return new BonusGameTextFormatter(resources);
  }
}
