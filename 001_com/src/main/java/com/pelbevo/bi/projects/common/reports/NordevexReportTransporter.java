/*
 * Serializable carrier that bundles report parameters, a list of NordevexTableReport rows, a
 * report identifier and a template file name. Every member starts non-null: an empty map, an empty
 * list and empty strings. Callers can therefore add to the collections without setting them first,
 * though the setters can still replace them with null.
 */
package com.pelbevo.bi.projects.common.reports;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NordevexReportTransporter implements Serializable {
	private Map<String, Object> parameters = new HashMap<String, Object>();
	private List<NordevexTableReport> reportList = new ArrayList<NordevexTableReport>();
	private String reportIdentifier;
	private String templateFileName = "";

	public NordevexReportTransporter() {
		this.reportIdentifier = "";
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	public List<NordevexTableReport> getReportList() {
		return reportList;
	}

	public void setReportList(List<NordevexTableReport> reportList) {
		this.reportList = reportList;
	}

	public String getTemplateFileName() {
		return templateFileName;
	}

	public void setTemplateFileName(String templateFileName) {
		this.templateFileName = templateFileName;
	}

	public String getReportIdentifier() {
		return reportIdentifier;
	}

	public void setReportIdentifier(String reportIdentifier) {
		this.reportIdentifier = reportIdentifier;
	}

}
