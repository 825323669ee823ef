/*
 * Private fields with no getters; Gson fills them by reflection.
 */
package com.valrorio.winjigo.parentmoe.domain.models.notifications;

/**
 * A child whom a notification concerns (Gson fills the fields by name, like NotificationItem).
 */
public class Subordinate {

    private int Id;
    private String FullName;
}
