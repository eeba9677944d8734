/*
 * Adds a single leadName string to QueryFieldOperators. It starts empty, and its setter stores any
 * value without checks.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class LeadFieldOperator  extends QueryFieldOperators implements Serializable
{

    private String leadName;
    
    public LeadFieldOperator()
    {
       leadName = "";
    }

    public String getLeadName() {
        return leadName;
    }

    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

 
}
