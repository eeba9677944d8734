package com.nordevex.fractioning.entities;

import java.io.Serializable;

/**
 * A core type whose fields (DataFieldEntity) generate source and form markup; its class name
 * names the bean and the bound instance in that markup.
 */
public class NordevexTypeEntity implements Serializable {

    private String className = "";

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
