/*
 * A serializable description of one report run: template file name, output file name, title, and a
 * map of named parameters. cloneEntity deep-copies the table in each DDTSurrogate parameter, while
 * other parameter values go into the new map as the same objects. toString lists the three names
 * and then every parameter, one per line, inside braces.
 */
package com.pelbevo.projects.dynamo.payload;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DynamoDispatchTable implements Serializable {

	private String templateFileName;
	private String outputFileName;
	private String reportTitle;
	private Map<String,Object> parameters;

	/**
	 * outputFileName stays null until it is set, unlike the other two strings, which start empty;
	 * a clone then carries that null and toString prints it.
	 */
	public DynamoDispatchTable() {
		templateFileName = "";
		parameters = new HashMap<>();
		reportTitle = "";
	}

	public DynamoDispatchTable cloneEntity() {
		DynamoDispatchTable entity = new DynamoDispatchTable();
		entity.setOutputFileName(outputFileName);
		entity.setReportTitle(reportTitle);
		entity.setTemplateFileName(templateFileName);
		// Keys are cast to String. Each DDTSurrogate value is cloned, which requires the surrogate
		// to hold at least one data row.
		Iterator it = getParameters().entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			if(entry.getValue() instanceof DDTSurrogate) {
				entity.getParameters().put((String)entry.getKey(), ((DDTSurrogate)entry.getValue()).cloneEntity());
			} else {
				entity.getParameters().put((String)entry.getKey(), entry.getValue());
			}
		}
		return entity;
	}

	public String toString() {
		String strObject = "{\n";
		strObject += "<outputFileName: "+outputFileName+">\n";
		strObject += "<reportTitle: "+reportTitle+">\n";
		strObject += "<templateFileName: "+templateFileName+">\n";
		Iterator it = getParameters().entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			if(entry.getValue() instanceof DDTSurrogate) {
				// The surrogate is cloned before printing, and its text is the tab-separated table
				// from its toString.
				strObject += "<"+(String)entry.getKey()+": "+((DDTSurrogate)entry.getValue()).cloneEntity()+">\n";
			} else {
				strObject += "<"+(String)entry.getKey()+": "+entry.getValue()+">\n";
			}
		}
		strObject += "}";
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

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

}
