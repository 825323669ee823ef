/*
 * Gson model of the updates-tab counts and the urgent announcements; the counts default to 0 and
 * the list to null when keys are missing.
 */
package com.valrorio.winjigo.parentmoe.domain.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;

import java.util.List;

/**
 * The unread counts of the updates tab, and the urgent announcements not shown yet.
 */
public class NotificationsCountResponse {

    @SerializedName("NotificationsCount")
    @Expose
    public int notificationsCount;
    @SerializedName("AnnouncementsCount")
    @Expose
    public int announcementsCount;
    /**
     * Items are AnnouncementItem, so their attachments can be read through getFilteredFilesBySIS.
     */
    @SerializedName("UrgentAnnouncements")
    @Expose
    public List<AnnouncementItem> urgentAnnouncements;
}
