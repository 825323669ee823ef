/*
 * An immutable event that carries one count, fixed at construction and read from its public final
 * field.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.events;

/**
 * The number of unread notifications.
 */
public class NotificationsEvent {

    public final int notificationsCount;

    public NotificationsEvent(int notificationsCount) {
        this.notificationsCount = notificationsCount;
    }
}
