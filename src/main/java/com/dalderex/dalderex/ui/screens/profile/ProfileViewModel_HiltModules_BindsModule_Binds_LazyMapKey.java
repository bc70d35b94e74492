/*
 * Holds the string key that @LazyClassKey(ProfileViewModel.class) in BindsModule resolves to; it
 * must equal that class's full name.
 */
package com.dalderex.dalderex.ui.screens.profile;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.profile.ProfileViewModel";
}
