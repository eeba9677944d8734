/*
 * Holds one named value whose identity rests on the name alone. Equality and hashing use only the
 * field name, so a set or map keyed by these objects keeps at most one entry per name, whatever
 * the values.
 */
package com.pelbevo.abstractobjects;

import java.io.Serializable;

/**
 * Holds a named field value of an entity.
 *
 */
public class AbstractDataField implements Serializable {

    private String fieldName;
    private Object fieldValue;

    /**
     * Empty name and null value, so toString gives "<, null/>".
     */
    public AbstractDataField() {
        fieldName = "";
        fieldValue = null;
    }

    public AbstractDataField(String fieldName, Object fieldValue) {
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    /**
     * The copy gets the same name and the same value reference, so a mutable value is shared
     * between original and copy.
     */
    public AbstractDataField cloneEntity() {
        AbstractDataField entity = new AbstractDataField();
        entity.setFieldName(fieldName);
        entity.setFieldValue(fieldValue);
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        return ((o instanceof AbstractDataField) && (((AbstractDataField) o).getFieldName().equals(this.getFieldName())));
    }

    @Override
    public int hashCode() {
        return (fieldName == null) ? 0 : fieldName.hashCode();
    }

    /**
     * For name "age" and value 5 this gives "<age, 5/>"; a null value prints as "null".
     */
    @Override
    public String toString() {
        String strVal = "";
        if (fieldValue != null) {
            strVal = "<" + fieldName + ", " + fieldValue.toString() + "/>";
        } else {
            strVal = "<" + fieldName + ", null/>";
        }
        return strVal;
    }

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

}
