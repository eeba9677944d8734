/*
 * Pairs an arbitrary value with a class-name string; it starts with a null value and an empty
 * name, and has no behaviour beyond its accessors.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;

public class PlatformInstance implements Serializable {

	private Object instanceValue;
	private String classFQName;

	public PlatformInstance() {
		instanceValue = null;
		classFQName = "";
	}


	public Object getInstanceValue() {
		return instanceValue;
	}


	public void setInstanceValue(Object instanceValue) {
		this.instanceValue = instanceValue;
	}


	public String getClassFQName() {
		return classFQName;
	}


	public void setClassFQName(String classFQName) {
		this.classFQName = classFQName;
	}
}
