package com.valrorio.winjigo.parentmoe.domain.interactors.events;

/**
 * Never posted: it gives every EventBus subscriber base class at least one @Subscribe method,
 * which EventBus requires on register().
 */
public class DummyEvent {
}
