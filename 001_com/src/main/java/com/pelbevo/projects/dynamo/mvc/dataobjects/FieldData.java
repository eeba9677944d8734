package com.pelbevo.projects.dynamo.mvc.dataobjects;

import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * The end of a bound value chain such as {@order.customer.name}: the last field's name, the value
 * its getter returned and the instance that owns the field.
 */
public class FieldData implements Serializable {
    private String fieldName = "";
    private Object fieldValue;
    private NordevexInstance instance;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }

    public NordevexInstance getInstance() {
        return instance;
    }

    public void setInstance(NordevexInstance instance) {
        this.instance = instance;
    }
}
