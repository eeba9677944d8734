/*
 * Maps a row of ULTI_USER_ROLE_MAP linking a login name to a role ID, with approval status and
 * approver name; equality and hashing use the login and role pair rather than the row's ID.
 */
package com.pelbevo.projects.security.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ULTI_USER_ROLE_MAP")
public class UserRoleMapEntity extends AbstractEntity implements Serializable{
	@Id
	@Column(name = "USER_ROLE_MAP_ID", columnDefinition="NUMBER(10)")
	private long userRoleMapID;
	
	@Column(name = "LOGIN", columnDefinition="Varchar2(50)")
	private String userName;
	
	@Column(name = "ROLE_ID", columnDefinition="NUMBER(10)")
	private long roleID;
	
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	public UserRoleMapEntity() {
		userRoleMapID = 0;
		userName = "";
		roleID = 0;
		
		approvalStatusID = 0;
		approver = "";
	}
	
	@Override
	public boolean equals(Object o){
		// Equal when both login name and role ID match, e.g. ("alpha", 4) equals another ("alpha",
		// 4) whatever their userRoleMapID. The comparison calls equals on the other object's name,
		// so a null name there throws NullPointerException.
		return (o instanceof UserRoleMapEntity && ((UserRoleMapEntity)o).getUserName().equals(this.getUserName()) && ((UserRoleMapEntity)o).getRoleID() == this.getRoleID());
	}

	@Override
	public int hashCode() {
		// Combines the name's hash, or zero for a null name, with the role ID's hash using a
		// multiplier of 31. A name hashing to h with role 5 gives 31*h + 5, so equal pairs always
		// get equal hashes.
		int result = getUserName() == null ? 0 : getUserName().hashCode();
		return 31 * result + Long.hashCode(getRoleID());
	}

	public long getUserRoleMapID() {
		return userRoleMapID;
	}

	public void setUserRoleMapID(long userRoleMapID) {
		this.userRoleMapID = userRoleMapID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getRoleID() {
		return roleID;
	}

	public void setRoleID(long roleID) {
		this.roleID = roleID;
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
	
	
}
