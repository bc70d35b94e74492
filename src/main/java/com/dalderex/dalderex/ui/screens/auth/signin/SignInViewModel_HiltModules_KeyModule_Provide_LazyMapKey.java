/*
 * Carries the same class-name key for KeyModule's boolean entry; it must stay equal to
 * SignInViewModel's fully qualified name.
 */
package com.dalderex.dalderex.ui.screens.auth.signin;

public final class SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SignInViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel";
}
