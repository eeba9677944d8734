/*
 * Maps a row of USER_COUNTER, keyed by counterID, that holds one integer count along with the same
 * approval status and approver name fields the other entities in this package carry.
 */
package com.pelbevo.projects.security.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "USER_COUNTER")
public class UserCounterEntity extends AbstractEntity implements Serializable{
	@Id
	@Column(name = "COUNTER_ID", columnDefinition="NUMBER(10)")
	private int counterID;

	@Column(name = "USER_COUNT", columnDefinition="NUMBER(10)")
	private int userCounter;
	
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	/**
	 * Not persisted; each instance starts with its own empty trail object.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	/**
	 * Starts with ID and count at zero and turns on the inherited suppress-audit-trail setting for
	 * every instance. This includes instances a persistence provider builds through this
	 * no-argument constructor.
	 */
	public UserCounterEntity() {
		counterID = 0;
		userCounter = 0;
		
		setSuppressAuditTrail(true);
	}

	public int getCounterID() {
		return counterID;
	}

	public void setCounterID(int counterID) {
		this.counterID = counterID;
	}

	public int getUserCounter() {
		return userCounter;
	}

	public void setUserCounter(int userCounter) {
		this.userCounter = userCounter;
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
