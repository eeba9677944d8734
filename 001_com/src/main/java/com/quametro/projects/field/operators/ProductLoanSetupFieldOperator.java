/*
 * Holds one loan setup name as text, empty until set, which QueryFieldOperators reflects into a
 * FieldData entry named loanSetupName.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class ProductLoanSetupFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String loanSetupName;

    public ProductLoanSetupFieldOperator() 
    {
        loanSetupName = "";
    }

    public String getLoanSetupName() 
    {
        return loanSetupName;
    }

    public void setLoanSetupName(String loanSetupName) 
    {
        this.loanSetupName = loanSetupName;
    }
}
