/*
 * Fetches a student's behaviour pages through the REST client and routes each answer to the view.
 * getBehaviors cancels the earlier call, shows progress, enqueues a new call and keeps it in
 * callBehaviours; the callback then chooses between success, unauthorized, general error and
 * connection error. onDestroy clears the view and cancels the call, and every callback first
 * checks for a null view or a cancelled call.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.behaviour;

import android.content.Context;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourResponse;
import com.valrorio.winjigo.parentmoe.presention.ui.views.BehaviourView;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads behaviour pages. The first page (skip 0) goes to onLoadBehavioursCompleted, later pages to
 * onLoadMoreBehavioursCompleted. Progress shows for every page, which the view uses to hold back
 * the next page while one is loading. A new request replaces one still running.
 */
public class BehaviourPresenterImpl implements BehaviourPresenter {

    /**
     * Not final because onDestroy sets it to null; every use checks for null first.
     */
    private BehaviourView view;
    private final Context context;
    private Call<BehaviourResponse> callBehaviours;

    public BehaviourPresenterImpl(BehaviourView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getBehaviors(int studentId, int skip, int take) {
        // Once onDestroy has run, no request is started.
        if (view == null)
            return;
        // Cancelling first keeps a stale page from reaching the view after a newer request.
        if (callBehaviours != null)
            callBehaviours.cancel();
        view.showProgress();
        callBehaviours = RestClient.getInstance(context)
                .getApis()
                .getBehaviors("WinjigoParent", Member.getInstance().getAuthorization(), studentId, skip, take);
        callBehaviours.enqueue(new Callback<BehaviourResponse>() {
            @Override
            public void onResponse(Call<BehaviourResponse> call, Response<BehaviourResponse> response) {
                // A cancelled call may still call back; returning here keeps its answer, and its
                // hideProgress, away from the newer request.
                if (view == null || call.isCanceled())
                    return;
                view.hideProgress();
                if (ApiUtils.isSuccessfulResponse(response) && response.body() != null) {
                    if (skip == 0)
                        view.onLoadBehavioursCompleted(response.body());
                    else
                        view.onLoadMoreBehavioursCompleted(response.body());
                } else if (ApiUtils.isUnAuthorizedResponse(response)) {
                    // Unauthorized answers are split from other failures so the view can handle
                    // them on their own.
                    view.unAuthorized();
                } else {
                    // studentId, skip and take are captured by the callback, so the retry repeats
                    // the exact same page and again cancels any call still running.
                    view.showError(context.getString(R.string.msg_general_error), v -> getBehaviors(studentId, skip, take));
                }
            }

            @Override
            public void onFailure(Call<BehaviourResponse> call, Throwable t) {
                if (view == null || call.isCanceled())
                    return;
                view.hideProgress();
                // Reached when no response arrives at all; the view shows the connection error
                // with the same retry.
                view.showConnectionError(v -> getBehaviors(studentId, skip, take));
            }
        });
    }

    /**
     * The lifecycle hooks other than onDestroy do nothing, so a request keeps running through
     * pause and stop.
     */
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
        // Clearing the view first makes any callback still pending return early; cancel then stops
        // the network call.
        view = null;
        if (callBehaviours != null)
            callBehaviours.cancel();
    }
}
