/*
 * The component implements this; HiltBaseBottomSheet casts its component to it to inject
 * ExternalLinksBottomSheet.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets;

public interface ExternalLinksBottomSheet_GeneratedInjector {
  void injectExternalLinksBottomSheet(ExternalLinksBottomSheet externalLinksBottomSheet);
}
