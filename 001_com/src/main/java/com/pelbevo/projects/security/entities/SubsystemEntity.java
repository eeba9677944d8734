/*
 * JPA entity for one ULTI_SUBSYSTEM row: a subsystem's ID, its name, the ID of its application
 * system, an approval status and the approver. The application name is a transient field that
 * callers fill in; this table does not store it. No equals or hashCode is defined here, so both
 * are inherited. cloneEntity copies every field except the action trail.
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
@Table(name = "ULTI_SUBSYSTEM")
public class SubsystemEntity extends AbstractEntity implements Serializable{
	

	/**
	 * An int here, while MenuEntity keeps its subsystem ID as a long, so the value widens without
	 * loss when copied there.
	 */
	@Id
	@Column(name = "SUBSYS_ID", columnDefinition = "Number(2)")
	private int subsystemID;
	@Column(name = "SUBSYS_NAME", columnDefinition = "VARCHAR2(60)")
	private String subsystemName;
	@Column(name = "APPLICATION_SYS_ID", columnDefinition="Number(12)")
	private long applicationSystemID;
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	/**
	 * Both fields are transient, so JPA does not store them and Java serialization does not carry
	 * them.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	private transient String applicationName;
	
	
	/**
	 * approvalStatusID stays at 0 and approver stays at "" from the field defaults.
	 */
	public SubsystemEntity(){
		super();
		this.subsystemID = 0;
		this.subsystemName = "";
		this.applicationSystemID = 0;
		this.applicationName = "";
	}
	
	/**
	 * Every field is copied, including the transient application name. The copy gets its own fresh
	 * action trail.
	 */
	@SuppressWarnings("unchecked")
	public SubsystemEntity cloneEntity(){
		SubsystemEntity subSystem = new SubsystemEntity();
		subSystem.subsystemID = this.subsystemID;
		subSystem.subsystemName = this.subsystemName;
		subSystem.applicationSystemID = this.applicationSystemID;
		subSystem.applicationName = this.applicationName;
		subSystem.approvalStatusID = approvalStatusID;
		subSystem.approver = this.approver;
		
		return subSystem;
	}
	
	

	

	public int getSubsystemID() {
		return subsystemID;
	}

	public void setSubsystemID(int subsystemID) {
		this.subsystemID = subsystemID;
	}

	public String getSubsystemName() {
		return subsystemName;
	}

	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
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

	public long getApplicationSystemID() {
		return applicationSystemID;
	}

	public void setApplicationSystemID(long applicationSystemID) {
		this.applicationSystemID = applicationSystemID;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	
	
	

}
