/*
 * Holds a condition on one or two bounds, each a QueryFieldData, plus the operator joining them.
 */
package com.quametro.projects.query.operators;

import java.io.Serializable;

public class QueryRange implements Serializable {

    private QueryFieldData upperBoundField;
    // operator joining the lower and upper bound conditions
    private String fieldOperator;
    private QueryFieldData lowerBoundField;

    /**
     * All three parts start as empty defaults rather than null. A range given only a lower bound
     * still has an upper QueryFieldData with an empty operator and empty FieldData, which callers
     * can read without a null check.
     */
    public QueryRange() {
        setUpperBoundField(new QueryFieldData());
        fieldOperator = "";
        setLowerBoundField(new QueryFieldData());
    }

    public QueryFieldData getUpperBoundField() {
        return upperBoundField;
    }

    public void setUpperBoundField(QueryFieldData upperBoundField) {
        this.upperBoundField = upperBoundField;
    }

    public QueryFieldData getLowerBoundField() {
        return lowerBoundField;
    }

    public void setLowerBoundField(QueryFieldData lowerBoundField) {
        this.lowerBoundField = lowerBoundField;
    }

    public String getFieldOperator() {
        return fieldOperator;
    }

    public void setFieldOperator(String fieldOperator) {
        this.fieldOperator = fieldOperator;
    }

}
