/*
 * Declares the one injection method, which the SingletonC component implements to inject the
 * application object.
 */
package com.valrorio.winjigo.parentmoe;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
