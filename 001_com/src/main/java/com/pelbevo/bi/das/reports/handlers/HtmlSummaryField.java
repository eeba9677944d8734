/*
 * Pairs a column name, applyUnderColumn, with a summary value of any type; the name starts empty
 * and the value null until set.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.io.Serializable;

public class HtmlSummaryField implements Serializable {
	
	private String applyUnderColumn = "";
	private Object summaryValue = null;
	
	
	public String getApplyUnderColumn() {
		return applyUnderColumn;
	}

	public void setApplyUnderColumn(String applyUnderColumn) {
		this.applyUnderColumn = applyUnderColumn;
	}

	public Object getSummaryValue() {
		return summaryValue;
	}

	public void setSummaryValue(Object summaryValue) {
		this.summaryValue = summaryValue;
	}
}
