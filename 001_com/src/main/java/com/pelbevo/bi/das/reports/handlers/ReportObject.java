/*
 * Holds a report's data grid, column names, design, template and output file names, parameters and
 * title. populateData fills the grid by reflection: each declared getter of the runtime class
 * whose name minus "get" matches a declared field, ignoring case, becomes one column, and its
 * String.valueOf result fills the single data row.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReportObject {
	
	private String[][] data;
	private String[] columnName;
	private String designFileName;
	private String templateFileName;
	private String outputFileName;
	private Map parameters;
	private String reportTitle = "";
	
	public ReportObject() {
		this.setTemplateFileName("");
		this.parameters = new HashMap();
	}
	
	/**
	 * Methods come from getDeclaredMethods, which has no guaranteed order, and inherited getters
	 * are not seen. Example: a subclass with fields amount and name and getters getAmount and
	 * getName yields columnName {"amount", "name"} in reflection order and data[0]
	 * {String.valueOf(amount), name}.
	 */
	public void populateData(boolean toFile) {
		String fieldName;
		int fieldCount = getFieldCount();
		int index = 0;
		
		columnName = new String[fieldCount];
		data = new String[1][fieldCount];
		
		//Create Data based on method call
		for(Method method: this.getClass().getDeclaredMethods()) {
			if(method.getName().startsWith("get")) {
				fieldName = getFieldName(method);
				if(fieldName != null) {	
					//Create column name and data
					getColumnName()[index] = fieldName;
					// The column name is already written; if invoke fails, index is not advanced,
					// so the next matched getter overwrites this slot.
					try {
						String data = String.valueOf(method.invoke(this, (Object[])null));
						getData()[0][index++] = data;
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
	
	private int getFieldCount() {
		int fieldCount = 0;
		// Counts every declared field of the runtime class, so fields without a matching getter
		// leave trailing null entries in columnName and data.
		for(Field field: this.getClass().getDeclaredFields()) {
			fieldCount++;
		}
		return fieldCount;
	}
	
	private String getFieldName(Method method) {
		String fieldName = null;
		for(Field field: this.getClass().getDeclaredFields()) {
			// substring(3) strips the "get" prefix the caller checked; the first declared field
			// matching case-insensitively wins, or null if none does.
			if(method.getName().substring(3).equalsIgnoreCase(field.getName())) {
				fieldName = field.getName();
				break;
			}
		}
		
		return fieldName;
	}

	public String[][] getData() {
		return data;
	}

	public void setData(String[][] data) {
		this.data = data;
	}

	public String[] getColumnName() {
		return columnName;
	}

	public void setColumnName(String[] columnName) {
		this.columnName = columnName;
	}

	public String getDesignFileName() {
		return designFileName;
	}

	public void setDesignFileName(String designFileName) {
		this.designFileName = designFileName;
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
