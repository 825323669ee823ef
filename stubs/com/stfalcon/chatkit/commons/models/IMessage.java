/*
 * Stand-in for chatkit's com.stfalcon.chatkit.commons.models.IMessage (not served here).
 */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/**
 * Chatkit's IMessage also declares getId() and getUser(); this stub has neither.
 */
public interface IMessage {

    String getText();

    Date getCreatedAt();
}
