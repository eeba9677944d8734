package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;

/**
 * A class that a method, operator or constructor body refers to, recorded by its instance name so
 * that its bean can be built before the class that depends on it.
 */
public class DependentObject implements Serializable {

	private String instanceName = "";

	/**
	 * Equal when the instance names are equal, so each dependency is listed once.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof DependentObject && ((DependentObject) obj).getInstanceName().equals(getInstanceName());
	}

	@Override
	public int hashCode() {
		return instanceName.hashCode();
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
}
