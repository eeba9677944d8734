/*
 * Maps a RELIGION row to a religion's ID, name and approval fields, plus a transient action trail
 * that is neither persisted nor serialized. Equality and hashing use only the name, compared
 * case-sensitively. cloneEntity builds a new instance with the same persisted values.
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
@Table(name = "RELIGION")
public class ReligionEntity extends AbstractEntity implements Serializable {

	@Id
	@Column(name = "RELIGION_ID", columnDefinition = "Number(10)")
	private long religionID;

	@Column(name = "RELIGION_NAME", columnDefinition = "VARCHAR2(100)")
	private String religionName;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;

	@Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";

	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	/**
	 * The approval status is left at the int default of 0, and the approver at its empty
	 * initializer.
	 */
	public ReligionEntity() {
		this.religionID = 0;
		this.religionName = "";
	}

	@Override
	public ReligionEntity cloneEntity() {
		// Only persisted fields are copied; the clone's action trail is a separate new object.
		ReligionEntity entity = new ReligionEntity();
		entity.religionID = religionID;
		entity.religionName = religionName;
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		return entity;
	}

	@Override
	public boolean equals(Object o) {
		// Two records with the same name but different IDs compare equal, so a hash set of these
		// entities keeps only one of them.
		return o instanceof ReligionEntity
				&& ((ReligionEntity) o).getReligionName().equals(this.getReligionName());
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal names give equal hashes, and a null name gives 0.
		return getReligionName() == null ? 0 : getReligionName().hashCode();
	}

	public long getReligionID() {
		return religionID;
	}

	public void setReligionID(long religionID) {
		this.religionID = religionID;
	}

	public String getReligionName() {
		return religionName;
	}

	public void setReligionName(String religionName) {
		this.religionName = religionName;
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
