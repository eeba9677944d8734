/*
 * Maps one generic SQL datatype name to a list of PlatformDatatype entries, one per platform.
 * Equality and hashCode use only dataTypeName, so two mappings with different lists compare equal.
 * findPlatformDatatypeMapping walks the list to pick the entry for a given platform.
 */
package com.pelbevo.xmlconfig.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SQLDataTypeMapping implements Serializable {
	private String dataTypeName = "";
	private List<PlatformDatatype> patformTypeList = new ArrayList<PlatformDatatype>();
	
	public boolean equals(Object o){
		return ((o instanceof  SQLDataTypeMapping) 
				&& ((SQLDataTypeMapping)o).getDataTypeName().equals(getDataTypeName()));
	}

	public int hashCode() {
		return getDataTypeName() == null ? 0 : getDataTypeName().hashCode();
	}

	/**
	 * Matches platform names ignoring case and returns the first match in list order, or null when
	 * nothing matches or the list is empty.
	 */
	public PlatformDatatype findPlatformDatatypeMapping(String platformName){
		PlatformDatatype platformType = null;
		
		for(PlatformDatatype platType : patformTypeList){
			if(platType.getPlatformName().equalsIgnoreCase(platformName)){
				platformType = platType;
				break;
			}
		}
		
		return platformType;
	}
	
	public String getDataTypeName() {
		return dataTypeName;
	}
	public void setDataTypeName(String dataTypeName) {
		this.dataTypeName = dataTypeName;
	}
	public List<PlatformDatatype> getPatformTypeList() {
		return patformTypeList;
	}
	public void setPatformTypeList(List<PlatformDatatype> patformTypeList) {
		this.patformTypeList = patformTypeList;
	}
}
