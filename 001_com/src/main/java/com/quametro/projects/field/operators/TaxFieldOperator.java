/*
 * Holds a tax description, rate type and tax authority ID as text, all empty by default, for
 * QueryFieldOperators to reflect into named FieldData entries.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class TaxFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String taxDesc, rateType, taxAuthorityID;

    public TaxFieldOperator() 
    {
        taxDesc = "";
        rateType = "";
        taxAuthorityID = "";
    }

    public String getTaxDesc() 
    {
        return taxDesc;
    }

    public void setTaxDesc(String taxDesc) 
    {
        this.taxDesc = taxDesc;
    }

    public String getRateType() 
    {
        return rateType;
    }

    public void setRateType(String rateType) 
    {
        this.rateType = rateType;
    }

    /**
     * The ID is kept as a String, and its derived entry name is taxAuthorityID with the trailing
     * capitals unchanged.
     */
    public String getTaxAuthorityID() 
    {
        return taxAuthorityID;
    }

    public void setTaxAuthorityID(String taxAuthorityID) 
    {
        this.taxAuthorityID = taxAuthorityID;
    }
}
