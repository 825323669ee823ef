/*
 * Read-only Gson model of a survey option; private fields are filled by reflection and read
 * through getters.
 */
package com.valrorio.winjigo.parentmoe.domain.models.surveys.answering;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An answer option of a survey question; selected when the parent chose it before.
 */
public class SurveyQuestionOption {

    @SerializedName("Id")
    @Expose
    private long id;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Reads as false when the key is absent, so the option then counts as not chosen.
     */
    @SerializedName("Selected")
    @Expose
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }
}
