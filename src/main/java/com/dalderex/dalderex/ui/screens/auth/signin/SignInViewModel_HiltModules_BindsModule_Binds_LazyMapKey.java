/*
 * Holds SignInViewModel's fully qualified name, the string key of its ViewModel map entry; moving
 * or renaming the class means changing it.
 */
package com.dalderex.dalderex.ui.screens.auth.signin;

public final class SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel";

  static SignInViewModel keepFieldType;
}
