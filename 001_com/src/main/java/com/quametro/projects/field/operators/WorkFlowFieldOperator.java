/*
 * Holds one workflow name as text, empty until set, reflected by QueryFieldOperators into the
 * FieldData entry workFlowName.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class WorkFlowFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String workFlowName;
    
    public WorkFlowFieldOperator(){
        workFlowName = "";
    }

    public String getWorkFlowName() 
    {
        return workFlowName;
    }

    public void setWorkFlowName(String workFlowName)
    {
        this.workFlowName = workFlowName;
    }
}
