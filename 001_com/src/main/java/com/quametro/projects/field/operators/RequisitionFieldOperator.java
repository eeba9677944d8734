/*
 * Holds one approval state ID as text, empty by default; its getter becomes the FieldData entry
 * approvalStateID, the same name WorkflowStateFieldOperators produces.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class RequisitionFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String approvalStateID;

    public RequisitionFieldOperator() 
    {
        approvalStateID = "";
    }

    public String getApprovalStateID() 
    {
        return approvalStateID;
    }

    public void setApprovalStateID(String approvalStateID) 
    {
        this.approvalStateID = approvalStateID;
    }
}
