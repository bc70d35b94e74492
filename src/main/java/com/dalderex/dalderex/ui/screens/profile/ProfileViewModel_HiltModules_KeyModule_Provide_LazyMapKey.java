/*
 * Same key string as the BindsModule entry, used for the KeyModule contribution; both must stay
 * equal to ProfileViewModel's full class name.
 */
package com.dalderex.dalderex.ui.screens.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.profile.ProfileViewModel";
}
