/*
 * Gson model of one behaviour entry; fields map to PascalCase JSON keys, and the creation date
 * stays a raw string for callers to parse.
 */
package com.valrorio.winjigo.parentmoe.domain.models.behaviour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A behaviour recorded for a student: positive (isUp) or negative, with its level and the
 * teacher's note.
 */
public class BehaviourReason {

    @SerializedName("ReasonText")
    @Expose
    public String reasonText;
    @SerializedName("Note")
    @Expose
    public String note;
    /**
     * Name of whoever recorded the entry, kept as a display string.
     */
    @SerializedName("CreatedBy")
    @Expose
    public String createdBy;
    /**
     * Server format yyyy-MM-dd'T'HH:mm:ss in GMT.
     */
    @SerializedName("CreationDate")
    @Expose
    public String creationDate;
    /**
     * Level taken as the server sends it; no range is checked here.
     */
    @SerializedName("BehaviorLevel")
    @Expose
    public int behaviorLevel;
    @SerializedName("IsUp")
    @Expose
    public boolean isUp;
    /**
     * Path of the icon on the identity server (AppConstants.AUTH_ISSUER_URL).
     */
    @SerializedName("IconURL")
    @Expose
    public String IconURL;
}
