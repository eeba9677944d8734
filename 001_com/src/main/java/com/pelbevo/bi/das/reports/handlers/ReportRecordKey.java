/*
 * Holds a record key's name, value and position. equals and hashCode use only the value, so keys
 * with the same value but different names or positions count as one in lists and hash sets.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.io.Serializable;

public class ReportRecordKey implements Serializable {
	private String reckeyName = "";
	private String reckeyValue = "";
	private int reckeyPosition = 0;
	
	@Override
	public boolean equals(Object o) {
		return o instanceof ReportRecordKey && ((ReportRecordKey)o).getReckeyValue().equals(this.getReckeyValue());
	}
	
	@Override
	public int hashCode() {
		return reckeyValue == null ? 0 : reckeyValue.hashCode();
	}
	
	@Override
	public String toString() {
		// Prints as {name, value, position}, e.g. {id, 7, 0}.
		return "{" + reckeyName+", "+reckeyValue+", "+reckeyPosition+"}";
	}

	public String getReckeyName() {
		return reckeyName;
	}

	public void setReckeyName(String reckeyName) {
		this.reckeyName = reckeyName;
	}

	public String getReckeyValue() {
		return reckeyValue;
	}

	public void setReckeyValue(String reckeyValue) {
		this.reckeyValue = reckeyValue;
	}

	public int getReckeyPosition() {
		return reckeyPosition;
	}

	public void setReckeyPosition(int reckeyPosition) {
		this.reckeyPosition = reckeyPosition;
	}
	
	
}
