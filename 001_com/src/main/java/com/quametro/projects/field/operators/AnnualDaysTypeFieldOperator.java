/*
 * Wraps one annualDaysName string over QueryFieldOperators. It starts empty, and the setter stores
 * whatever reference it receives without validation.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class AnnualDaysTypeFieldOperator extends QueryFieldOperators implements Serializable
{
    private String annualDaysName;

    public AnnualDaysTypeFieldOperator()
    {
        annualDaysName = "";
    }

    public String getAnnualDaysName()
    {
        return annualDaysName;
    }

    public void setAnnualDaysName(String annualDaysName)
    {    
        this.annualDaysName = annualDaysName;
    }

}
