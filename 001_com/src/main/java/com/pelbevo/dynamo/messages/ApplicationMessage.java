package com.pelbevo.dynamo.messages;

import java.io.Serializable;

/**
 * A message shown to the user: its text and its type, one of the MessageType values. Both start
 * empty (MessageType.NONE).
 */
public class ApplicationMessage implements Serializable {

    private String messageText = "";

    private String messageType = MessageType.NONE;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
