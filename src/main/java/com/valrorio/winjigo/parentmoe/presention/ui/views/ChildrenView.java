/*
 * Declares the callbacks a presenter uses to drive a children list screen: showing and hiding
 * progress, reporting lost authorization, and replacing, adding or removing list entries.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

import com.valrorio.winjigo.parentmoe.domain.models.details.Child;

import java.util.ArrayList;

public interface ChildrenView extends BaseView {

    void unAuthorized();

    void showProgress();

    void hideProgress();

    /**
     * Takes the whole list of children to display.
     */
    void refreshChildrenList(ArrayList<Child> items);

    void deleteChildFromList(Child child);

    void addChildToList(Child child);
}
