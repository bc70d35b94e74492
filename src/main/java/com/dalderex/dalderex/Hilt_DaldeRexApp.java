package com.dalderex.dalderex;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * DaldeRexApp's superclass. It owns the app's singleton component, which is built on first use
 * with this application as its context, and injects DaldeRexApp's fields at the start of onCreate.
 * Activities and services reach the same component through componentManager().
 */
public abstract class Hilt_DaldeRexApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDaldeRexApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DaldeRexApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * The fields are set before DaldeRexApp's own onCreate code runs past super.onCreate().
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Injection happens once, even if onCreate were called again.
    if (!injected) {
      injected = true;
      ((DaldeRexApp_GeneratedInjector) generatedComponent()).injectDaldeRexApp(UnsafeCasts.<DaldeRexApp>unsafeCast(this));
    }
  }
}
