/*
 * Checks the app-wide children list for a child with the given code; a null list gives false.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

import com.valrorio.winjigo.parentmoe.MyApplication

object ChildrenHelper {
    fun isChildExist(code: String): Boolean {
        return MyApplication.getInstance().myChildren?.filter { it.code == code }
            ?.isNotEmpty() ?: false
    }
}
