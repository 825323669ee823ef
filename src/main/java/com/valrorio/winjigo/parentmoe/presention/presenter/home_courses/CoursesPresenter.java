/*
 * Declares the single request for a child's courses, identified by child code, plus the lifecycle
 * hooks.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.home_courses;

import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;

/**
 * A child's courses.
 */
public interface CoursesPresenter extends MainPresenter {

    void getMyCourses(String childCode);
}
