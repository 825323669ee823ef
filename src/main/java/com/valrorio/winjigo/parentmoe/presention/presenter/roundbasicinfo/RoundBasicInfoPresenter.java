/*
 * Declares one request, for a round by student id and course id, plus MainPresenter's lifecycle
 * hooks.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.roundbasicinfo;

import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;

/**
 * The details of a course round as one student sees them.
 */
public interface RoundBasicInfoPresenter extends MainPresenter {

    void getRoundBasicInfo(int studentId, int courseId);
}
