/*
 * Holds one stage name filter as text, empty until set, reflected by QueryFieldOperators into an
 * entry named stageName.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class StageFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String stageName;

    public StageFieldOperator() 
    {
        stageName = "";
    }

    public String getStageName() 
    {
        return stageName;
    }

    public void setStageName(String stageName) 
    {
        this.stageName = stageName;
    }
}
