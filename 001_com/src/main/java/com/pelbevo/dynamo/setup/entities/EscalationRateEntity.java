/*
 * Maps an ESCALATION_RATE row through JPA: a key, a whole-number percentage and approval fields.
 * Equality and hashing use percentValue rather than the key, so two rows holding the same
 * percentage are treated as the same rate in sets and maps. The action trail is transient and
 * starts empty from the constructor.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ESCALATION_RATE")
public class EscalationRateEntity 
	extends AbstractEntity implements Serializable
{
	@Id
	@Column(name = "ESCALATION_RATE_ID", columnDefinition = "NUMBER(10)")
	private int escalationRateID;
	/**
	 * NUMBER(3) limits the stored value to at most three digits, that is, from -999 to 999.
	 */
	@Column(name = "PERCENT_VALUE", columnDefinition = "NUMBER(3)")
	private int percentValue;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;
    
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";
	
	/**
	 * Transient, so it is kept in memory only and is null after Java deserialization.
	 */
	private transient BusinessActionTrailEntity actionTrail;
	
	public EscalationRateEntity()
	{
		actionTrail = new BusinessActionTrailEntity();
		
		escalationRateID = 0;
		percentValue = 0;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof EscalationRateEntity)) return false;
		// Compares percentages only, so rows with IDs 1 and 2 that both hold 10 are equal.
		return ((EscalationRateEntity)obj).getPercentValue() == getPercentValue();
	}

	@Override
	public int hashCode()
	{
		// The percentage serves as its own hash, consistent with equals; for example, 10 hashes to
		// 10.
		return getPercentValue();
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
	
	public int getEscalationRateID()
	{
		return escalationRateID;
	}
	
	public void setEscalationRateID(int escationRateID)
	{
		escalationRateID = escationRateID;
	}

	public int getPercentValue()
	{
		return percentValue;
	}
	
	public void setPercentValue(int percentValue) 
	{
		this.percentValue = percentValue;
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
