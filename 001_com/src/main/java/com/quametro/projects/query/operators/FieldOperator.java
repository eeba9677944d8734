package com.quametro.projects.query.operators;

import java.io.Serializable;

/**
 * The comparison operator that a query applies to one field, matched by field name.
 */
public class FieldOperator implements Serializable {

    private String fieldName = "";
    private String operator = "";

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

}
