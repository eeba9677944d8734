/*
 * Holds one field name and the values it may take, as two plain bean properties; the setter stores
 * the given list itself, and the getter returns that same list, so adding to it changes this set.
 */
package com.quametro.projects.query.operators;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A field and the values it may take, queried as "field IN (values)".
 */
public class QueryInclusionSet implements Serializable {

    private String fieldName = "";
    /**
     * Starts as an empty list, so a new set can be filled by adding to the list that the getter
     * returns.
     */
    private List<Object> inclusionValueList = new ArrayList<Object>();

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public List<Object> getInclusionValueList() {
        return inclusionValueList;
    }

    public void setInclusionValueList(List<Object> inclusionValueList) {
        this.inclusionValueList = inclusionValueList;
    }

}
