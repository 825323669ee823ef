/*
 * Gson model of a downloadable assessment file: its name, its URL relative to the server base, and
 * its size in bytes, each mapped from a PascalCase JSON key.
 */
package com.valrorio.winjigo.parentmoe.domain.models.assessments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file on the assessments server; fileUrl is relative to AppConstants.ASSESSMENTS_BASE_URL.
 */
public class Assessment {

    @SerializedName("FileName")
    @Expose
    public String fileName;
    @SerializedName("FileUrl")
    @Expose
    public String fileUrl;
    /**
     * In bytes.
     */
    @SerializedName("FileSize")
    @Expose
    public long fileSize;
}
