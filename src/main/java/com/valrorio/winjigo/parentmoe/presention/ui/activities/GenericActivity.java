/*
 * Starts as a plain generic screen. When the intent names the behaviour fragment, it changes the
 * title, hides the extras area and places a BehaviourFragment for the student in the container.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.BehaviourFragment;
import com.valrorio.winjigo.parentmoe.utils.ConstantsKeys;

/**
 * Hosts the screen that GENERIC_ACTIVITY names; the behaviour screen is a BehaviourFragment for
 * STUDENT_ID_KEY.
 */
public class GenericActivity extends PlainScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screen_generic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constant is on the left, so a missing extra compares false and the plain generic
        // screen stays as it is.
        if (ConstantsKeys.BEHAVIOUR_FRAGMENT.equals(getIntent().getStringExtra(ConstantsKeys.GENERIC_ACTIVITY))) {
            // Both the window title and the on-screen title view are changed.
            setTitle(R.string.screen_behaviour);
            ((TextView) findViewById(R.id.screen_title)).setText(R.string.screen_behaviour);
            findViewById(R.id.screen_extras).setVisibility(View.GONE);
            // Only on first creation; after recreation the fragment manager restores the fragment,
            // and replacing it again would make a second instance.
            if (savedInstanceState == null) {
                // A missing extra gives -1, which is passed on unchanged.
                int studentId = getIntent().getIntExtra(ConstantsKeys.STUDENT_ID_KEY, -1);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.screen_container, BehaviourFragment.newInstance(studentId)).commit();
            }
        }
    }
}
