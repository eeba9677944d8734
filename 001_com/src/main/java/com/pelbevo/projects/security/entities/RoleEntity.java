/*
 * JPA entity for one ULTI_USER_ROLE row, plus a transient list of the role's privileges that the
 * hasPrivilege and hasRWPrivilege methods search. Each check walks the list in order and stops at
 * the first entry whose name matches; some overloads also match on subsystem and application
 * system. hashCode follows the same ID-or-name split as equals. cloneEntity makes a full deep
 * copy, while copyEntityTo refreshes only the approval settings and privileges on an existing
 * role.
 */
package com.pelbevo.projects.security.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ULTI_USER_ROLE")
public class RoleEntity extends AbstractEntity implements Serializable{
	

	@Id
	@Column(name = "ROLE_ID", columnDefinition = "Number(10)")
	private long roleID;
	@Column(name = "ROLE_NAME", columnDefinition = "VARCHAR2(60)")
	private String roleName;
	@Column(name = "PAY_REQ_APPROVAL_ID",columnDefinition="NUMBER(10)")
	private int payReqApprovalID;
	@Column(name = "APPROVAL_LEVEL_ID", columnDefinition="NUMBER(3)")
	private int approvalLevelID;
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	/**
	 * Transient, so it is neither persisted nor serialized. The constructor gives each role an
	 * empty list, and every method below expects it to be non-null.
	 */
	private transient ArrayList<UserPrivilegeEntity> privilegeList;
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	
	public RoleEntity(){
		super();
		this.roleID = 0l;
		this.roleName = "";
		this.privilegeList = new ArrayList<UserPrivilegeEntity>();
		
	}
	
	/**
	 * Overwrites only the pay-request approval ID, the approval level and the privilege list of
	 * the given role, then returns that same role. The role's ID, name, status and approver are
	 * left as they were. Its old list object is replaced rather than cleared, so a caller still
	 * holding the old list keeps the old entries.
	 */
	public RoleEntity copyEntityTo(RoleEntity role){
		
		role.payReqApprovalID = this.payReqApprovalID;
		role.approvalLevelID = this.approvalLevelID;
		role.setPrivilegeList(new ArrayList<UserPrivilegeEntity>()); 
		
		for(UserPrivilegeEntity userPriv: this.privilegeList){
			role.getPrivilegeList().add(userPriv.cloneEntity());	
		}
		
		return role;
	}
	
	/**
	 * Deep copy: each privilege is cloned into the new role's list, which the constructor has
	 * already created empty.
	 */
	@SuppressWarnings("unchecked")
	public RoleEntity cloneEntity(){
		RoleEntity role = new RoleEntity();
		role.roleID = this.roleID;
		role.roleName = this.roleName;
		role.payReqApprovalID = this.payReqApprovalID;
		role.approvalLevelID = this.approvalLevelID;
		role.approvalStatusID = this.approvalStatusID;
		role.approver = this.approver;
		for(UserPrivilegeEntity userPriv: this.privilegeList){
			role.getPrivilegeList().add(userPriv.cloneEntity());	
		}
		
		return role;
	}
	
	/**
	 * Builds XML-like text without escaping. For a role named Admin with no privileges, the result
	 * is "<Role><RoleName>Admin</RoleName>\n<Privileges>{[]}\n</Privileges>\n</Role>".
	 */
	public String toString(){
		String string = "<Role>"+"<RoleName>"+roleName+"</RoleName>\n<Privileges>";
		
	    string =string + "{"+privilegeList+"}\n</Privileges>\n</Role>";
		
		return string;
	}
	
	
	// Saved roles compare by ID, unsaved ones by name
	public boolean equals(Object obj){
		
		boolean eqls = false;
		
		if(obj instanceof RoleEntity){
			// If either role has an ID above 0 the IDs must match,
			// otherwise a case-insensitive name match.
			if(((RoleEntity)obj).getRoleID() > 0l || this.getRoleID() > 0l){
				eqls = ((RoleEntity)obj).getRoleID() == this.getRoleID();
			}else if(((RoleEntity)obj).getRoleName().equalsIgnoreCase(this.getRoleName())){
				eqls = true;
			}
		}
		
		return eqls;
	}
	
