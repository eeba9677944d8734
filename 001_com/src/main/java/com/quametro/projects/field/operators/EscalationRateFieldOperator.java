/*
 * Holds percentValue as text on top of QueryFieldOperators. It starts empty and is never parsed
 * here, so a number such as "2.5" stays a string.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public  class EscalationRateFieldOperator extends QueryFieldOperators implements Serializable {

    
    private String percentValue;
    
    public EscalationRateFieldOperator()
    {
      percentValue = "";
    }

    public String getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(String percentValue) {
        this.percentValue = percentValue;
    }
    

    
    
}
