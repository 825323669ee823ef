/*
 * Post comments placeholder screen: shows its title and any intent extras.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import com.valrorio.winjigo.parentmoe.R;

public class PostCommentsActivity extends PlainScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screen_post_comments;
    }
}
