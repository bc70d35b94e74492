/*
 * Holds ReportProblemViewModel's qualified name as the string key for the KeyModule map entry.
 */
package com.dalderex.dalderex.ui.screens.problem;

public final class ReportProblemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalderex.dalderex.ui.screens.problem.ReportProblemViewModel";

  static ReportProblemViewModel keepFieldType;
}
