/*
 * Base for placeholder screens. A subclass supplies only a title resource, and onCreate shows it
 * as the window title and in the layout. Below the title, every intent extra appears on its own
 * "key: value" line.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.valrorio.winjigo.parentmoe.R;

import java.util.TreeSet;

/**
 * A screen that shows its title and the extras it was started with.
 */
public abstract class PlainScreenActivity extends AppCompatActivity {

    /**
     * The string resource used for both the window title and the on-screen heading.
     */
    @StringRes
    protected abstract int getScreenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        setTitle(getScreenTitle());
        ((TextView) findViewById(R.id.screen_title)).setText(getScreenTitle());
        StringBuilder extras = new StringBuilder();
        Bundle bundle = getIntent().getExtras();
        // With no extras, the extras text is simply left empty.
        if (bundle != null) {
            // TreeSet sorts the keys, so the order is stable. Extras b=2 and a="x" print "a: x"
            // then "b: 2", each ending in a newline.
            for (String key : new TreeSet<>(bundle.keySet())) {
                extras.append(key).append(": ").append(bundle.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.screen_extras)).setText(extras);
    }
}
