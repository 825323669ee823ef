/*
 * Holds a single "Count" value from the JSON, which is 0 when the key is absent.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.tasks

import com.google.gson.annotations.SerializedName

data class CountResponse(

    @SerializedName("Count")
    val count: Int = 0

)
