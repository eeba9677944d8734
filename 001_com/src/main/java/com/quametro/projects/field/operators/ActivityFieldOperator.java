/*
 * Carries one text criterion, activityName, on top of QueryFieldOperators. The constructor starts
 * it as an empty string, and the setter replaces it unchecked.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public  class ActivityFieldOperator extends QueryFieldOperators implements Serializable {

    
    private String activityName;
    
    public ActivityFieldOperator()
    {
       activityName = "";
    }

    public String getActivityName() {
       
       return activityName;
    }

    public void setActivityName(String activityName) {
       this.activityName = activityName;
    }
    
    

}