	/**
	 * A positive ID hashes as Long.hashCode does, so ID 5 gives 5. Any other ID uses the hash of
	 * the case-folded name, so unsaved roles named "Admin" and "ADMIN" hash alike. A role whose ID
	 * is 0 never equals a role with a positive ID, so the two branches never need to agree.
	 */
	@Override
	public int hashCode(){
		if(roleID > 0l){
			return (int)(roleID ^ (roleID >>> 32));
		}
		return roleName == null ? 0 : roleName.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
	}
	
	
	/**
	 * Label and subsystem name both match without case. Each list entry needs a non-null name and
	 * subsystem name.
	 */
	public boolean  hasPrivilege(AccessPrivilege privilege){
		
		boolean hasPriv = false;
		
		for(UserPrivilegeEntity userPrivilege: this.getPrivilegeList()){
			if(userPrivilege.getPrivilegeName().equalsIgnoreCase(privilege.getMenuLabel()) && userPrivilege.getSubsystemName().equalsIgnoreCase(privilege.getSubsystemName()) && userPrivilege.getApplicationSystemID() == privilege.getApplicationSystemID()){
				hasPriv = true;
				break;
			}
		}
		
		return hasPriv;
	}
	
	
	/**
	 * Matches on the name alone, so an entry with that name under any subsystem or application
	 * system counts.
	 */
	public boolean hasPrivilege(String privilege){
		
		boolean hasPriv = false;
		
		for(UserPrivilegeEntity userPrivilege: this.getPrivilegeList()){
			if(userPrivilege.getPrivilegeName().equalsIgnoreCase(privilege)){
				hasPriv = true;
				break;
			}
		}
		
		return hasPriv;
	}
	
	/**
	 * Only the first matching entry decides. With entries X READONLY then X READ_WRITE, the result
	 * is false. If nothing matches, the result is also false.
	 */
	public boolean  hasRWPrivilege(AccessPrivilege privilege){
		
		boolean hasPriv = false;
		
		for(UserPrivilegeEntity userPrivilege: this.getPrivilegeList()){
			if(userPrivilege.getPrivilegeName().equalsIgnoreCase(privilege.getMenuLabel()) && userPrivilege.getSubsystemName().equalsIgnoreCase(privilege.getSubsystemName()) && userPrivilege.getApplicationSystemID() == privilege.getApplicationSystemID()){
				hasPriv = userPrivilege.getAccessType() == AccessType.READ_WRITE;
				break;
			}
		}
		
		return hasPriv;
	}
	
	
	/**
	 * Same first-match rule as above, but it matches by name only.
	 */
	public boolean hasRWPrivilege(String privilege){
		
		boolean hasPriv = false;
		
		for(UserPrivilegeEntity userPrivilege: this.getPrivilegeList()){
			if(userPrivilege.getPrivilegeName().equalsIgnoreCase(privilege)){
				hasPriv = userPrivilege.getAccessType() == AccessType.READ_WRITE;
				break;
			}
		}
		
		return hasPriv;
	}
	
	
	
	public long getRoleID() {
		return roleID;
	}
	public void setRoleID(long roleID) {
		this.roleID = roleID;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public ArrayList<UserPrivilegeEntity> getPrivilegeList() {
		return privilegeList;
	}

	public void setPrivilegeList(ArrayList<UserPrivilegeEntity> privilegeList) {
		this.privilegeList = privilegeList;
	}

	public int getPayReqApprovalID() {
		return payReqApprovalID;
	}

	public void setPayReqApprovalID(int payReqApprovalID) {
		this.payReqApprovalID = payReqApprovalID;
	}

	public int getApprovalLevelID() {
		return approvalLevelID;
	}

	public void setApprovalLevelID(int approvalLevelID) {
		this.approvalLevelID = approvalLevelID;
	}

	public String getApprover() {
		return approver;
	}

	@Override
	public void setApprover(String approver) {
		this.approver = approver;
	}

	public int getApprovalStatusID() {
		return approvalStatusID;
	}

	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}
	
	

}
