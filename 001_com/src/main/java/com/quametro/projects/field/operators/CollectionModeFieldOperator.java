/*
 * Adds a collectModeName string to QueryFieldOperators. It starts empty, and its setter keeps the
 * given reference without any check.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class CollectionModeFieldOperator extends QueryFieldOperators implements Serializable{

    private String collectModeName;

    public CollectionModeFieldOperator(){

        collectModeName = "";
    }

    public String getCollectModeName() {
        return collectModeName;
    }

    public void setCollectModeName(String collectModeName) {
        this.collectModeName = collectModeName;
    }

}
