package com.pelbevo.projects.dynamo.mvc.dataobjects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A built-in tag of the tag library: its name, the HTML element it renders as ("" when it has
 * none), whether it is rendered by its own component class, and the attributes it accepts, each
 * mapped to the HTML attribute name it is written as. The map starts empty.
 */
public class DynamoSystemTag implements Serializable {
    private String componentName;
    private String htmlName = "";
    private boolean dunascriptTag = false;
    private Map<String, String> attributeMap = new HashMap<String, String>();

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getHtmlName() {
        return htmlName;
    }

    public void setHtmlName(String htmlName) {
        this.htmlName = htmlName;
    }

    public boolean isDunascriptTag() {
        return dunascriptTag;
    }

    public void setDunascriptTag(boolean dunascriptTag) {
        this.dunascriptTag = dunascriptTag;
    }

    public Map<String, String> getAttributeMap() {
        return attributeMap;
    }
}
