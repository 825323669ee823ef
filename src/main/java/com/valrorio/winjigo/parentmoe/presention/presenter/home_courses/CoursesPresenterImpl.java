/*
 * getMyCourses shows progress and builds the request from the session in Member and the role and
 * school in Member.parentDetails. The callback hides progress and sends the result to one of three
 * places: the course list, the unauthorized handler, or an error whose retry listener calls
 * getMyCourses again with the same code. onDestroy clears the view and cancels the latest call,
 * and every callback checks the view first.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.home_courses;

import android.content.Context;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.courses.Courses;
import com.valrorio.winjigo.parentmoe.presention.ui.views.HomeFragmentView;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a child's courses for the parent's current role and school. Results that arrive after
 * onDestroy are dropped.
 */
public class CoursesPresenterImpl implements CoursesPresenter {

    private HomeFragmentView view;
    private final Context context;
    /**
     * Holds the latest call, which is the one onDestroy cancels.
     */
    private Call<Courses> callCourses;

    public CoursesPresenterImpl(HomeFragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getMyCourses(String childCode) {
        // After onDestroy nothing is sent; this also covers a retry listener that fires once the
        // screen is gone.
        if (view == null)
            return;
        view.showProgress();
        // a role id of -1 means the parent has no role yet, so no RoleId header
        Integer roleId = Member.parentDetails.roleId == -1 ? null : Member.parentDetails.roleId;
        callCourses = RestClient.getInstance(context)
                .getApis()
                .getMyCourses("WinjigoParent", Member.getInstance().getAuthorization(), roleId, Member.parentDetails.schoolId, childCode);
        callCourses.enqueue(new Callback<Courses>() {
            @Override
            public void onResponse(Call<Courses> call, Response<Courses> response) {
                if (view == null)
                    return;
                view.hideProgress();
                // A successful answer with no body counts as a general error.
                if (ApiUtils.isSuccessfulResponse(response) && response.body() != null) {
                    view.refreshMyCoursesList(response.body());
                } else if (ApiUtils.isUnAuthorizedResponse(response)) {
                    view.unAuthorized();
                } else {
                    // The retry listener reruns the whole request, progress included, with the
                    // same child code.
                    view.showError(context.getString(R.string.msg_general_error), v -> getMyCourses(childCode));
                }
            }

            @Override
            public void onFailure(Call<Courses> call, Throwable t) {
                // A call cancelled by onDestroy still arrives here, and the cleared view makes it
                // silent.
                if (view == null)
                    return;
                view.hideProgress();
                view.showConnectionError(v -> getMyCourses(childCode));
            }
        });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // The view is cleared before cancelling, so the failure callback that the cancel triggers
        // finds no view.
        view = null;
        if (callCourses != null)
            callCourses.cancel();
    }
}
