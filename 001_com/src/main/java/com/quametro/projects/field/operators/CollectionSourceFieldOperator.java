/*
 * Adds one sourceDesc string to QueryFieldOperators. It is initialised empty and replaced
 * unchanged through its setter, including by null.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class CollectionSourceFieldOperator extends QueryFieldOperators implements Serializable{

    private String sourceDesc;

    public CollectionSourceFieldOperator()
    {
        sourceDesc = "";
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

}
