/*
 * JPA entity for one ULTI_SYSTEM_MENU row: a menu item with a label, a code, its subsystem and
 * application system IDs, and two status columns. It also carries transient fields that callers
 * fill in: the subsystem and application names, and two flags marking the item as read-only or
 * read-write in a role. Equality and hashing use the label, application system ID and subsystem
 * ID, but not the menu ID. Two rows with the same three values therefore count as one item in sets
 * and maps.
 */
package com.pelbevo.projects.security.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ULTI_SYSTEM_MENU")
public class MenuEntity extends AbstractEntity implements Serializable{
	
	/**
	 * The column allows at most two digits, even though the field is a long.
	 */
	@Id
	@Column(name = "MENU_ID", columnDefinition = "Number(2)")
	private long menuID;
	@Column(name = "MENU_LABEL", columnDefinition = "Varchar2(70)")
	private String menuLabel;
	@Column(name = "MENU_CODE", columnDefinition = "Varchar2(150)")
	private String menuCode;
	@Column(name = "SUBSYSTEM_ID", columnDefinition = "Number(12)")
	private long subsystemID;
	@Column(name = "APPLICATION_SYS_ID", columnDefinition="Number(12)")
	private long applicationSystemID;
	/**
	 * Two separate stored status values; nothing in this class ties one to the other.
	 */
	@Column(name = "APPROVED_STATUS_ID", columnDefinition = "Number(10)")
	private long approvedStatusID;
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "Number(10)")
	private long approvalStatusID;
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	/**
	 * These fields are transient, so JPA does not store them and Java serialization does not carry
	 * them. The constructor starts them at false and "", but after deserialization the strings and
	 * the action trail are null.
	 */
	private transient boolean readOnlyRoleItem;
	private transient boolean readWriteRoleItem;
	private transient String subsystemName;
	private transient String applicationName;
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	
	
	public MenuEntity(){
		super();
		this.menuID = 0;
		this.menuLabel = "";
		this.menuCode = "";
		this.subsystemID = 0l;
		this.subsystemName = "";
		this.applicationSystemID = 0l;
		this.applicationName = "";
		this.approvedStatusID = 0;
		this.approvalStatusID = 0;
		this.readOnlyRoleItem = false;
		this.readWriteRoleItem = false;
		
	}
	
	/**
	 * The label match is case-sensitive, unlike AccessPrivilege, and the other entity's label must
	 * be non-null. For example, a "Reports" item in subsystem 3 of system 1 equals any other
	 * "Reports" item there, whatever its menu ID.
	 */
	@Override
	public boolean equals(Object obj){
		
		     return obj instanceof MenuEntity && ((MenuEntity)obj).getMenuLabel().equals(getMenuLabel()) && ((MenuEntity)obj).applicationSystemID == this.applicationSystemID && ((MenuEntity)obj).subsystemID == this.subsystemID;
	}
	
	/**
	 * Hashes the same three fields that equals compares, so equal items give equal hashes.
	 */
	@Override
	public int hashCode(){
		return Objects.hash(menuLabel, applicationSystemID, subsystemID);
	}
	
	/**
	 * Copies stored and transient fields alike, including both role flags. The copy gets a fresh
	 * action trail from its constructor instead of sharing this one.
	 */
	@SuppressWarnings("unchecked")
	public MenuEntity cloneEntity(){
		MenuEntity menuItem = new MenuEntity();
		menuItem.menuID = menuID;
		menuItem.menuLabel = menuLabel;
		menuItem.menuCode = menuCode;
		menuItem.subsystemID = subsystemID;
		menuItem.subsystemName = subsystemName;
		menuItem.applicationSystemID = applicationSystemID;
		menuItem.applicationName = applicationName;
		menuItem.approvedStatusID = approvedStatusID;
		menuItem.approvalStatusID = approvalStatusID;
		menuItem.approver = approver;
		menuItem.readOnlyRoleItem = readOnlyRoleItem;
		menuItem.readWriteRoleItem = readWriteRoleItem;
		
		return menuItem;
		
	}
	
	
	

	public long getMenuID() {
		return menuID;
	}
	public void setMenuID(long menuID) {
		this.menuID = menuID;
	}
	public String getMenuLabel() {
		return menuLabel;
	}
	public void setMenuLabel(String menuLabel) {
		this.menuLabel = menuLabel;
	}
	
	public long getSubsystemID() {
		return subsystemID;
	}
	public void setSubsystemID(long subsystemID) {
		this.subsystemID = subsystemID;
	}
	public String getSubsystemName() {
		return subsystemName;
	}
	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
	}
	public boolean isReadOnlyRoleItem() {
		return readOnlyRoleItem;
	}
	public void setReadOnlyRoleItem(boolean readOnly) {
		this.readOnlyRoleItem = readOnly;
	}
	public boolean isReadWriteRoleItem() {
		return readWriteRoleItem;
	}
	public void setReadWriteRoleItem(boolean readWrite) {
		this.readWriteRoleItem = readWrite;
	}

	public long getApprovedStatusID() {
		return approvedStatusID;
	}

	public void setApprovedStatusID(long approvedStatusID) {
		this.approvedStatusID = approvedStatusID;
	}

	public String getApprover() {
		return approver;
	}

	@Override
	public void setApprover(String approver) {
		this.approver = approver;
	}

	public long getApprovalStatusID() {
		return approvalStatusID;
	}

	public void setApprovalStatusID(long approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public long getApplicationSystemID() {
		return applicationSystemID;
	}

	public void setApplicationSystemID(long applicationSystemID) {
		this.applicationSystemID = applicationSystemID;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	
}
