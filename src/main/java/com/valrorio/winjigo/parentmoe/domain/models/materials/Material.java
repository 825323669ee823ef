/*
 * Gson model of one row in the materials list; it inherits download progress and adds transient
 * display flags that Gson never fills.
 */
package com.valrorio.winjigo.parentmoe.domain.models.materials;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrorio.winjigo.parentmoe.domain.models.download.BaseDownloadObject;

/**
 * A course material or activity as the materials list shows it.
 */
public class Material extends BaseDownloadObject {

    @SerializedName("Title")
    @Expose
    public String title;
    /**
     * Lower-case type name, for example "activity", "file", "video", "ltitool".
     */
    @SerializedName("MaterialType")
    @Expose
    public String materialType;
    /**
     * "TakeOnce" or "Practice" for activities.
     */
    @SerializedName("AssessmentType")
    @Expose
    public String assessmentType;
    @SerializedName("DownloadUrl")
    @Expose
    public String downloadUrl;
    /**
     * Kept as the raw server string.
     */
    @SerializedName("DueDate")
    @Expose
    public String dueDate;
    @SerializedName("LtiTitle")
    @Expose
    public String ltiTitle;
    /**
     * "File" for a handout that is answered by uploading a file.
     */
    @SerializedName("SubmissionType")
    @Expose
    public String submissionType;
    @SerializedName("Description")
    @Expose
    public String description;

    /**
     * Display state of the row: the description is long enough to fold, and is unfolded.
     */
    public transient boolean expandable;
    /**
     * Both flags are transient, so they start false on every fresh parse and Gson never writes
     * them out.
     */
    public transient boolean expand;
}
