/*
 * Adds a single businessDivisionName string to QueryFieldOperators. It is empty from construction,
 * and its setter replaces it verbatim, null included, with no trimming or check.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public  class BusinessDivisionFieldOperator extends QueryFieldOperators implements Serializable{
	
    private String businessDivisionName;
    
    public BusinessDivisionFieldOperator()
    {
  	  businessDivisionName = "";
    }

    public String getBusinessDivisionName() {
		return businessDivisionName;
	}

	public void setBusinessDivisionName(String businessDivisionName) {
		this.businessDivisionName = businessDivisionName;
	}
	
	

}
