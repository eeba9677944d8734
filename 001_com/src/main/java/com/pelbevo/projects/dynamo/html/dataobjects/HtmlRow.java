/*
 * Declares an HTML row component type whose overridden methods all throw
 * UnsupportedOperationException. An instance can be created, but loading resources, rendering,
 * setting a tag or instantiating it fails at runtime.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * Represents an HTML row
 */
public class HtmlRow extends HtmlComponent implements Serializable {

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
        // No tag can be attached, so any caller that sets the component before rendering stops
        // here with an exception.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
