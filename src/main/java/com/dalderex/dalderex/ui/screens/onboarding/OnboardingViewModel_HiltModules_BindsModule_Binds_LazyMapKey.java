/*
 * Pairs OnboardingViewModel's fully qualified name, used as the lazy map key, with a field of that
 * type.
 */
package com.dalderex.dalderex.ui.screens.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel";
}
