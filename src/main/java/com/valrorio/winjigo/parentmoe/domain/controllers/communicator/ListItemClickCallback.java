/*
 * Reports a clicked row's item as a plain Object, so the listener must check its type itself.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers.communicator;

/**
 * A click on a row of a list whose items are of several types.
 */
public interface ListItemClickCallback {
    void onListItemClickListener(Object item);
}
