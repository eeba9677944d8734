/*
 * Adds one equityStockName string to QueryFieldOperators. It is set to an empty string at
 * construction and replaced as given by the setter.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class EquityStockFieldOperator extends QueryFieldOperators implements Serializable
{
    private String equityStockName;
    
    public EquityStockFieldOperator()
    {
        equityStockName = "";
    }

    public String getEquityStockName() {
        return equityStockName;
    }

    public void setEquityStockName(String equityStockName) {
        this.equityStockName = equityStockName;
    }

    
    
}
