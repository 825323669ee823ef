/*
 * An event whose two public final fields are set once by the constructor. Both are stored as
 * given, so the list is the caller's own instance.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.events;

import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;

import java.util.List;

/**
 * Urgent announcements to show at once, and the creation date of the newest, stored once shown
 * so they are not shown again.
 */
public class UrgentAnnouncementsEvent {

    public final List<AnnouncementItem> announcementItems;
    public final String lastUrgentDate;

    public UrgentAnnouncementsEvent(List<AnnouncementItem> announcementItems, String lastUrgentDate) {
        this.announcementItems = announcementItems;
        this.lastUrgentDate = lastUrgentDate;
    }
}
