/*
 * Holds six text columns of a workflow state, covering its IDs, current state, received and
 * processed dates and the approving officer's user name, for QueryFieldOperators to reflect into
 * FieldData entries. The dates are Strings, so no format is enforced on them.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class WorkflowStateFieldOperators extends QueryFieldOperators implements Serializable 
{
    private String workFlowStateID, approvalStateID, currentState, dateReceived, dateProcessed,
            userNameOfApprovalOfficer;

    public WorkflowStateFieldOperators() 
    {
        // The defaults go through the setters, so a subclass override of any of them runs during
        // construction, before that subclass's own fields are initialised.
        setWorkFlowStateID("");
        setApprovalStateID("");
        setCurrentState("");
        setDateReceived("");
        setDateProcessed("");
        setUserNameOfApprovalOfficer("");
    }

    public String getWorkFlowStateID()
    {
        return workFlowStateID;
    }

    public void setWorkFlowStateID(String workFlowStateID) 
    {
        this.workFlowStateID = workFlowStateID;
    }

    public String getApprovalStateID() 
    {
        return approvalStateID;
    }

    public void setApprovalStateID(String approvalStateID) 
    {
        this.approvalStateID = approvalStateID;
    }

    public String getCurrentState() 
    {
        return currentState;
    }

    public void setCurrentState(String currentState) 
    {
        this.currentState = currentState;
    }

    public String getDateReceived() 
    {
        return dateReceived;
    }

    public void setDateReceived(String dateReceived) 
    {
        this.dateReceived = dateReceived;
    }

    public String getDateProcessed() 
    {
        return dateProcessed;
    }

    public void setDateProcessed(String dateProcessed) 
    {
        this.dateProcessed = dateProcessed;
    }

    /**
     * The derived entry name is userNameOfApprovalOfficer, the same as the field.
     */
    public String getUserNameOfApprovalOfficer() 
    {
        return userNameOfApprovalOfficer;
    }

    public void setUserNameOfApprovalOfficer(String userNameOfApprovalOfficer) 
    {
        this.userNameOfApprovalOfficer = userNameOfApprovalOfficer;
    }
    
}
