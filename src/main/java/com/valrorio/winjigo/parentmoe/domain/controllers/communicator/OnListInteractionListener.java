/*
 * One callback for every row action, told apart by touchAction. The position identifies the row
 * within the list.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers.communicator;

/**
 * An action on a list row; touchAction tells which (for the children list 1 deletes, 2 selects).
 */
public interface OnListInteractionListener {
    void onListInteraction(Object item, int touchAction, int position);
}
