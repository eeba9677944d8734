/*
 * Value key naming one menu privilege by menu label, subsystem name and application system ID.
 * RoleEntity matches these keys against a role's privilege list. Equality ignores case only in the
 * label, and the hash folds the label the same way, so equal keys hash alike.
 */
package com.pelbevo.projects.security.entities;

import java.io.Serializable;
import java.util.Objects;

public class AccessPrivilege implements Serializable{
	
	private String menuLabel;
	private String subsystemName;
	private long applicationSystemID;
	
	public AccessPrivilege(String menuLabel, String subsystemName, long applSystemID){
		this.menuLabel = menuLabel;
		this.subsystemName = subsystemName;
		this.applicationSystemID = applSystemID;
	}
	
	/**
	 * Subsystem names compare exactly and null-safely, while labels compare without case. The
	 * other object's label must be non-null, or a NullPointerException follows.
	 */
	public boolean equals(Object obj){
		return (obj instanceof AccessPrivilege && Objects.equals(((AccessPrivilege)obj).getSubsystemName(), getSubsystemName()) && ((AccessPrivilege)obj).getMenuLabel().equalsIgnoreCase(getMenuLabel()) && ((AccessPrivilege)obj).getApplicationSystemID() == getApplicationSystemID());
	}

	/**
	 * Each label char is upper-cased and then lower-cased, as equalsIgnoreCase does. For example,
	 * "Ab" and "aB" both give 31*97+98 = 3105 as the label part.
	 */
	public int hashCode() {
		int result = Objects.hashCode(getSubsystemName());
		String label = getMenuLabel();
		int labelHash = 0;
		if (label != null) {
			for (int i = 0; i < label.length(); i++) {
				labelHash = 31 * labelHash + Character.toLowerCase(Character.toUpperCase(label.charAt(i)));
			}
		}
		result = 31 * result + labelHash;
		return 31 * result + Long.hashCode(getApplicationSystemID());
	}
	
	@Override
	public String toString() {
		
		return menuLabel;
	}

	

	public String getMenuLabel() {
		return menuLabel;
	}
	public void setMenuLabel(String menuLabel) {
		this.menuLabel = menuLabel;
	}
	public String getSubsystemName() {
		return subsystemName;
	}
	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
	}

	public long getApplicationSystemID() {
		return applicationSystemID;
	}

	public void setApplicationSystemID(long applicationSystemID) {
		this.applicationSystemID = applicationSystemID;
	}

	
}
