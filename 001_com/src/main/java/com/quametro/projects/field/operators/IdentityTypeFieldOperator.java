/*
 * Adds one identityTypeName string to QueryFieldOperators. It is empty after construction, and the
 * setter replaces it unchanged, null included, with no check of its content.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public  class IdentityTypeFieldOperator extends QueryFieldOperators implements Serializable 
{

    private String identityTypeName;
    
    public IdentityTypeFieldOperator()
    {
       identityTypeName = "";
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }
    
    

}
