/*
 * Maps a COUNTRY row through JPA: a numeric key, a description, an ordering number, an approval
 * status and an approver. Equality and hashing rest on countryID alone, so changing the
 * description does not change set or map membership. cloneEntity copies the persisted fields but
 * not the transient action trail; the clone keeps the fresh trail its constructor creates.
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
@Table(name = "COUNTRY")
public class CountryEntity 
	extends AbstractEntity implements Serializable
{
	@Id
	@Column(name = "COUNTRY_ID", columnDefinition = "Number(20)")
	private long countryID;
	@Column(name = "COUNTRY_DESC", columnDefinition = "Varchar2(150)")
	private String countryDesc;
	@Column(name = "ORDER_ID", columnDefinition = "NUMBER(10)")
	private long orderID;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;
    
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver;
	
	/**
	 * Transient, so it is kept in memory only and is null after Java deserialization.
	 */
	private transient BusinessActionTrailEntity actionTrail;
	
	/**
	 * approvalStatusID is not assigned here and starts at the int default 0.
	 */
	public CountryEntity() 
	{
		approver = "";
		actionTrail = new BusinessActionTrailEntity();
		
		countryID = 0;
		countryDesc = "";
		orderID = 0;
	}

	@Override
	public CountryEntity cloneEntity()
	{
		CountryEntity aClone = new CountryEntity();
		
		aClone.countryID = countryID;
		aClone.countryDesc = countryDesc;
		aClone.orderID = orderID;
		
		aClone.approvalStatusID = approvalStatusID;
		aClone.approver = approver;
		return aClone;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof CountryEntity)) return false;
		// Compares keys only, so two unsaved countries that both hold the default 0 are equal.
		return ((CountryEntity)obj).getCountryID() == getCountryID();
	}

	@Override
	public int hashCode()
	{
		// Long.hashCode folds the upper and lower 32 bits together, which keeps it consistent with
		// key-only equality; for example, countryID 5 hashes to 5.
		return Long.hashCode(getCountryID());
	}
	public long getCountryID()
	{
		return countryID;
	}

	public void setCountryID(long countryID)
	{
		this.countryID = countryID;
	}

	public String getCountryDesc()
	{
		return countryDesc;
	}

	public void setCountryDesc(String countryDesc)
	{
		this.countryDesc = countryDesc;
	}

	public long getOrderID() 
	{
		return orderID;
	}

	public void setOrderID(long orderID) 
	{
		this.orderID = orderID;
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
