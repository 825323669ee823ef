/*
 * Runs one guide at a time through a shared GuideUtils. showGuide removes any guide still shown,
 * adds a full-window overlay holding one TextView to the activity's decor view, and shows the
 * first step. Each tap on the overlay advances a counter held by the click listener and moves the
 * text next to that step's target. The tap after the last step removes the overlay and calls the
 * listener. activity and overlay record the guide on screen so finishSequence can remove it.
 */
package com.valrorio.winjigo.parentmoe.utils.help;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a user guide over an activity: the screen is dimmed and each step's text is placed next
 * to its view; a tap moves to the next step. One sequence runs at a time.
 */
public class GuideUtils {

    public interface GuideSequenceListener {
        /**
         * The last step was tapped away (not called when the sequence is finished early).
         */
        void onSequenceFinish();
    }

    /**
     * The lazily created shared instance, so all callers see the same activity and overlay fields.
     */
    private static GuideUtils utils;

    private Activity activity;
    private View overlay;

    public static synchronized GuideUtils getCurrentUtils() {
        if (utils == null)
            utils = new GuideUtils();
        return utils;
    }

    public void showGuide(List<Guide> guides, Activity activity, GuideSequenceListener listener) {
        // Removes the previous guide on whatever activity it was shown, so a new guide never
        // stacks on top of it.
        finishSequence(this.activity);
        // An empty list finishes at once: the listener runs and no overlay is added.
        if (guides.isEmpty()) {
            listener.onSequenceFinish();
            return;
        }
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        // Converts 16dp to pixels. For example, at density 2.0 the padding is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        overlay.addView(text);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.activity = activity;
        this.overlay = overlay;

        // Copied, so later changes to the caller's list do not change the running steps.
        List<Guide> steps = new ArrayList<>(guides);
        // A one-element array, because the lambda can capture only effectively final locals but
        // must still advance the step.
        int[] step = {0};
        showStep(activity, overlay, text, steps.get(0));
        overlay.setOnClickListener(v -> {
            // With 3 steps, taps 1 and 2 show steps 2 and 3, and tap 3 removes the overlay and
            // notifies the listener.
            if (++step[0] < steps.size()) {
                showStep(activity, overlay, text, steps.get(step[0]));
            } else {
                finishSequence(activity);
                listener.onSequenceFinish();
            }
        });
    }

    /**
     * Puts the text below a view in the upper half of the screen, above one in the lower half.
     */
    private static void showStep(Activity activity, View overlay, TextView text, Guide guide) {
        text.setText(activity.getString(guide.titleRes) + "\n" + activity.getString(guide.descriptionRes));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // With no view for this id, the target is null and the text stays at the top with no
        // margin.
        View target = activity.findViewById(guide.targetId);
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            int top = location[1];
            int bottom = top + target.getHeight();
            // Compares the target's vertical centre with half the root height. For example, with a
            // root of 2000 and a target from 300 to 500, the centre is 400, so the text goes below
            // the target at topMargin 500.
            if ((top + bottom) / 2 <= overlay.getRootView().getHeight() / 2) {
                params.topMargin = bottom;
            } else {
                params.gravity = Gravity.BOTTOM;
                // For example, with a target top of 1500 in a root of 2000, bottomMargin is 500,
                // so the text's bottom edge meets the target's top.
                params.bottomMargin = overlay.getRootView().getHeight() - top;
            }
        }
        text.setLayoutParams(params);
    }

    /**
     * Removes the guide shown over activity, if any.
     */
    public void finishSequence(Activity activity) {
        // Only the guide recorded for this exact activity is removed. Any other activity, or null,
        // is ignored.
        if (activity == null || activity != this.activity)
            return;
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null)
            parent.removeView(overlay);
        this.activity = null;
        this.overlay = null;
    }
}
