/*
 * Holds one tax authority description as text, empty by default, which buildFieldOperatorList
 * exposes as the FieldData entry taxAuthorityDesc.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class TaxAuthorityFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String taxAuthorityDesc;

    public TaxAuthorityFieldOperator() 
    {
        taxAuthorityDesc = "";
    }

    public String getTaxAuthorityDesc() 
    {
        return taxAuthorityDesc;
    }

    public void setTaxAuthorityDesc(String taxAuthorityDesc) 
    {
        this.taxAuthorityDesc = taxAuthorityDesc;
    }
}
