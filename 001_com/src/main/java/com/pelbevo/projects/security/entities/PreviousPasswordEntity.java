/*
 * JPA entity for one ULTI_PREV_PASSWD row: a password value kept against a user name under its own
 * numeric ID. It also has the approval status and approver fields that the other entities here
 * carry. It defines no equality or copy logic of its own, and the constructor only resets the ID,
 * user name and password.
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
@Table(name="ULTI_PREV_PASSWD")
public class PreviousPasswordEntity extends AbstractEntity implements Serializable {
	
	/**
	 * Primary key, which the constructor sets to 0.
	 */
	@Id
	@Column(name = "PASSWORD_ID",columnDefinition="Number(15)")
	private long passwordID;
	@Column(name = "USER_NAME", columnDefinition="Varchar2(50)")
	private String userName;
	@Column(name = "PASSWORD", columnDefinition="Varchar2(50)")
	private String password;
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	/**
	 * Transient, so it is neither stored nor serialized. Each new entity gets its own trail.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	
	/**
	 * Sets the fields through the setters. approvalStatusID keeps the int default of 0, and
	 * approver keeps "".
	 */
	public PreviousPasswordEntity(){
		super();
		this.setPasswordID(0l);
		this.setUserName("");
		this.setPassword("");
	}
	

	public long getPasswordID() {
		return passwordID;
	}

	public void setPasswordID(long passwordID) {
		this.passwordID = passwordID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
