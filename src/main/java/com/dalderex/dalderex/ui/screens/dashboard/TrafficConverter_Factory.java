/*
 * Creates TrafficConverter objects, which take no dependencies, through one shared factory.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import dagger.internal.Factory;

public final class TrafficConverter_Factory implements Factory<TrafficConverter> {
  @Override
  public TrafficConverter get() {
    return newInstance();
  }

  public static TrafficConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrafficConverter newInstance() {
    return new TrafficConverter();
  }

  /**
   * Class initialization on the first create call builds INSTANCE once, and only when needed; get
   * still makes a new TrafficConverter on each call.
   */
  private static final class InstanceHolder {
    static final TrafficConverter_Factory INSTANCE = new TrafficConverter_Factory();
  }
}
