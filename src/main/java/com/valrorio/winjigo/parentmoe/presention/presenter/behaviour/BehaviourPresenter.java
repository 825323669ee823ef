package com.valrorio.winjigo.parentmoe.presention.presenter.behaviour;

import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;

/**
 * A student's behaviours, a page at a time.
 */
public interface BehaviourPresenter extends MainPresenter {

    /**
     * @param skip rows to skip from the newest; 0 loads the first page
     * @param take rows in the page
     */
    void getBehaviors(int studentId, int skip, int take);
}
