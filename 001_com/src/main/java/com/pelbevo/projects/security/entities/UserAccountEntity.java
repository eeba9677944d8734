/*
 * Maps one row of ULTI_USERTABLE to a JPA entity that holds a login, a password, password-change
 * state, organisational IDs and approval fields. It also carries transient data filled in by
 * callers, such as the role with its privileges, branch, department and warehouse names, and the
 * IDs of licensed applications. Access checks read that loaded data: hasActiveLicense scans
 * applicationIDList and findUserPrivilegeByName scans the privileges of role. Both therefore
 * depend on callers having populated them first. The alternative-login flag is computed from the
 * persisted login type each time it is read.
 */
package com.pelbevo.projects.security.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.EncryptKey;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ULTI_USERTABLE")
public class UserAccountEntity extends AbstractEntity implements Serializable {
	
	private static String PREV_PASS_ID_KEY = "prev_pass";
	private static String PREV_PASS_ID_DEFAULT_VALUE = "1";
	
	private static String MAX_PREV_PASS_COUNT_KEY = "max_prev_pass_count";
	private static String MAX_PREV_PASS_COUNT_DEFAULT_VALUE = "10";
	
	@Id
	@Column(name = "USER_ACCOUNT_ID", columnDefinition="NUMBER(50)")
	private long userAccountID;
	
	@Column(name = "LOGIN", columnDefinition="Varchar2(60)")
	private String userName;
	
	@EncryptKey(algorithm = CryptographicMethodType.SHA_256)
	@Column(name = "PASSWORD", columnDefinition="Varchar2(256)")
	private String password;

	@Column(name = "DATE_OF_LAST_CHANGE", columnDefinition="Date")
	private Date dateOfLastPasswordChange;
	
	/**
	 * A one-character flag; the constructor gives new accounts "F".
	 */
	@Column(name = "PASSWORD_EXPIRED", columnDefinition="Varchar2(1)")
	private String passwordExpired;
	
	@Column(name = "EMAILADDR", columnDefinition="Varchar2(50)")
	private String emailAddress;
	
	@Column(name = "PAY_REQ_APPROVAL_ID", columnDefinition="NUMBER(10)")
	private int payReqApprovalID;
	
	@Column(name = "EMPLOYEE_CODE", columnDefinition="Varchar2(20)")
	private String employeeCode;
	
	@Column(name = "BRANCH_ID", columnDefinition="Number(10)")
	private long branchID;
	
	@Column(name = "DEPARTMENT_ID", columnDefinition="Number(10)")
	private long departmentID;
	
	@Column(name = "WAREHOUSE_ID", columnDefinition="Number(10)")
	private long warehouseID;
	
	/**
	 * It is a field that indicates whether the account has been deleted or not.
	 */
	@Column(name = "DELETEFLAG", columnDefinition="Varchar2(5)")
	private String deleted;
	
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	/**
	 * Stored as the enum's ordinal in a one-digit column; a null value is read back as TOKEN by
	 * getEnableAlternativeLogin.
	 */
	@Column(name = "ENABLE_ALT_LOGIN", columnDefinition="NUMBER(1)")
	@Enumerated(EnumType.ORDINAL)
	private LoginAuthType enableAlternativeLogin;
	
	// Transient data
	private transient RoleEntity role;
	/**
	 * Fields with the transient modifier are neither mapped by JPA nor written by Java
	 * serialization, so they hold only what callers set while the object is in use.
	 */
	private transient java.util.List<RoleEntity> roleList;
	private transient long roleID;
	private transient String pinPlusOneTimePassword;
	private transient boolean alternativeLoginEnabled;
	private transient String userNameFQN; // Fully qualified form of the user name
	// Names of the user's branch / department / warehouse
	private transient String departmentName;
	private transient String branchName;
	private transient String warehouseName;
	/**
	 * Holds the application IDs the account is licensed for; hasActiveLicense searches it and
	 * cloneEntity copies its values into the clone's own list.
	 */
	private List<Long> applicationIDList;
	
