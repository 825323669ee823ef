/*
 * Callback contract that reports a clicked list item by its position and its model.
 */
package com.valrorio.winjigo.parentmoe.revamp.base

interface BaseAdapterItemClickListener<T> {
    fun onItemClicked(position: Int, itemModel : T)

}
