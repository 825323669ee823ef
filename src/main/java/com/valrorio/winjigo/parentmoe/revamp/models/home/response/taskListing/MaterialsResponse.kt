/*
 * Wraps the "materials" array of MaterialObject entries. The list stays null when the key is
 * absent from the JSON.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MaterialsResponse(
    @SerializedName("materials")
    @Expose
    val materials: List<MaterialObject>? = null,
)