	private transient String confirmedPassword;
	/**
	 * Each instance starts with its own empty trail; cloneEntity does not copy it, so a clone
	 * keeps a fresh one.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	
	
	/**
	 * Gives fields empty strings and zeros instead of nulls so getters return usable values on a
	 * new account. enableAlternativeLogin and pinPlusOneTimePassword stay null, and the former is
	 * turned into TOKEN on first read.
	 */
	public UserAccountEntity() {
		userAccountID = 0;
		userName = "";
		userNameFQN = "";
		
		password = "";
		confirmedPassword = "";
		
		roleID = 0;
		employeeCode = "";
		dateOfLastPasswordChange = null;
		passwordExpired = "F";
		emailAddress = "";
		payReqApprovalID = 0;
		
		deleted = "";
		
		branchID = 0;
		branchName = "";
		
		departmentID = 0;
		departmentName = "";
		
		warehouseID = 0;
		warehouseName = "";
		
		applicationIDList = new ArrayList<Long>();
		// The role starts as an empty RoleEntity so findUserPrivilegeByName and cloneEntity can
		// dereference it without a null check.
		role = new RoleEntity();
		roleList = new ArrayList<RoleEntity>();
		confirmedPassword = "";
	}

	/**
	 * Builds a new entity through the constructor and copies fields across. Strings, the date and
	 * the enum are shared references. Each role in roleList and the single role are cloned, and
	 * application IDs go into the clone's own list, so changing those on the copy leaves the
	 * original untouched. confirmedPassword, pinPlusOneTimePassword, alternativeLoginEnabled and
	 * actionTrail are not copied and keep the constructor's values.
	 */
	@Override
	public UserAccountEntity cloneEntity(){
		UserAccountEntity entity = new UserAccountEntity();
		
		entity.userAccountID = this.userAccountID;
		entity.userName = this.userName;
		entity.userNameFQN = this.userNameFQN;
		entity.password = this.password;
		entity.roleID = this.roleID;
		
		entity.employeeCode = this.employeeCode;
		entity.dateOfLastPasswordChange = this.dateOfLastPasswordChange;
		entity.passwordExpired = this.passwordExpired;
		entity.emailAddress = this.emailAddress;
		entity.payReqApprovalID = this.payReqApprovalID;
		
		entity.deleted = this.deleted;
		
		// Throws NullPointerException if roleList was set to null through setRoleList; an empty
		// list adds nothing.
		for(RoleEntity curRole : this.roleList){
			entity.getRoleList().add(curRole.cloneEntity());
		}
		
		entity.approvalStatusID = this.approvalStatusID;
		entity.approver = this.approver;
		entity.enableAlternativeLogin = this.enableAlternativeLogin;
		
		entity.branchID = this.branchID;
		entity.branchName = this.branchName;
		
		entity.departmentID = this.departmentID;
		entity.departmentName = this.departmentName;
		
		entity.warehouseID = this.warehouseID;
		entity.warehouseName =  this.warehouseName;
		
		// Likewise needs a non-null role.
		entity.role = this.role.cloneEntity();
		for(long applicID : this.applicationIDList)
			entity.applicationIDList.add(applicID);
				
		return entity;
	}
	
	/**
	 * Does a linear search of applicationIDList for an exact ID match and stops at the first hit.
	 * For a list of [3, 7], applicationID 7 returns true and 5 returns false; an empty list gives
	 * false. Each element is unboxed, so a null entry reached before a match throws
	 * NullPointerException.
	 */
	public boolean hasActiveLicense(long applicationID){
		boolean foundLicense = false;
		
		for(long applicID : applicationIDList){
			if(applicID == applicationID){
				foundLicense = true;
				break;
			}
		}
		
		return foundLicense;
	}
	
