package com.valrorio.winjigo.parentmoe.domain.interactors.events;

/**
 * Posted when the parent opens an unseen announcement, so the unseen count drops by one.
 */
public class AnnouncementSeenEvent {
}
