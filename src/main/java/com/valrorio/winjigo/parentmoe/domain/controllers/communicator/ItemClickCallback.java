/*
 * Callbacks that a list's rows invoke on a click. The outer one hands over the clicked item, and
 * the nested one hands over only its position.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers.communicator;

/**
 * A click on a list item, reported with the item.
 */
public interface ItemClickCallback<T> {
    void onItemClicked(T item);

    /**
     * A click reported by position only.
     */
    interface ItemClickByPositionCallback {
        void onItemClicked(int position);
    }
}
