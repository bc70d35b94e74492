package com.dalderex.dalderex;

/**
 * The singleton component implements this, so Hilt_DaldeRexApp can hand the application to it for
 * field injection.
 */
public interface DaldeRexApp_GeneratedInjector {
  void injectDaldeRexApp(DaldeRexApp daldeRexApp);
}
