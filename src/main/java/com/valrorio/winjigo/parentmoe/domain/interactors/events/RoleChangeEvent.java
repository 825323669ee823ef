package com.valrorio.winjigo.parentmoe.domain.interactors.events;

/**
 * Posted when the parent switches to another role or school; screens reload their data.
 */
public class RoleChangeEvent {
}
