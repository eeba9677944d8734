/*
 * Adds a depositTypeName string to QueryFieldOperators. No constructor sets it, so the field stays
 * null until the setter is called.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class DepositTypeFieldOperator extends QueryFieldOperators implements Serializable {

    private String depositTypeName;

    public String getDepositTypeName() {
        return depositTypeName;
    }

    public void setDepositTypeName(String depositTypeName) {
        this.depositTypeName = depositTypeName;
    }

}
