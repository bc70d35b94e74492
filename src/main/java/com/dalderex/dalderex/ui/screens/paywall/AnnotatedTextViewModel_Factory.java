/*
 * Builds AnnotatedTextViewModel instances for injection. The factory holds a LinksProvider
 * provider, and each get call takes a LinksProvider from it and passes it to the view-model
 * constructor through newInstance.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import com.dalderex.dalderex.domain.LinksProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnnotatedTextViewModel_Factory implements Factory<AnnotatedTextViewModel> {
  private final Provider<LinksProvider> linksProvider;

  public AnnotatedTextViewModel_Factory(Provider<LinksProvider> linksProvider) {
    this.linksProvider = linksProvider;
  }

  @Override
  public AnnotatedTextViewModel get() {
    return newInstance(linksProvider.get());
  }

  public static AnnotatedTextViewModel_Factory create(
      javax.inject.Provider<LinksProvider> linksProvider) {
    // Wraps the javax.inject provider as a Dagger Provider, so both create overloads store the
    // same field type.
    return new AnnotatedTextViewModel_Factory(Providers.asDaggerProvider(linksProvider));
  }

  public static AnnotatedTextViewModel_Factory create(Provider<LinksProvider> linksProvider) {
    return new AnnotatedTextViewModel_Factory(linksProvider);
  }

  public static AnnotatedTextViewModel newInstance(LinksProvider linksProvider) {
    return new AnnotatedTextViewModel(linksProvider);
  }
}
