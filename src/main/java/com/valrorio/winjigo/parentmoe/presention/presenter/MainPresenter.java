/*
 * Lifecycle hooks that screens pass on to their presenters.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter;

public interface MainPresenter {
    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
