/*
 * Pairs a platform name with a datatype name, both starting empty. Two instances are equal when
 * both names match exactly, case included, and hashCode combines the same two names.
 */
package com.pelbevo.xmlconfig.dataobjects;

import java.io.Serializable;

public class PlatformDatatype implements Serializable  {
    private String platformName = "";
    private String datatypeName = "";
	
    public boolean equals(Object o){
		return ((o instanceof  PlatformDatatype) 
				&& ((PlatformDatatype)o).getDatatypeName().equals(getDatatypeName())
				&& ((PlatformDatatype)o).getPlatformName().equals(getPlatformName()));
	}

	public int hashCode() {
		// With datatypeName hash h1 and platformName hash h2, the result is 31*h1+h2, with int
		// overflow wrapping; a null name counts as 0.
		int result = getDatatypeName() == null ? 0 : getDatatypeName().hashCode();
		return 31 * result + (getPlatformName() == null ? 0 : getPlatformName().hashCode());
	}
    
	public String getPlatformName() {
		return platformName;
	}
	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
	public String getDatatypeName() {
		return datatypeName;
	}
	public void setDatatypeName(String datatypeName) {
		this.datatypeName = datatypeName;
	}
    
    
}
