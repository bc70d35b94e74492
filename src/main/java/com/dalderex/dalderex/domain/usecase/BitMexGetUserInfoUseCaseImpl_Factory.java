/*
 * Produces BitMexGetUserInfoUseCaseImpl, whose only dependency is an ExtApi taken from
 * extApiProvider each time get() runs.
 */
package com.dalderex.dalderex.domain.usecase;

import com.privenex.domain.interactors.ExtApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitMexGetUserInfoUseCaseImpl_Factory implements Factory<BitMexGetUserInfoUseCaseImpl> {
  private final Provider<ExtApi> extApiProvider;

  public BitMexGetUserInfoUseCaseImpl_Factory(Provider<ExtApi> extApiProvider) {
    this.extApiProvider = extApiProvider;
  }

  @Override
  public BitMexGetUserInfoUseCaseImpl get() {
    return newInstance(extApiProvider.get());
  }

  public static BitMexGetUserInfoUseCaseImpl_Factory create(Provider<ExtApi> extApiProvider) {
    return new BitMexGetUserInfoUseCaseImpl_Factory(extApiProvider);
  }

  /**
   * The ExtApi goes straight to the constructor; unlike the module-backed factories, nothing here
   * checks for null.
   */
  public static BitMexGetUserInfoUseCaseImpl newInstance(ExtApi extApi) {
    return new BitMexGetUserInfoUseCaseImpl(extApi);
  }
}
