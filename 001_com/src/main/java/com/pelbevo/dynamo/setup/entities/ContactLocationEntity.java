/*
 * Maps one CONTACT_LOCATN row through JPA, linking a contact address to country, state and city
 * IDs and carrying an approval status and approver name. The description strings and the action
 * trail are transient, so they are never persisted; callers fill them for display and workflow.
 * Equality and hashing use the four IDs for address, country, state and city together. Two
 * entities with different contactLocationID values but the same four IDs are therefore equal, for
 * example in a HashSet. cloneEntity copies every field except the action trail, which the clone
 * gets fresh from its own constructor.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.SequenceKey;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CONTACT_LOCATN")
public class ContactLocationEntity 
	extends AbstractEntity implements Serializable
{
	/**
	 * Primary key drawn from the sequence key named in SequenceKey; the constructor leaves it at
	 * 0.
	 */
	@Id
	@SequenceKey (name = "contactLocation.contactLocationID")
	@Column(name = "CONTACT_LOC_ID", columnDefinition = "NUMBER(10)")
	private long contactLocationID;

	@Column(name = "CONTACT_ADDRESS_ID", columnDefinition = "NUMBER(10)")
	private long contactAddressID;

	/**
	 * COUNTRY_ID is declared Number(20), wider than the other ID columns here and the same as
	 * CountryEntity's key column.
	 */
	@Column(name = "COUNTRY_ID", columnDefinition = "Number(20)")
	private long countryID;
	@Column(name = "STATE_ID", columnDefinition = "NUMBER(10)")
	private long stateID;
	@Column(name = "CITY_ID", columnDefinition = "Number(10)")
	private long cityID;		
	
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;
    
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver;
	
	/**
	 * Transient, so neither JPA nor Java serialization stores it; after deserialization it is null
	 * rather than the empty trail the constructor builds.
	 */
	private transient BusinessActionTrailEntity actionTrail;
	
	// Data Fields
	private transient String countryDesc;
	private transient String stateDesc;
	private transient String cityDesc;
	
	public ContactLocationEntity() 
	{
		approver = "";		
		actionTrail = new BusinessActionTrailEntity();
		
		contactLocationID = 0;
		contactAddressID = 0;
		countryID = 0;
		stateID = 0;
		cityID = 0;
		// Descriptions start empty rather than null, so reading them before they are set yields an
		// empty string.
		countryDesc = "";
		stateDesc = "";
		cityDesc = "";
		approvalStatusID = 0;
		approver = "";
	}
	 
	/**
	 * Copies the key, the location IDs, the descriptions and the approval fields; actionTrail
	 * stays as the new instance from the constructor, so the clone never shares the original's
	 * trail.
	 */
	@Override
	public ContactLocationEntity cloneEntity()
	{
		ContactLocationEntity aClone = new ContactLocationEntity();
		
		aClone.contactLocationID = contactLocationID;
		aClone.contactAddressID = contactAddressID;
		aClone.countryID = countryID;
		aClone.stateID = stateID;
		aClone.cityID = cityID;
		aClone.countryDesc = countryDesc;
		aClone.stateDesc = stateDesc;
		aClone.cityDesc = cityDesc;
		
		aClone.approvalStatusID = approvalStatusID;
		aClone.approver = approver;
		
		return aClone;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// instanceof also rejects null, so equals(null) returns false; contactLocationID, the
		// approval fields and the descriptions play no part.
		if(!(obj instanceof ContactLocationEntity)) return false;
		if(((ContactLocationEntity)obj).contactAddressID != contactAddressID)
		{
			return false;
		}
		if(((ContactLocationEntity)obj).countryID != countryID)
		{
			return false;
		}
		if(((ContactLocationEntity)obj).stateID != stateID)
		{
			return false;
		}
		if(((ContactLocationEntity)obj).cityID != cityID)
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Combines the same four IDs as equals with the 31-multiplier pattern, so equal entities
		// always hash alike; for example, IDs 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
		int result = Long.hashCode(contactAddressID);
		result = 31 * result + Long.hashCode(countryID);
		result = 31 * result + Long.hashCode(stateID);
		return 31 * result + Long.hashCode(cityID);
	}


	public long getContactLocationID() 
	{
		return contactLocationID;
	}

	public void setContactLocationID(long contactLocationID)
	{
		this.contactLocationID = contactLocationID;
	}

	public long getContactAddressID() 
	{
		return contactAddressID;
	}

	public void setContactAddressID(long contactAddressID)
	{
		this.contactAddressID = contactAddressID;
	}
	
	public long getCountryID() 
	{
		return countryID;
	}

	public void setCountryID(long countryID)
	{
		this.countryID = countryID;
	}
	
	public long getStateID() 
	{
		return stateID;
	}

	public void setStateID(long stateID)
	{
		this.stateID = stateID;
	}
	
	public long getCityID() 
	{
		return cityID;
	}

	public void setCityID(long cityID)
	{
		this.cityID = cityID;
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

	public String getCountryDesc() 
	{
		return countryDesc;
	}

	public void setCountryDesc(String countryDesc)
	{
		this.countryDesc = countryDesc;
	}

	public String getStateDesc()
	{
		return stateDesc;
	}

	public void setStateDesc(String stateDesc) 
	{
		this.stateDesc = stateDesc;
	}

	public String getCityDesc() 
	{
		return cityDesc;
	}

	public void setCityDesc(String cityDesc)
	{
		this.cityDesc = cityDesc;
	}

}
