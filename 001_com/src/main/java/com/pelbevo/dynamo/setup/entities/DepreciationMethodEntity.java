/*
 * Maps a DEPRECIATION_METHOD row through JPA: a small numeric key, a description, a current-method
 * switch and approval fields. Equality and hashing use the description text rather than the key,
 * compared with case, so two rows with different IDs but the same description are equal. The
 * action trail is transient, so it is never stored, and the constructor rebuilds it empty.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.finance.common.entities.BooleanSwitchType;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DEPRECIATION_METHOD")
public class DepreciationMethodEntity 
	extends AbstractEntity implements Serializable
{
	@Id
	@Column(name = "DEPRECIATION_METHOD_ID", columnDefinition = "NUMBER(2)")
	private int depreciationMethodID;
	@Column(name = "DEPRECIATION_METHOD_DESC", columnDefinition = "Varchar2(200)")
	private String depreciationMethodDesc;
	/**
	 * A one-character column holding a BooleanSwitchType; new entities start with FALSE.
	 */
	@Column(name = "CURRENT_METHOD", columnDefinition = "Varchar2(1)")
	private BooleanSwitchType currentMethod;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;
    
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver;
	
	/**
	 * Not stored by JPA or Java serialization; after deserialization it is null, not the
	 * constructor's empty trail.
	 */
	private transient BusinessActionTrailEntity actionTrail;
	
	public DepreciationMethodEntity()
	{
		approver = "";		
		actionTrail = new BusinessActionTrailEntity();
		
		depreciationMethodID = 0;
		depreciationMethodDesc = "";
		currentMethod = BooleanSwitchType.FALSE;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DepreciationMethodEntity)) return false;
		// Compares descriptions exactly, case included, so "Straight Line" and "straight line"
		// count as different methods.
		return ((DepreciationMethodEntity)obj).getDepreciationMethodDesc().equals(getDepreciationMethodDesc());
	}

	@Override
	public int hashCode()
	{
		// Returns 0 for a null description and otherwise String.hashCode, matching the
		// description-based equals.
		return getDepreciationMethodDesc() == null ? 0 : getDepreciationMethodDesc().hashCode();
	}
	public int getDepreciationMethodID()
	{
		return depreciationMethodID;
	}

	public void setDepreciationMethodID(int depreciationMethodID) 
	{
		this.depreciationMethodID = depreciationMethodID;
	}

	public String getDepreciationMethodDesc()
	{
		return depreciationMethodDesc;
	}

	public void setDepreciationMethodDesc(String depreciationMethodDesc)
	{
		this.depreciationMethodDesc = depreciationMethodDesc;
	}

	public BooleanSwitchType getCurrentMethod() 
	{
		return currentMethod;
	}

	public void setCurrentMethod(BooleanSwitchType currentMethod) 
	{
		this.currentMethod = currentMethod;
	}

	public int getApprovalStatusID() 
	{
		return approvalStatusID;
	}

	public void setApprovalStatusID(int approvalStatusID) 
	{
		this.approvalStatusID = approvalStatusID;
	}

	public String getApprover()
	{
		return approver;
	}

	@Override
	public void setApprover(String approver)
	{
		this.approver = approver;
	}

	public BusinessActionTrailEntity getActionTrail() 
	{
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) 
	{
		this.actionTrail = actionTrail;
	}

}
