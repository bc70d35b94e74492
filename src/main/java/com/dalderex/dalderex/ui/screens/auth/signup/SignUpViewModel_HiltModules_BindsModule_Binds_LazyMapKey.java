/*
 * Names SignUpViewModel as a string map key; the unused typed field keeps that class referenced
 * under code shrinking.
 */
package com.dalderex.dalderex.ui.screens.auth.signup;

public final class SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel";

  /*package*/ @SuppressWarnings({"rawtypes", "unused"})
  static SignUpViewModel keepFieldType;
}
