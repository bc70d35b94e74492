/*
 * Supplies ValidateEmailImpl objects to the injector: get() builds a fresh validator on every call
 * because the class takes no arguments, and create() returns one shared factory.
 */
package com.dalderex.dalderex.domain.usecase.validator.email;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ValidateEmailImpl_Factory implements Factory<ValidateEmailImpl> {
  @Override
  public ValidateEmailImpl get() {
    return newInstance();
  }

  public static ValidateEmailImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateEmailImpl newInstance() {
    return new ValidateEmailImpl();
  }

  // The JVM initializes this holder on the first create() call, so INSTANCE is built lazily and
  // only once.
  private static final class InstanceHolder {
    static final ValidateEmailImpl_Factory INSTANCE = new ValidateEmailImpl_Factory();
  }
}
