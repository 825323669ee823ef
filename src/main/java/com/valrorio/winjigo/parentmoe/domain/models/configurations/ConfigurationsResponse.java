/*
 * Every switch is a primitive boolean, so any key missing from the JSON reads as false.
 */
package com.valrorio.winjigo.parentmoe.domain.models.configurations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the organization's app configuration switches.
 */
public class ConfigurationsResponse {

    @SerializedName("IsChatEnabled")
    @Expose
    public boolean isChatEnabled;
    @SerializedName("IsSISIntegrationModeEnabled")
    @Expose
    public boolean isSISIntegrationModeEnabled;
    /**
     * Read from its own key, separate from isNotificationEnabled and isInAppNotificationEnabled;
     * none of these flags is derived from another.
     */
    @SerializedName("PushNotifications")
    @Expose
    public boolean pushNotifications;
    @SerializedName("IsNotificationEnabled")
    @Expose
    public boolean isNotificationEnabled;
    @SerializedName("IsInAppNotificationEnabled")
    @Expose
    public boolean isInAppNotificationEnabled;
    @SerializedName("IsAnnouncementEnabled")
    @Expose
    public boolean isAnnouncementEnabled;
}
