/*
 * Stand-in for Chat SDK's sdk.chat.ui.chat.model.MessageHolder (not served here): a message as a
 * list row shows it.
 */
package sdk.chat.ui.chat.model;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

import sdk.chat.core.dao.Message;

public class MessageHolder implements IMessage {

    public final Message message;

    public MessageHolder(Message message) {
        this.message = message;
    }

    @Override
    public String getText() {
        return message.getText();
    }

    @Override
    public Date getCreatedAt() {
        return message.getDate();
    }
}
