/*
 * Names the four outcome categories that ErrorCode assigns to status codes.
 */
package com.valrorio.winjigo.parentmoe.revamp.network

enum class ResponseCodeHandler {
    UNAUTHORIZED,SERVER_ERROR,FORBIDDEN,SUCCESSFUL
}
