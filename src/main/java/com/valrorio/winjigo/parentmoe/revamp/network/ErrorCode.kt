/*
 * Sorts an HTTP status code into a ResponseCodeHandler category.
 */
package com.valrorio.winjigo.parentmoe.revamp.network

object ErrorCode {
    fun getCodeStatus(code: Int?) = when {
        // The range is inclusive, so 300 counts as success, and a null code matches no branch.
        code in 200..300 -> ResponseCodeHandler.SUCCESSFUL
        code == 401 -> ResponseCodeHandler.UNAUTHORIZED
        code == 403 -> ResponseCodeHandler.FORBIDDEN
        else -> {
            // Any other code, such as 404, 500 or null, lands here.
            ResponseCodeHandler.SERVER_ERROR
        }
    }
}
