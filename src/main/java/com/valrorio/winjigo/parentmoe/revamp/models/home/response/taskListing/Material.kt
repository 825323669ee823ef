/*
 * Describes one course material record decoded by Gson from capitalised JSON keys. Dates such as
 * creationDate, lastModificationDate and publishingDate stay raw strings, so any parsing or
 * time-zone handling belongs to the code that reads them. Every property carries Expose, so
 * decoding gives the same result whether or not the Gson instance excludes unexposed fields.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any receive whatever shape Gson meets: a JSON object becomes a map, an array a
 * list and a number a Double, so readers must check the type before use. id and stringId are both
 * strings, while createdBy and modifiedBy are Ints.
 */
data class Material(
    @SerializedName("Content")
    @Expose
    val content: String,
    @SerializedName("ContentFileId")
    @Expose
    val contentFileId: Any,
    @SerializedName("ContextId")
    @Expose
    val contextId: String,
    @SerializedName("ContextTypeId")
    @Expose
    val contextTypeId: Int,
    @SerializedName("CreatedBy")
    @Expose
    val createdBy: Int,
    @SerializedName("CreatedByUser")
    @Expose
    val createdByUser: Any,
    @SerializedName("CreationDate")
    @Expose
    val creationDate: String,
    @SerializedName("Description")
    @Expose
    val description: Any,
    @SerializedName("Id")
    @Expose
    val id: String,
    @SerializedName("IsRemovedFromCoursePlan")
    @Expose
    val isRemovedFromCoursePlan: Boolean,
    @SerializedName("IsSpecificAssignees")
    @Expose
    val isSpecificAssignees: Boolean,
    @SerializedName("LastModificationDate")
    @Expose
    val lastModificationDate: String,
    @SerializedName("MaterialAssignees")
    @Expose
    val materialAssignees: Any,
    @SerializedName("MaterialType")
    @Expose
    val materialType: Any,
    @SerializedName("MaterialTypeId")
    @Expose
    val materialTypeId: Int,
    @SerializedName("ModifiedBy")
    @Expose
    val modifiedBy: Int,
    @SerializedName("ModifiedByUser")
    @Expose
    val modifiedByUser: Any,
    @SerializedName("PublishingDate")
    @Expose
    val publishingDate: String,
    @SerializedName("PushedFromCoursePlannerMaterial")
    @Expose
    val pushedFromCoursePlannerMaterial: Any,
    @SerializedName("PushedFromCoursePlannerMaterialId")
    @Expose
    val pushedFromCoursePlannerMaterialId: Any,
    @SerializedName("StringId")
    @Expose
    val stringId: String,
    @SerializedName("Title")
    @Expose
    val title: String,
    @SerializedName("TypeShortName")
    @Expose
    val typeShortName: String,
    @SerializedName("TypeUniqueName")
    @Expose
    val typeUniqueName: String
)
