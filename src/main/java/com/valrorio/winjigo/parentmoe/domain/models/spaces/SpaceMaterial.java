/*
 * Gson model of a space material whose Content field holds a nested JSON string. contentObj parses
 * that string once and caches the result in a transient field, and getLearningObjectives joins the
 * objectives list for display.
 */
package com.valrorio.winjigo.parentmoe.domain.models.spaces;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrorio.winjigo.parentmoe.domain.models.download.BaseDownloadObject;

import java.util.List;

/**
 * A material shared in a space. Content is a JSON document whose shape depends on the type; the
 * download URL is read from it through contentObj().
 */
public class SpaceMaterial extends BaseDownloadObject {

    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("ModifiedByUser")
    @Expose
    public String modifiedByUser;
    @SerializedName("LastModificationDate")
    @Expose
    public String lastModificationDate;
    @SerializedName("MaterialTypeId")
    @Expose
    public int materialTypeId;
    @SerializedName("Content")
    @Expose
    public String content;
    @SerializedName("LtiTitle")
    @Expose
    public String ltiTitle;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("LearningObjectives")
    @Expose
    public List<String> learningObjectives;

    /**
     * Display flags; transient keeps Gson from reading or writing them.
     */
    public transient boolean expandable;
    public transient boolean expand;

    /**
     * Cache for contentObj(); transient, so Gson neither fills it from the JSON nor writes it out.
     */
    private transient Content contentObj;

    /**
     * The objectives one per line, or "" when there are none.
     */
    public String getLearningObjectives() {
        // Example: ["Read", "Write"] becomes "Read\nWrite".
        return learningObjectives == null ? "" : TextUtils.join("\n", learningObjectives);
    }

    /**
     * The parsed Content, never null (empty when Content is absent).
     */
    public Content contentObj() {
        // Parses only on the first call; later calls return the cached object.
        if (contentObj == null) {
            // Null or empty Content skips parsing. A new Gson with default settings ignores
            // @Expose, and malformed JSON makes fromJson throw JsonSyntaxException.
            Content parsed = content == null || content.isEmpty() ? null : new Gson().fromJson(content, Content.class);
            // fromJson returns null for JSON "null", so both paths fall back to an empty Content
            // whose downloadUrl is null.
            contentObj = parsed != null ? parsed : new Content();
        }
        return contentObj;
    }

    public static class Content {
        @SerializedName("DownloadUrl")
        @Expose
        public String downloadUrl;
    }
}
