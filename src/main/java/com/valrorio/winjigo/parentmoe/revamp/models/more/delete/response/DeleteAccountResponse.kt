/*
 * Models the delete-account reply parsed with Gson, where the JSON "value" object is read into a
 * nullable DeleteStatus that is null when absent.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse (
    @JvmField
    val contentTypes: List<Any>,
    @JvmField
    val declaredType: Any,
    @JvmField
    val formatters: List<Any>,
    @JvmField
    val statusCode: Int,
    @JvmField
    @Expose
    @SerializedName("value")
    val deleteStatus: DeleteStatus? = null,
)
