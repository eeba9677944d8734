/*
 * Serializable holder for the selected tab name, which the constructor sets to an empty string;
 * doNothing returns an empty string and changes no state.
 */
package com.pelbevo.bi.projects.web.commons.bean;

import java.io.Serializable;

public class CommonHolder implements Serializable {

    private String selectedTab;

    public CommonHolder() {
        setSelectedTab("");
    }

    public String doNothing() {
        return "";
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }
}
