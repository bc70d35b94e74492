/*
 * Supplies ValidateMatchPasswordsImpl objects to the injector: create() returns one shared
 * factory, and every get() constructs a new instance because the class takes no constructor
 * arguments.
 */
package com.dalderex.dalderex.domain.usecase.validator.password.match;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ValidateMatchPasswordsImpl_Factory implements Factory<ValidateMatchPasswordsImpl> {
  @Override
  public ValidateMatchPasswordsImpl get() {
    return newInstance();
  }

  public static ValidateMatchPasswordsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateMatchPasswordsImpl newInstance() {
    return new ValidateMatchPasswordsImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built when create() first touches InstanceHolder; the JVM's class-initialization rules
     * guarantee exactly one factory.
     */
    static final ValidateMatchPasswordsImpl_Factory INSTANCE = new ValidateMatchPasswordsImpl_Factory();
  }
}
