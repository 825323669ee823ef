/*
 * The activity component implements this; Hilt_HomeNavActivity casts its component to it to inject
 * HomeNavActivity.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities;

public interface HomeNavActivity_GeneratedInjector {
  void injectHomeNavActivity(HomeNavActivity homeNavActivity);
}
