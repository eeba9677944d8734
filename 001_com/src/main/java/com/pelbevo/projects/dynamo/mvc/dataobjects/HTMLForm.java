/*
 * Holds a named form and its components in order; toString joins the text of each component, one
 * per line.
 */
package com.pelbevo.projects.dynamo.mvc.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HTMLForm implements Serializable {
    private String formName = "";
    private List<HTMLFormComponent> componentList = new ArrayList<HTMLFormComponent> ();

    public HTMLForm() {
    }

    /**
     * True only when the form holds exactly one component and that component is named 'AJAX'; an
     * empty form or one with extra components is not of this type.
     */
    public boolean isAjaxType() {
        boolean is = false;
        if (componentList.size() == 1) {
            if (componentList.get(0).getComponentName().equals("AJAX")) {
                is = true;
            }
        }
        return is;
    }
    
    public String toString() {
        String formString = "";
        for (HTMLFormComponent comp: componentList) {
            formString = formString + comp.toString();
        }
        return formString;
    }
    
    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public List<HTMLFormComponent> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<HTMLFormComponent> componentList) {
        this.componentList = componentList;
    }
}
