package com.valrorio.winjigo.parentmoe.domain.interactors.events;

/**
 * Posted when the parent becomes a Winjigo user (the first child was added and the parent details
 * reloaded).
 */
public class WinjiUserEvent {
}
