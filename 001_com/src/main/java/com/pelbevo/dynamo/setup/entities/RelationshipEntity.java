/*
 * Maps a RELATIONSHIP row to a relationship's ID, name and approval fields. A transient action
 * trail rides along and is kept out of persistence and serialization. Equality and hashing go by
 * the name alone, compared case-sensitively, and cloneEntity copies every persisted field into a
 * new instance.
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
@Table(name = "RELATIONSHIP")
public class RelationshipEntity extends AbstractEntity implements Serializable {

	/**
	 * The field is a long, but the key column is declared three digits wide, which bounds the IDs
	 * the table can hold.
	 */
	@Id
	@Column(name = "RELATIONSHIP_ID", columnDefinition = "Number(3)")
	private long relationshipID;

	@Column(name = "RELATIONSHIP_NAME", columnDefinition = "VARCHAR2(100)")
	private String relationshipName;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;

	@Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";

	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	public RelationshipEntity() {
		this.relationshipID = 0;
		this.relationshipName = "";
	}

	@Override
	public RelationshipEntity cloneEntity() {
		// The clone gets its own new action trail from the field initializer instead of sharing
		// this one.
		RelationshipEntity entity = new RelationshipEntity();
		entity.relationshipID = relationshipID;
		entity.relationshipName = relationshipName;
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		return entity;
	}

	@Override
	public boolean equals(Object o) {
		// Equal names make equal entities whatever their IDs, so "Spouse" with ID 1 and "Spouse"
		// with ID 2 compare equal, while "spouse" does not.
		return o instanceof RelationshipEntity
				&& ((RelationshipEntity) o).getRelationshipName().equals(this.getRelationshipName());
	}

	@Override
	public int hashCode() {
		// Hashes the name alone so that equal entities hash alike; a null name gives 0.
		return getRelationshipName() == null ? 0 : getRelationshipName().hashCode();
	}

	public long getRelationshipID() {
		return relationshipID;
	}

	public void setRelationshipID(long relationshipID) {
		this.relationshipID = relationshipID;
	}

	public String getRelationshipName() {
		return relationshipName;
	}

	public void setRelationshipName(String relationshipName) {
		this.relationshipName = relationshipName;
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
