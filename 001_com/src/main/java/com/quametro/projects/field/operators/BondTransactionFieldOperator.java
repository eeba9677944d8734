/*
 * Adds one bondTransactionName string to QueryFieldOperators. The constructor sets it to an empty
 * string, so the getter returns null only after null is set.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class BondTransactionFieldOperator extends QueryFieldOperators implements Serializable
{
    private String bondTransactionName;

    public BondTransactionFieldOperator()
    {
        bondTransactionName = "";
    }

    public String getBondTransactionName()
    {
        return bondTransactionName;
    }

    public void setBondTransactionName(String bondTransactionName)
    {
        this.bondTransactionName = bondTransactionName;
    }

}
