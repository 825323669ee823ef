/*
 * Holds one guide step's target view id and two string resource ids, all fixed at construction.
 */
package com.valrorio.winjigo.parentmoe.utils.help;

/**
 * One step of a screen's user guide: the view it points at, with a title and a description.
 */
public class Guide {

    /**
     * The id of the view the step explains; 0 when the screen has no such view.
     */
    public final int targetId;
    /**
     * GuideUtils shows these two strings as the title, a line break, then the description.
     */
    public final int titleRes;
    public final int descriptionRes;

    public Guide(int targetId, int titleRes, int descriptionRes) {
        this.targetId = targetId;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
