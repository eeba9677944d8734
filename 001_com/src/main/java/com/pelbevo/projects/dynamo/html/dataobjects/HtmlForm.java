/*
 * An HtmlComponent subclass with no fields, whose overrides (default loading, both
 * constructComponent variants, setComponent and instantiateComponent) each throw
 * UnsupportedOperationException. Calls to the inherited helpers, such as
 * constructTagAttributeList, still succeed. The inherited getComponent returns null, since
 * setComponent throws and the base field is never assigned.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

public class HtmlForm extends HtmlComponent implements Serializable {

    public HtmlForm() {
    }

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
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
