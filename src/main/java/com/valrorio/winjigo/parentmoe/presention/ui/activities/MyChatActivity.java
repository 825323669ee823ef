package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import com.valrorio.winjigo.parentmoe.R;

public class MyChatActivity extends PlainScreenActivity {

    @Override
    protected int getScreenTitle() {
        return R.string.screen_chat;
    }
}
