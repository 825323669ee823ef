/*
 * Fills the chat SDK's upload-handler slot with an object that holds no state. Its constructor
 * takes an Activity and ignores it.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk;

import android.app.Activity;

import sdk.chat.core.handlers.UploadHandler;

/**
 * The app's handler in the chat's upload slot. The chat sends text only, so it uploads nothing.
 */
public class MyChatUploadHandler implements UploadHandler {

    public MyChatUploadHandler(Activity activity) {
    }
}
