package com.dalderex.dalderex;

/**
 * The activity component implements this, so Hilt_MainActivity can hand the activity to it for
 * field injection.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
