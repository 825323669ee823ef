/*
 * Stand-in for chatkit's com.stfalcon.chatkit.commons.models.IDialog (not served here): one row of
 * a conversation list.
 */
package com.stfalcon.chatkit.commons.models;

/**
 * Chatkit's IDialog also declares getUsers() and setLastMessage(); this stub has neither.
 */
public interface IDialog<MESSAGE extends IMessage> {

    String getId();

    String getDialogPhoto();

    String getDialogName();

    MESSAGE getLastMessage();

    int getUnreadCount();
}
