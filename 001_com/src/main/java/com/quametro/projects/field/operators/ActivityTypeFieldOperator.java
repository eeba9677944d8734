/*
 * Adds a single activityTypeName string to QueryFieldOperators. It starts empty rather than null,
 * and its setter replaces it as given, null included.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class ActivityTypeFieldOperator extends QueryFieldOperators implements Serializable 
{
    
    private String activityTypeName;

    public ActivityTypeFieldOperator()
    {
        activityTypeName = "";
    }

    public String getActivityTypeName() 
    {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) 
    {
        this.activityTypeName = activityTypeName;
    }
}
