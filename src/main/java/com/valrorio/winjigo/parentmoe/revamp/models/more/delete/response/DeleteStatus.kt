/*
 * Carries the deletion result read from the "IsDeleted" and "Message" JSON keys.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing flag or message.
 */
data class DeleteStatus (
    @JvmField
    @Expose
    @SerializedName("IsDeleted")
    val isDeleted: Boolean? = false,
    @JvmField
    @Expose
    @SerializedName("Message")
    val message: String? = null,
)
