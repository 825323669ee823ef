/*
 * Manages the children list screen by sending get, add and delete requests for students, together
 * with external link requests, to a ChildrenInteractorImpl, passing the stored context and itself
 * as the callback. Results come back through the callback methods, which update the ChildrenView
 * only while it is still attached. onDestroy detaches the view, so any callback that arrives later
 * is dropped rather than touching a destroyed screen.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.children;

import android.content.Context;
import android.view.View;

import com.valrorio.winjigo.parentmoe.domain.interactors.children.ChildrenInteractor;
import com.valrorio.winjigo.parentmoe.domain.interactors.children.ChildrenInteractorImpl;
import com.valrorio.winjigo.parentmoe.domain.models.ExternalLink;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;
import com.valrorio.winjigo.parentmoe.presention.ui.views.ChildrenView;

import java.util.ArrayList;
import java.util.List;

public class ChildrenPresenterImpl implements ChildrenPresenter, ChildrenInteractor.CallbackStatesChildren {
    private ChildrenView childrenView;
    private Context context;
    private ChildrenInteractorImpl childrenInteractor;

    public ChildrenPresenterImpl(ChildrenView childrenView, Context context) {
        this.childrenView = childrenView;
        this.context = context;
        childrenInteractor = new ChildrenInteractorImpl();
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
        // Clearing the reference is what lets every null check below ignore interactor replies
        // that arrive after the screen is gone.
        childrenView = null;
    }

    @Override
    public void success(Object result) {
        // The result must be an ArrayList of Child, because the cast is unchecked and any other
        // type fails with a ClassCastException here.
        if (childrenView != null)
            childrenView.refreshChildrenList((ArrayList<Child>) result);
    }

    @Override
    public void failure(String error, View.OnClickListener onClickListener) {
        if (childrenView != null)
            childrenView.showError(error, onClickListener);

    }

    @Override
    public void showProgress() {
        if (childrenView != null) {
            childrenView.showProgress();

        }

    }

    @Override
    public void hideProgress() {
        if (childrenView != null) {
            childrenView.hideProgress();

        }

    }

    @Override
    public void unAuthorized() {
        if (childrenView != null) {
            childrenView.unAuthorized();

        }
    }

    @Override
    public void getStudents() {
        childrenInteractor.getStudents(context, this);
    }

    @Override
    public void addStudent(String code, String lang, String isScanned) {
        // The add result arrives through onAddStudentSuccess, which appends the single child
        // instead of reloading the list.
        childrenInteractor.addStudent(context, code, lang, isScanned, this);
    }

    @Override
    public void deleteStudent(Child child) {
        // On success, onDeleteStudentSuccess removes that same child from the displayed list.
        childrenInteractor.deleteStudent(context, child, this);
    }

    @Override
    public void onAddStudentSuccess(Child child) {
        if (childrenView != null) {
            childrenView.addChildToList(child);

        }
    }

    @Override
    public void onDeleteStudentSuccess(Child child) {
        if (childrenView != null) {
            childrenView.deleteChildFromList(child);

        }
    }

    @Override
    public void viewExternalLinks(List<ExternalLink> externalLinks) {

    }

    @Override
    public void getExternalLinks() {
        childrenInteractor.getExternalLinks(context, this);
    }

    @Override
    public void getExternalLinkUrl(ExternalLink externalLink) {
        // The resolved address comes back through onExternalLinkUrl, which leaves the view
        // unchanged.
        childrenInteractor.getExternalLinkUrl(context, externalLink, this);
    }

    @Override
    public void onExternalLinkUrl(String url, ExternalLink externalLink) {

    }
}
