/*
 * Holds a sales discount name and rate type as text, both empty by default; buildFieldOperatorList
 * makes one FieldData entry from each getter.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class SalesDiscountFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String salesDiscountName, rateType;

    public SalesDiscountFieldOperator() 
    {
        salesDiscountName = "";
        rateType = "";
    }

    public String getSalesDiscountName() 
    {
        return salesDiscountName;
    }

    public void setSalesDiscountName(String salesDiscountName) 
    {
        this.salesDiscountName = salesDiscountName;
    }

    /**
     * The rate type is free text; no set of rate kinds is enforced.
     */
    public String getRateType() 
    {
        return rateType;
    }

    public void setRateType(String rateType) 
    {
        this.rateType = rateType;
    }
}
