/*
 * An immutable event object whose single flag is fixed by the constructor and read through one
 * getter. It carries no other data.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.events;

/**
 * Shows (true) or hides (false) the skip button of a running user guide.
 */
public class HelpScreensSkipButtonEvent {

    private final boolean showSkipButton;

    public HelpScreensSkipButtonEvent(boolean showSkipButton) {
        this.showSkipButton = showSkipButton;
    }

    /**
     * Whether the skip button is to be shown.
     */
    public boolean shouldShowSkipButton() {
        return showSkipButton;
    }
}
