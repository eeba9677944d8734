/*
 * Keeps one FieldOperator per entity field, in the order getFieldDataList returns the fields. The
 * list is rebuilt either with "=" for every field or from a QueryFieldOperators source, and each
 * rebuild discards the previous list. The AbstractEntity and NordevexInstance overloads run the
 * same steps. After building, callers read or change a field's operator by exact, case-sensitive
 * name, and only the first entry with that name is ever seen.
 */
package com.quametro.projects.query.operators;

import com.quametro.projects.field.operators.QueryFieldOperators;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntityOperatorHolder implements Serializable {

    private List<FieldOperator> fieldOperatorList;

    public EntityOperatorHolder() {
        fieldOperatorList = new ArrayList<>();
    }

    /**
     * A field name repeated in the entity's field list gets repeated entries here; the lookups
     * below find only the first.
     */
    public void initialiseOperatorListWithDefaults(AbstractEntity entity) throws Exception {
        fieldOperatorList = new ArrayList<>();
        List<FieldData> fieldList = entity.getFieldDataList();
        for (FieldData field : fieldList) {
            FieldOperator fieldOp = new FieldOperator();
            fieldOp.setFieldName(field.getFieldName());
            fieldOp.setOperator(QueryOperators.EQUALS);
            fieldOperatorList.add(fieldOp);
        }
    }

    /**
     * Same defaults as above, for a NordevexInstance.
     */
    public void initialiseOperatorListWithDefaults(NordevexInstance entity) throws Exception {
        fieldOperatorList = new ArrayList<>();
        List<FieldData> fieldList = entity.getFieldDataList();
        for (FieldData field : fieldList) {
            FieldOperator fieldOp = new FieldOperator();
            fieldOp.setFieldName(field.getFieldName());
            fieldOp.setOperator(QueryOperators.EQUALS);
            fieldOperatorList.add(fieldOp);
        }
    }

    /**
     * buildFieldOperatorList is called before any lookup so the source's operators are ready to be
     * found by name. A found operator is trimmed and used; a missing or blank one falls back to
     * "=". Example: a field whose source value is " >= " gets ">=", and one with "  " gets "=".
     */
    public void populateOperatorList(AbstractEntity entity, QueryFieldOperators operators) throws Exception {
        fieldOperatorList = new ArrayList<>();
        List<FieldData> fieldList = entity.getFieldDataList();
        operators.buildFieldOperatorList();
        for (FieldData field : fieldList) {
            FieldOperator fieldOp = new FieldOperator();
            fieldOp.setFieldName(field.getFieldName());
            FieldData operator = operators.findFieldOperatorByFieldName(field.getFieldName());
            if (operator != null && !operator.getFieldValue().toString().trim().equals("")) {//Available
                fieldOp.setOperator(operator.getFieldValue().toString().trim());
            } else {
                fieldOp.setOperator(QueryOperators.EQUALS);
            }
            fieldOperatorList.add(fieldOp);
        }
    }

    /**
     * Same as the AbstractEntity overload, for a NordevexInstance.
     */
    public void populateOperatorList(NordevexInstance entity, QueryFieldOperators operators) throws Exception {
        fieldOperatorList = new ArrayList<>();
        List<FieldData> fieldList = entity.getFieldDataList();
        operators.buildFieldOperatorList();
        for (FieldData field : fieldList) {
            FieldOperator fieldOp = new FieldOperator();
            fieldOp.setFieldName(field.getFieldName());
            FieldData operator = operators.findFieldOperatorByFieldName(field.getFieldName());
            if (operator != null && !operator.getFieldValue().toString().trim().equals("")) {//Available
                fieldOp.setOperator(operator.getFieldValue().toString().trim());
            } else {
                fieldOp.setOperator(QueryOperators.EQUALS);
            }
            fieldOperatorList.add(fieldOp);
        }
    }

    /**
     * Changes the first matching entry in place and writes it back at its own index. An unknown
     * name leaves the list unchanged without error.
     */
    public void setOperatorToField(String fieldName, String operator) {
        FieldOperator fieldOp = null;
        int index = 0;
        for (FieldOperator fOp : fieldOperatorList) {
            if (fOp.getFieldName().equals(fieldName)) {
                fieldOp = fOp;
                fieldOp.setOperator(operator);
                index = fieldOperatorList.indexOf(fOp);
                break;
            }
        }
        if (fieldOp != null) {
            fieldOperatorList.set(index, fieldOp);
        }
    }

    /**
     * Returns null when no entry has exactly this name.
     */
    public FieldOperator getFieldOperator(String fieldName) {
        FieldOperator fieldOp = null;
        for (FieldOperator fOp : fieldOperatorList) {
            if (fOp.getFieldName().equals(fieldName)) {
                fieldOp = fOp;
                break;
            }
        }
        return fieldOp;
    }

    /**
     * Returns the list itself, so changes made through it affect this holder.
     */
    public List<FieldOperator> getFieldOperatorList() {
        return fieldOperatorList;
    }

    public void setFieldOperatorList(List<FieldOperator> fieldOperatorList) {
        this.fieldOperatorList = fieldOperatorList;
    }
}
