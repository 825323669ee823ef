package com.valrorio.winjigo.parentmoe.revamp.models.home.response

import com.google.gson.annotations.SerializedName

/**
 * JSON keys are capitalized, so each field relies on its SerializedName mapping. Serializable, so
 * that a links sheet keeps its links in its arguments.
 */
data class ExternalLinkKTX (
    @SerializedName("Id")
    var id:Int,
    @SerializedName("Title")
    var title:String,
    @SerializedName("Url")
    var url:String,
    @SerializedName("Provider")
    var provider:String
) : java.io.Serializable
