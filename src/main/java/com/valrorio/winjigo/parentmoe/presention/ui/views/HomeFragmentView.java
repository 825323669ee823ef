/*
 * A presenter fills this with the course list, shows progress around the request, and reports
 * unAuthorized separately from the BaseView errors.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

import com.valrorio.winjigo.parentmoe.domain.models.courses.Courses;

/**
 * A child's course list.
 */
public interface HomeFragmentView extends BaseView {

    void refreshMyCoursesList(Courses courses);

    void showProgress();

    void hideProgress();

    void unAuthorized();
}