	/**
	 * Finds the privilege with the given name among the privileges of the user's role.
	 * @param privilegeName the privilege name
	 * @return the matching privilege, or null if none matches
	 */
	public UserPrivilegeEntity findUserPrivilegeByName(String privilegeName){
		UserPrivilegeEntity userPriv = null;
		
		// The match is exact and case-sensitive, and the first privilege in list order wins. A
		// privilege whose name is null throws NullPointerException when reached, while a null
		// argument matches nothing and yields null.
		for(UserPrivilegeEntity up : getRole().getPrivilegeList()){
			if(up.getPrivilegeName().equals(privilegeName)){
				userPriv = up;
				break;
			}
		}
		
		return userPriv;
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

	public Date getDateOfLastPasswordChange() {
		return dateOfLastPasswordChange;
	}

	public void setDateOfLastPasswordChange(Date dateOfLastPasswordChange) {
		this.dateOfLastPasswordChange = dateOfLastPasswordChange;
	}

	public String getPasswordExpired() {
		return passwordExpired;
	}

	public void setPasswordExpired(String passwordExpired) {
		this.passwordExpired = passwordExpired;
	}

	public long getRoleID() {
		return roleID;
	}

	public void setRoleID(long roleID) {
		this.roleID = roleID;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public RoleEntity getRole() {
		return role;
	}

	public void setRole(RoleEntity role) {
		this.role = role;
	}

	public String getConfirmedPassword() {
		return confirmedPassword;
	}

	public void setConfirmedPassword(String confirmedPassword) {
		this.confirmedPassword = confirmedPassword;
	}

	public int getPayReqApprovalID() {
		return payReqApprovalID;
	}

	public void setPayReqApprovalID(int payReqApprovalID) {
		this.payReqApprovalID = payReqApprovalID;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getPinPlusOneTimePassword() {
		return pinPlusOneTimePassword;
	}

	public void setPinPlusOneTimePassword(String pinPlusOneTimePassword) {
		this.pinPlusOneTimePassword = pinPlusOneTimePassword;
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

	/**
	 * Recomputes the flag on every call. TOKEN gives false, including an unset type, which
	 * getEnableAlternativeLogin turns into TOKEN. Any other type, such as ACTIVE_DIRECTORY, gives
	 * true. Whatever setAlternativeLoginEnabled stored is overwritten here.
	 */
	public boolean isAlternativeLoginEnabled() {
		alternativeLoginEnabled = true;
		if(getEnableAlternativeLogin() == LoginAuthType.TOKEN)
			alternativeLoginEnabled = false;
		
		return alternativeLoginEnabled;
	}

	public void setAlternativeLoginEnabled(boolean alternativeLoginEnabled) {
		this.alternativeLoginEnabled = alternativeLoginEnabled;
	}

	/**
	 * Replaces a null type with TOKEN and stores it, so the first read also changes the entity's
	 * state.
	 */
	public LoginAuthType getEnableAlternativeLogin() {
		if(enableAlternativeLogin == null)
			enableAlternativeLogin = LoginAuthType.TOKEN;
		
		return enableAlternativeLogin;
	}

	public void setEnableAlternativeLogin(LoginAuthType enableAlternativeLogin) {
		this.enableAlternativeLogin = enableAlternativeLogin;
	}

	/**
	 * Maps 0 to TOKEN and 1 to ACTIVE_DIRECTORY; any other number, for example 2, leaves the
	 * current value unchanged.
	 */
	public void setEnableAlternativeLogin(int enableAlternativeLoginOrd) {
		if(enableAlternativeLoginOrd == 0)
			this.enableAlternativeLogin = LoginAuthType.TOKEN;
		else
		if(enableAlternativeLoginOrd == 1)
			this.enableAlternativeLogin = LoginAuthType.ACTIVE_DIRECTORY;
	}


	/**
	 * Returns the list itself, not a copy; cloneEntity appends to the clone's list through this
	 * getter.
	 */
	public List<RoleEntity> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<RoleEntity> roleList) {
		this.roleList = roleList;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}

	public long getUserAccountID() {
		return userAccountID;
	}

	public void setUserAccountID(long userAccountID) {
		this.userAccountID = userAccountID;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public long getBranchID() {
		return branchID;
	}

	public void setBranchID(long branchID) {
		this.branchID = branchID;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(long departmentID) {
		this.departmentID = departmentID;
	}

	public long getWarehouseID() {
		return warehouseID;
	}

	public void setWarehouseID(long warehouseID) {
		this.warehouseID = warehouseID;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public List<Long> getApplicationIDList() {
		return applicationIDList;
	}

	public void setApplicationIDList(List<Long> applicationIDList) {
		this.applicationIDList = applicationIDList;
	}

	public String getUserNameFQN() {
		return userNameFQN;
	}

	public void setUserNameFQN(String userNameFQN) {
		this.userNameFQN = userNameFQN;
	}
	
	
}
