/*
 * One form field: its name, an untyped value and a ComponentType, which starts as NO_TYPE.
 */
package com.pelbevo.projects.dynamo.mvc.dataobjects;

import java.io.Serializable;

public class HTMLFormComponent implements Serializable {
    private String componentName = "";
    private Object componentValue = null;
    private ComponentType componentType = ComponentType.NO_TYPE;

    public HTMLFormComponent() {
    }

    /**
     * Gives the value's own string plus a newline, which is how HTMLForm.toString puts each
     * component on its own line.
     */
    public String toString() {
        return componentValue.toString() + "\n";
    }
    
    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public Object getComponentValue() {
        return componentValue;
    }

    public void setComponentValue(Object componentValue) {
        this.componentValue = componentValue;
    }

    public ComponentType getComponentType() {
        return componentType;
    }

    public void setComponentType(ComponentType componentType) {
        this.componentType = componentType;
    }
}
