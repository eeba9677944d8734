/*
 * An HtmlComponent subclass with no state of its own, whose five overrides each throw
 * UnsupportedOperationException when called. Only the helpers inherited from HtmlComponent, such
 * as constructStartTag and defaultTextFormatter, run normally. The inherited getComponent returns
 * null, because setComponent throws and nothing assigns the base field.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

public class HtmlColumn extends HtmlComponent implements Serializable {

    public HtmlColumn() {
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
