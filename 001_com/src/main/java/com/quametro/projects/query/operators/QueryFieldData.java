/*
 * Pairs a FieldData, holding a name and value, with the operator applied to it. The constructor
 * starts from an empty FieldData and an empty operator, so neither reads null unless a caller sets
 * it.
 */
package com.quametro.projects.query.operators;

import com.pelbevo.abstractobjects.FieldData;

import java.io.Serializable;

public class QueryFieldData implements Serializable {

    private FieldData fieldData;
    private String fieldOperator;

    public QueryFieldData() {
        setFieldData(new FieldData());
        setFieldOperator("");
    }

    public FieldData getFieldData() {
        return fieldData;
    }

    public void setFieldData(FieldData fieldData) {
        this.fieldData = fieldData;
    }

    public String getFieldOperator() {
        return fieldOperator;
    }

    public void setFieldOperator(String fieldOperator) {
        this.fieldOperator = fieldOperator;
    }

}
