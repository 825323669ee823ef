/*
 * Gson model sent inside the push registration; the three fields map to PascalCase keys.
 */
package com.valrorio.winjigo.parentmoe.domain.models.push_notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app installation: its stable id, its push token (pushChannel) and its platform (4 for
 * Firebase on Android).
 */
public class Installation {

    @SerializedName("InstallationId")
    @Expose
    public String installationId;
    @SerializedName("PushChannel")
    @Expose
    public String pushChannel;
    /**
     * Integer platform code, sent as is.
     */
    @SerializedName("Platform")
    @Expose
    public int platform;
}
