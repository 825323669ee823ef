/*
 * The component implements this, so GeneralBrowserFragment's fields can be injected through it.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments;

public interface GeneralBrowserFragment_GeneratedInjector {
  void injectGeneralBrowserFragment(GeneralBrowserFragment generalBrowserFragment);
}
