/*
 * Declares a panel bar component type whose overridden methods all throw
 * UnsupportedOperationException. An instance can be created, but loading resources, rendering,
 * setting a tag or instantiating fails at runtime.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * Represents the HTML panel bar
 */
public class HtmlPanelBar extends HtmlComponent implements Serializable {

    @Override
    public void loadDefaultScriptsAndStyles() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String constructComponent() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setComponent(ComponentTag component) {
        // Configuring this component through setComponent before rendering fails at this step,
        // since no tag can be attached.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
