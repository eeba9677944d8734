/*
 * Adds one businessModuleName string to QueryFieldOperators. It begins as an empty string, and its
 * setter stores any value unchanged.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public  class BusinessModuleFieldOperator extends QueryFieldOperators implements Serializable{
	
    private String businessModuleName;
    
    public BusinessModuleFieldOperator()
    {
  	  businessModuleName = "";
    }

	public String getBusinessModuleName() {
		return businessModuleName;
	}

	public void setBusinessModuleName(String businessModuleName) {
		this.businessModuleName = businessModuleName;
	}
	
 

}
