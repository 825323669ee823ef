/*
 * Declares the backend actions for the parent's children and the callback set they answer through.
 * Every action takes a Context and its callback object and answers later. General progress,
 * failure and sign-in states share the set with one result method per action, and onDestroy ends
 * whatever is still running.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.children;

import android.content.Context;
import android.view.View;

import com.valrorio.winjigo.parentmoe.domain.models.ExternalLink;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;

import java.util.List;

/**
 * The parent's children on the backend: list, add by code, delete, and the external links.
 */
public interface ChildrenInteractor {

    void getStudents(Context context, CallbackStatesChildren callbackStates);

    /**
     * @param isScanned "true" when the code came from a QR scan, "null" when typed
     */
    void addStudent(Context context, String code, String lang, String isScanned, CallbackStatesChildren callbackStates);

    void deleteStudent(Context context, Child student, CallbackStatesChildren callbackStates);

    void getExternalLinks(Context context, CallbackStatesChildren callbackStates);

    /**
     * The answer comes through onExternalLinkUrl, which carries the link next to its URL. A caller
     * with several requests out can match each answer to its link.
     */
    void getExternalLinkUrl(Context context, ExternalLink link, CallbackStatesChildren callbackStates);

    /**
     * Cancels the calls in flight.
     */
    void onDestroy();

    /**
     * The result methods answer specific actions, while showProgress, hideProgress, failure and
     * unAuthorized are shared by all of them.
     */
    interface CallbackStatesChildren {
        void showProgress();

        void hideProgress();

        /**
         * The whole list of children (an ArrayList of Child).
         */
        void success(Object result);

        void failure(String error, View.OnClickListener onClickListener);

        void unAuthorized();

        void onAddStudentSuccess(Child child);

        void onDeleteStudentSuccess(Child child);

        void viewExternalLinks(List<ExternalLink> externalLinks);

        void onExternalLinkUrl(String url, ExternalLink externalLink);
    }
}
