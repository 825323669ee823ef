/*
 * A presenter drives this while loading behaviours: progress around each request, one completion
 * callback per page, and unAuthorized as its own outcome apart from the BaseView errors.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourResponse;

/**
 * A student's behaviours, loaded a page at a time: the first page replaces the list, later pages
 * are appended.
 */
public interface BehaviourView extends BaseView {

    void showProgress();

    void hideProgress();

    void onLoadBehavioursCompleted(BehaviourResponse response);

    void onLoadMoreBehavioursCompleted(BehaviourResponse response);

    void unAuthorized();
}
