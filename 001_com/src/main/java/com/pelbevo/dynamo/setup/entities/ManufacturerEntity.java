/*
 * Maps a MANUFACTURER row to a manufacturer's name, country ID and approval fields, plus two
 * transient extras: an action trail and a country description. Equality and hashing use the name,
 * compared case-sensitively, together with the country ID. The same name under two countries
 * therefore makes two distinct entities. cloneEntity copies the country description but not the
 * action trail.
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
@Table(name = "MANUFACTURER")
public class ManufacturerEntity extends AbstractEntity implements Serializable {

	@Id
	@Column(name = "MANUFACTURER_ID", columnDefinition = "NUMBER(10)")
	private long manufacturerID;

	@Column(name = "MANUFACTURER_NAME", columnDefinition = "VARCHAR2(100)")
	private String manufacturerName;

	@Column(name = "COUNTRY_ID", columnDefinition = "NUMBER(10)")
	private long countryID;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;

	@Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";

	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	/**
	 * Transient, so it is never read from or written to the table; only setCountryDesc and
	 * cloneEntity change it after the constructor sets it to empty.
	 */
	private transient String countryDesc;

	public ManufacturerEntity() {
		this.manufacturerID = 0;
		this.manufacturerName = "";
		this.countryID = 0;
		this.countryDesc = "";
	}

	@Override
	public ManufacturerEntity cloneEntity() {
		// The copy shares the name and description strings but keeps its own new action trail.
		ManufacturerEntity entity = new ManufacturerEntity();
		entity.manufacturerID = manufacturerID;
		entity.manufacturerName = manufacturerName;
		entity.countryID = countryID;
		entity.countryDesc = countryDesc;
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		return entity;
	}

	@Override
	public boolean equals(Object o) {
		// Both the name and the country ID must match, so "North Works" in country 5 and "North
		// Works" in country 7 differ, as do "North Works" and "NORTH WORKS".
		return o instanceof ManufacturerEntity
				&& ((ManufacturerEntity) o).getManufacturerName().equals(this.getManufacturerName())
				&& ((ManufacturerEntity) o).getCountryID() == this.getCountryID();
	}

	@Override
	public int hashCode() {
		int result = getManufacturerName() == null ? 0 : getManufacturerName().hashCode();
		// Mixes both equality fields: with country ID 5 the result is 31 times the name's hash
		// plus 5, and a null name counts as 0.
		return 31 * result + Long.hashCode(getCountryID());
	}

	public long getManufacturerID() {
		return manufacturerID;
	}

	public void setManufacturerID(long manufacturerID) {
		this.manufacturerID = manufacturerID;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public long getCountryID() {
		return countryID;
	}

	public void setCountryID(long countryID) {
		this.countryID = countryID;
	}

	public String getCountryDesc() {
		return countryDesc;
	}

	public void setCountryDesc(String countryDesc) {
		this.countryDesc = countryDesc;
	}

	public int getApprovalStatusID() {
		return approvalStatusID;
	}

	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	public String getApprover() {
		return approver;
	}

	@Override
	public void setApprover(String approver) {
		this.approver = approver;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}

}
