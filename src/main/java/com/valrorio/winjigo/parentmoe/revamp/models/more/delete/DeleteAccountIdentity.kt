/*
 * Holds a flag for whether an error occurred and its message text.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.more.delete

data class DeleteAccountIdentity(
    val IsErrorOccured: Boolean,
    val Message: String
)
