/*
 * Hides (GONE) or shows views, either as plain functions or as View extensions.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

import android.view.View

object WidgetUtils {

    fun setGone(view: View) {
        view.visibility = View.GONE
    }

    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * The JvmName keeps this extension from clashing with setGone(View), which would have the same
     * JVM signature.
     */
    @JvmName("setGoneExt")
    fun View.setGone() = setGone(this)

    @JvmName("setVisibleExt")
    fun View.setVisible() = setVisible(this)
}
