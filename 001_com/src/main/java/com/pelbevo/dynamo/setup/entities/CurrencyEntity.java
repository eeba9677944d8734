/*
 * Maps a CURRENCY row through JPA: a numeric key, a short code, names, an operation type and
 * approval fields. The operation type is stored as its enum ordinal, and an int overload of
 * setOperationType accepts that raw ordinal. Identity for equals and hashCode is the currency code
 * compared without regard to case, so "usd" and "USD" match whatever their currencyId. cloneEntity
 * copies the persisted fields and gives the clone its own fresh action trail.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CURRENCY")
public class CurrencyEntity 
	extends AbstractEntity implements Serializable
{
	@Id
	@Column(name = "CURRENCY_ID", columnDefinition = "NUMBER(10)")
	private int currencyId;
	
	@Column(name = "CURRENCY_CODE", columnDefinition = "Varchar2(3)")
	private String currencyCode;
	@Column(name = "CURRENCY_NAME", columnDefinition = "Varchar2(30)")
	private String currencyName;
	@Column(name = "FRAC_CURRENCY", columnDefinition = "Varchar2(30)")
	private String subcurrencyName;

	/**
	 * ORDINAL stores the constant's position (NONE 0, BASE_CURRENCY 1, TRANSACTION_CURRENCY 2) in
	 * a one-digit column, so reordering or inserting constants in CurrencyOperationType changes
	 * what stored rows mean.
	 */
	@Column(name = "CURRENCY_OPRTN", columnDefinition = "NUMBER(1)")
	@Enumerated(EnumType.ORDINAL)
	private CurrencyOperationType operationType;
	
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;
    
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver;
	
	private transient BusinessActionTrailEntity actionTrail;
	
	public CurrencyEntity()
	{
		approver = "";
		actionTrail = new BusinessActionTrailEntity();
		
		currencyId = 0;
		currencyName = "";
		currencyCode = "";
		subcurrencyName = "";
		// Starts as NONE rather than null, so a new entity always has an operation type to store.
		operationType = CurrencyOperationType.NONE;
	}
	
	@Override
	public CurrencyEntity cloneEntity()
	{
		CurrencyEntity aClone = new CurrencyEntity();
		
		aClone.currencyId = currencyId;
		aClone.currencyName = currencyName;
		aClone.currencyCode = currencyCode;
		aClone.subcurrencyName = subcurrencyName;
		aClone.operationType = operationType;
		
		aClone.approvalStatusID = approvalStatusID;
		aClone.approver = approver;
		return aClone;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof CurrencyEntity)) return false;
		// Matches codes without regard to case; currencyId and the names play no part.
		return ((CurrencyEntity)obj).getCurrencyCode().equalsIgnoreCase(getCurrencyCode());
	}

	@Override
	public int hashCode()
	{
		String code = getCurrencyCode();
		// A null code hashes to 0.
		if(code == null) return 0;
		// Each character is folded to upper and then lower case, the same folding equalsIgnoreCase
		// applies, so codes that are equal ignoring case get equal hashes; for example, "Ab" and
		// "aB" both give 97*31+98 = 3105.
		int h = 0;
		for(int i = 0; i < code.length(); i++)
		{
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(code.charAt(i)));
		}
		return h;
	}

	public String getCurrencyName()
	{
		return currencyName;
	}

	public void setCurrencyName(String currencyName) 
	{
		this.currencyName = currencyName;
	}

	public String getCurrencyCode() 
	{
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}

	public String getSubcurrencyName()
	{
		return subcurrencyName;
	}

	public void setSubcurrencyName(String subcurrencyName)
	{
		this.subcurrencyName = subcurrencyName;
	}

	public int getCurrencyId()
	{
		return currencyId;
	}

	public void setCurrencyId(int currencyId) 
	{
		this.currencyId = currencyId;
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
	
	public CurrencyOperationType getOperationType() 
	{
		return operationType;
	}

	public void setOperationType(CurrencyOperationType operationType) 
	{
		this.operationType = operationType;
	}
	
	/**
	 * Maps a stored ordinal back to the enum: 1 gives BASE_CURRENCY and 2 gives
	 * TRANSACTION_CURRENCY, while any other value, 0 included, leaves operationType as it was.
	 */
	public void setOperationType(int operationTypeOrd) 
	{
		if(operationTypeOrd == CurrencyOperationType.BASE_CURRENCY.ordinal())
		{
			operationType = CurrencyOperationType.BASE_CURRENCY;
		}
		else if(operationTypeOrd == CurrencyOperationType.TRANSACTION_CURRENCY.ordinal())
		{
			operationType = CurrencyOperationType.TRANSACTION_CURRENCY;
		}
	}
	

}
