/*
 * Maps a DENOMINATN row through JPA: a denomination's face value tied to a currency code, plus
 * approval fields. Alongside the persisted columns it carries transient working values (a currency
 * description, a note count and an amount) that are never stored and are filled by callers.
 * Equality and hashing use denominationID alone. Unlike several other entities here, it overrides
 * no cloneEntity of its own.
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
@Table(name = "DENOMINATN")
public class DenominationEntity 
	extends AbstractEntity implements Serializable
{
	@Id
	@Column(name = "DENOM_ID", columnDefinition = "Number(10)")
	private int denominationID;
	@Column(name = "DENOM_VALUE", columnDefinition = "Number(10)")
	private int denominationValue;
	/**
	 * Declared Varchar2(10), wider than CurrencyEntity's three-character code column.
	 */
	@Column(name = "CURRENCY_CODE", columnDefinition = "Varchar2(10)")
	private String currencyCode;

	/**
	 * approvalStatusID gets its 0 only from this initializer, since the constructor does not touch
	 * it.
	 */
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID = 0;
    
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";
	
	private transient BusinessActionTrailEntity actionTrail;
	
	// Data fields
	private transient String currencyDesc;
	/**
	 * numberOfNotes and denominationAmount are transient working values with no column, and this
	 * class derives neither from the other or from denominationValue.
	 */
	private transient int numberOfNotes;
	private transient double denominationAmount;
	
	public DenominationEntity() 
	{
		approver = "";
		actionTrail = new BusinessActionTrailEntity();
		
		denominationID = 0;
		denominationValue = 0;
		currencyCode = "";
		currencyDesc = "";
		numberOfNotes = 0;
		denominationAmount = 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DenominationEntity)) return false;
		// Compares keys only, so entities with the same value and currency but different IDs are
		// not equal.
		return ((DenominationEntity)obj).getDenominationID() == getDenominationID();
	}

	@Override
	public int hashCode()
	{
		// The int key serves as its own hash, consistent with equals; for example, ID 7 hashes to
		// 7.
		return getDenominationID();
	}
	public int getDenominationID()
	{
		return denominationID;
	}

	public void setDenominationID(int denominationID)
	{
		this.denominationID = denominationID;
	}

	public int getDenominationValue()
	{
		return denominationValue;
	}

	public void setDenominationValue(int denominationValue) 
	{
		this.denominationValue = denominationValue;
	}

	public String getCurrencyCode() 
	{
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}

	public String getCurrencyDesc() 
	{
		return currencyDesc;
	}

	public void setCurrencyDesc(String currencyDesc) 
	{
		this.currencyDesc = currencyDesc;
	}

	public int getNumberOfNotes()
	{
		return numberOfNotes;
	}

	public void setNumberOfNotes(int numberOfNotes) 
	{
		this.numberOfNotes = numberOfNotes;
	}

	public double getDenominationAmount() 
	{
		return denominationAmount;
	}

	public void setDenominationAmount(double denominationAmount)
	{
		this.denominationAmount = denominationAmount;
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
