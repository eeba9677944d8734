/*
 * Serializable holder for one application message, which starts as an empty string rather than
 * null, so it can be read before any set.
 */
package com.pelbevo.bi.projects.web.commons.bean;

import java.io.Serializable;

public class ApplicationMessages implements Serializable {

    private String applicationMessage = "";

    public ApplicationMessages() {
    }

    public String getApplicationMessage() {
        return applicationMessage;
    }

    public void setApplicationMessage(String applicationMessage) {
        this.applicationMessage = applicationMessage;
    }
}
