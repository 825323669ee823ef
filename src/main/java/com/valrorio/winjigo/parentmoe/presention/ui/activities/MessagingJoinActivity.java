package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import com.valrorio.winjigo.parentmoe.R;

public class MessagingJoinActivity extends PlainScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screen_new_chat;
    }
}
