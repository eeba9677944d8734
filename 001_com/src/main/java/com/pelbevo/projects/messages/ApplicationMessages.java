package com.pelbevo.projects.messages;

/**
 * Class used to hold a meaningful application message
 * @note this class is not an application object hence it does not implement an  
 * AbstractEntity but just and a wrapper for application messages
 */
public class ApplicationMessages {

    private String applicationMessage;

    public ApplicationMessages() {
        this.setApplicationMessage("");
    }

    public String getApplicationMessage() {
        return applicationMessage;
    }

    public void setApplicationMessage(String applicationMessage) {
        this.applicationMessage = applicationMessage;
    }
}
