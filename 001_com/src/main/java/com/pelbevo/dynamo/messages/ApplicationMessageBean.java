/*
 * Request-scoped JSF bean that holds one ApplicationMessage for a page: insertMessage fills in its
 * text and type, and views read it back through getMessage.
 */
package com.pelbevo.dynamo.messages;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;

@ManagedBean(name = "applicationMessageBean")
@RequestScoped
public class ApplicationMessageBean {

    private ApplicationMessage message;

    public ApplicationMessageBean() {

        message = new ApplicationMessage();

    }

    public void insertMessage(String messageText, String messageType) {

        // Null or blank text is ignored, so any earlier text and type stay in place.
        if (messageText != null && messageText.trim().length() > 0) {

            message.setMessageText(messageText);

            message.setMessageType(messageType);
        }

    }

    public ApplicationMessage getMessage() {

        return message;
    }

    public void setMessage(ApplicationMessage message) {

        this.message = message;
    }

}
