/*
 * The component implements this; Hilt_DashboardFragment casts its component to it to inject
 * DashboardFragment.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments;

public interface DashboardFragment_GeneratedInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
