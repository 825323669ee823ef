/*
 * getRoundBasicInfo cancels any earlier request, shows progress and enqueues a new one. The
 * callbacks ignore cancelled calls, so a replaced request never hides progress or reports results
 * for old ids. A 2xx answer goes to the view, a 401 to unAuthorized, and anything else to an error
 * whose retry repeats the same ids.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.roundbasicinfo;

import android.content.Context;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo.RoundBasicInfo;
import com.valrorio.winjigo.parentmoe.presention.ui.views.RoundBasicInfoView;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a round's details. A new request replaces one still running; results that arrive after
 * onDestroy are dropped.
 */
public class RoundBasicInfoPresenterImpl implements RoundBasicInfoPresenter {

    private RoundBasicInfoView view;
    private final Context context;
    /**
     * The latest request; it is cancelled by the next request or by onDestroy.
     */
    private Call<RoundBasicInfo> callInfo;

    public RoundBasicInfoPresenterImpl(RoundBasicInfoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getRoundBasicInfo(int studentId, int courseId) {
        if (view == null)
            return;
        // The old call is cancelled first, so its late answer is dropped by the isCanceled checks
        // below.
        if (callInfo != null)
            callInfo.cancel();
        view.showProgress();
        callInfo = RestClient.getInstance(context)
                .getApis()
                .getRoundBasicInfo("WinjigoParent", Member.getInstance().getAuthorization(), studentId, courseId);
        callInfo.enqueue(new Callback<RoundBasicInfo>() {
            @Override
            public void onResponse(Call<RoundBasicInfo> call, Response<RoundBasicInfo> response) {
                // Also checked on a response, so a superseded call that already had its answer
                // still does not touch the view.
                if (view == null || call.isCanceled())
                    return;
                view.hideProgress();
                // Unlike the courses screen, a 2xx answer with a null body is passed on, so the
                // view receives null.
                if (ApiUtils.isSuccessfulResponse(response)) {
                    view.onRefreshRoundBasicInfo(response.body());
                } else if (ApiUtils.isUnAuthorizedResponse(response)) {
                    view.unAuthorized();
                } else {
                    // The retry asks again for the same ids and cancels whatever call is running
                    // at that moment.
                    view.showError(context.getString(R.string.msg_general_error), v -> getRoundBasicInfo(studentId, courseId));
                }
            }

            @Override
            public void onFailure(Call<RoundBasicInfo> call, Throwable t) {
                if (view == null || call.isCanceled())
                    return;
                view.hideProgress();
                view.showConnectionError(v -> getRoundBasicInfo(studentId, courseId));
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
        // The view is cleared before the cancel, so the callback that the cancel triggers returns
        // at once.
        view = null;
        if (callInfo != null)
            callInfo.cancel();
    }
}
