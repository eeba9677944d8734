/*
 * Maps a row of ULTI_USER_PRIVILEGE that grants one privilege to one role, with an access type
 * stored as the enum's ordinal and transient display names for the privilege, role and subsystem.
 * Identity in collections rests on privilegeId alone. equals and hashCode ignore role, row ID and
 * access type, so the same privilege held under two roles counts as one element of a set.
 * UserAccountEntity looks these objects up by name among its role's privilege list.
 */
package com.pelbevo.projects.security.entities;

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
@Table(name = "ULTI_USER_PRIVILEGE")
public class UserPrivilegeEntity extends AbstractEntity implements Serializable {

	@Id
	@Column(name = "USER_PRIVILEGE_ID", columnDefinition="Number(10)")
	private long userPrivilegeID;
	
	@Column(name = "ROLE_ID", columnDefinition="NUMBER(10)")
	private long roleID;
	
	@Column(name = "PRIVILEGE_ID", columnDefinition="Number(10)")
	private long privilegeId;
	
	@Column(name = "SUBSYS_ID", columnDefinition="Number(2)")
	private long subsystemID;
	
	@Column(name = "APPLICATION_SYS_ID", columnDefinition="Number(12)")
	private long applicationSystemID;
	
	/**
	 * Stored as the ordinal in a one-digit column; the constructor leaves it null and only the int
	 * overload of setAccessType assigns it.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "ACCESS_TYPE", columnDefinition="Number(1)")
	private AccessType accessType;
	
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	/**
	 * These display names are transient, so callers fill them in and they are not written to the
	 * table.
	 */
	private transient String subsystemName;
	private transient String roleName;
	private transient String privilegeName;
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	
	public UserPrivilegeEntity() {
		userPrivilegeID = 0;
		roleID = 0;
		privilegeId = 0;
		privilegeName = "";
		applicationSystemID = 0;
		subsystemID = 0;
		subsystemName = "";
		roleName = "";
	}

	@Override
	public boolean equals(Object o){
		// Two privileges are equal when their privilegeId values match, e.g. ID 12 under role 1
		// equals ID 12 under role 2; any other type, including null, is unequal.
		return (o instanceof UserPrivilegeEntity && (((UserPrivilegeEntity)o).getPrivilegeId() == this.getPrivilegeId()));
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, keeping the two consistent for
		// hash-based collections.
		return Long.hashCode(getPrivilegeId());
	}
	
	/**
	 * Copies privilegeId, privilegeName, subsystemID, accessType, roleName and subsystemName into
	 * a new instance. userPrivilegeID, roleID, applicationSystemID and the approval fields keep
	 * the constructor's zeros and empty approver, and the clone gets its own fresh actionTrail.
	 * Because equality rests on privilegeId, a clone equals its source.
	 */
	@Override
	public UserPrivilegeEntity cloneEntity() {
		UserPrivilegeEntity entity = new UserPrivilegeEntity();
		
		entity.privilegeId = this.privilegeId;
		entity.privilegeName = this.privilegeName;
		entity.subsystemID = this.subsystemID;
		entity.accessType = this.accessType;
		
		entity.roleName = this.roleName;
		entity.subsystemName = this.subsystemName;
		
		return entity;
	}

	@Override
	public String toString(){
		// Renders as name and access type in brackets, e.g. [Reports, READONLY] if AccessType
		// keeps the default enum toString. A null accessType, the state right after construction,
		// throws NullPointerException.
		return ("[" + privilegeName + ", " + accessType.toString() + "]");
	}
	
	public long getPrivilegeId() {
		return privilegeId;
	}

	public void setPrivilegeId(long privilegeId) {
		this.privilegeId = privilegeId;
	}

	public long getRoleID() {
		return roleID;
	}

	public void setRoleID(long roleID) {
		this.roleID = roleID;
	}

	public long getUserPrivilegeID() {
		return userPrivilegeID;
	}

	public void setUserPrivilegeID(long userPrivilegeID) {
		this.userPrivilegeID = userPrivilegeID;
	}

	public String getPrivilegeName() {
		return privilegeName;
	}

	public void setPrivilegeName(String privilegeName) {
		this.privilegeName = privilegeName;
	}

	public long getSubsystemID() {
		return subsystemID;
	}

	public void setSubsystemID(long subsystemID) {
		this.subsystemID = subsystemID;
	}

	public AccessType getAccessType() {
		return accessType;
	}

	/**
	 * Compares the number with each constant's ordinal, which matches the ORDINAL column mapping;
	 * a number that matches neither READONLY nor READ_WRITE leaves accessType unchanged.
	 */
	public void setAccessType(int accessTypeOrd) {
		if(accessTypeOrd == AccessType.READONLY.ordinal())
			this.accessType = AccessType.READONLY;
		else
		if(accessTypeOrd == AccessType.READ_WRITE.ordinal())
			this.accessType = AccessType.READ_WRITE;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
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

	public long getApplicationSystemID() {
		return applicationSystemID;
	}

	public void setApplicationSystemID(long applicationSystemID) {
		this.applicationSystemID = applicationSystemID;
	}

	public String getSubsystemName() {
		return subsystemName;
	}

	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
	}
	
}
