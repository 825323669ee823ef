/*
 * Gson model of user settings, with the preferred language starting as "en" when the JSON omits
 * the key.
 */
package com.valrorio.winjigo.parentmoe.domain.models.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("PrefferedLanguage")
    @Expose
    public String prefferedLanguage = "en";
}
