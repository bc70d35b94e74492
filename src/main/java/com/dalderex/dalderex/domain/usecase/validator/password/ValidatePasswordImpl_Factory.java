/*
 * Supplies ValidatePasswordImpl objects to the injector: a single shared factory whose get() and
 * newInstance() each construct a new validator with no arguments.
 */
package com.dalderex.dalderex.domain.usecase.validator.password;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ValidatePasswordImpl_Factory implements Factory<ValidatePasswordImpl> {
  @Override
  public ValidatePasswordImpl get() {
    return newInstance();
  }

  public static ValidatePasswordImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidatePasswordImpl newInstance() {
    return new ValidatePasswordImpl();
  }

  // Lazy holder: class initialization on the first create() call builds the single factory, and
  // the JVM runs that initialization once even under concurrent calls.
  private static final class InstanceHolder {
    static final ValidatePasswordImpl_Factory INSTANCE = new ValidatePasswordImpl_Factory();
  }
}
