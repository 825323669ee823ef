/*
 * Gson model of a link to an outside service; each field maps to a PascalCase JSON key, and
 * @Expose keeps a field in play when Gson is built to skip fields without that annotation.
 */
package com.valrorio.winjigo.parentmoe.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A link to an outside service offered to the parent. Same JSON as the revamp ExternalLinkKTX.
 */
public class ExternalLink {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Url")
    @Expose
    public String url;
    /**
     * Sent back with id to GetExternalLinkUrl, which answers the address to open.
     */
    @SerializedName("Provider")
    @Expose
    public String provider;
}
