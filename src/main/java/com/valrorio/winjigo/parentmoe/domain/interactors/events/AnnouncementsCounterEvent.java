/*
 * An immutable event that carries one count. The count is set at construction and read directly
 * from the public final field.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.events;

/**
 * The number of announcements the parent has not seen yet.
 */
public class AnnouncementsCounterEvent {

    public final int announcementsCount;

    public AnnouncementsCounterEvent(int announcementsCount) {
        this.announcementsCount = announcementsCount;
    }
}
