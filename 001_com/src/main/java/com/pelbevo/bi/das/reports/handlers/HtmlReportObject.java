/*
 * Carries an HTML report's template file name, output file name, title and a parameter map whose
 * values may include ReportTableData tables. cloneEntity copies it into a new HtmlReportObject,
 * and getAsDynamoDispatchTable copies it into a DynamoDispatchTable, turning each table into a
 * DDTSurrogate. Both copies and toString walk the parameters with the same loop, which casts every
 * key to String, so a non-String key throws ClassCastException.
 */
package com.pelbevo.bi.das.reports.handlers;

import com.pelbevo.projects.dynamo.payload.DDTSurrogate;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HtmlReportObject implements Serializable {
	private String templateFileName;
	/**
	 * Starts null, unlike the template name and title, which start as empty strings; toString
	 * prints it as "null" until it is set.
	 */
	private String outputFileName;
	/**
	 * Raw map from String keys to any value; the constructor starts it empty, and setParameters
	 * installs the caller's own map instance.
	 */
	private Map parameters;
	private String reportTitle = "";
	
	public HtmlReportObject(){
		this.templateFileName = "";
		this.parameters = new HashMap();
	}
	
	/**
	 * The copy gets a new map rather than sharing this one; ReportTableData values get their own
	 * cloneEntity copy, while every other value is put in by reference, so mutable parameter
	 * objects stay shared between original and copy.
	 */
	public HtmlReportObject cloneEntity() {
		HtmlReportObject entity = new HtmlReportObject();
		
		entity.setOutputFileName(outputFileName);
		entity.setReportTitle(reportTitle);
		entity.setTemplateFileName(this.templateFileName);
		
		for(Iterator it = getParameters().entrySet().iterator(); it.hasNext();) { 
			Map.Entry entry = (Map.Entry) it.next(); 
			if(entry.getValue() instanceof ReportTableData) {
				entity.getParameters().put(((String)entry.getKey()), ((ReportTableData)entry.getValue()).cloneEntity());
			} else {
				entity.getParameters().put(((String)entry.getKey()), entry.getValue());
			}
		}
		
		return entity;
	}
	
	public DynamoDispatchTable getAsDynamoDispatchTable() {
		DynamoDispatchTable entity = new DynamoDispatchTable();
		
		entity.setOutputFileName(outputFileName);
		entity.setReportTitle(reportTitle);
		entity.setTemplateFileName(this.templateFileName);
		
		for(Iterator it = getParameters().entrySet().iterator(); it.hasNext();) { 
			Map.Entry entry = (Map.Entry) it.next(); 
			if(entry.getValue() instanceof ReportTableData) {
				//** The report builder reads its tables as DDTSurrogate **
				ReportTableData tableData = ((ReportTableData)entry.getValue()).cloneEntity();
				// The surrogate takes its column names and data from a cloned table, not from the
				// ReportTableData instance stored in this object's map.
				DDTSurrogate surrogate = new DDTSurrogate();
				surrogate.setColumnName(tableData.getColumnName());
				surrogate.setData(tableData.getData());
				entity.getParameters().put(((String)entry.getKey()), surrogate);
			} else {
				entity.getParameters().put(((String)entry.getKey()), entry.getValue());
			}
		}
		
		return entity;
	}
	
	@Override
	public String toString() {
		String strObject = "{\n<outputFileName: " + this.outputFileName + ">\n"; 
		strObject = strObject + "<reportTitle: " + this.reportTitle + ">\n"; 
		strObject = strObject + "<templateFileName: " + this.templateFileName + ">\n"; 
		for(Iterator it = getParameters().entrySet().iterator(); it.hasNext();) { 
			Map.Entry entry = (Map.Entry) it.next(); 
			if(entry.getValue() instanceof ReportTableData) {
				// Each table goes through cloneEntity before being appended, so the text shown is
				// the clone's string form.
				strObject = strObject + "<" + ((String)entry.getKey()) + ": " + ((ReportTableData)entry.getValue()).cloneEntity() + ">\n";
			} else {
				strObject = strObject + "<" + ((String)entry.getKey()) + ": " + entry.getValue() + ">\n";
			}
		}
		strObject = strObject + "}";
		return strObject;
	}

	public String getTemplateFileName() {
		return templateFileName;
	}

	public void setTemplateFileName(String templateFilename) {
		this.templateFileName = templateFilename;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public Map getParameters() {
		return parameters;
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}
}
