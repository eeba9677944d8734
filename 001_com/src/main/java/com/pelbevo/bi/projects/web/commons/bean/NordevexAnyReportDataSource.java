package com.pelbevo.bi.projects.web.commons.bean;

import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * JasperReports data source over rows of plain values. Each row holds its values in the order of
 * columnName. The cursor starts at -1 so the first next() selects row 0.
 */
public class NordevexAnyReportDataSource implements JRDataSource {
	private int index = -1;
	private List<List<Object>> data;
	private List<String> columnName;

	public boolean next() throws JRException {
		index++;
		return (index < data.size());
	}

	/**
	 * The column match ignores case; with no match the result is null.
	 */
	public Object getFieldValue(JRField field) throws JRException {
		Object value = null;
		String fieldName = field.getName();
		List<Object> row = data.get(index);
		for (int i = 0; i < columnName.size(); i++) {
			if (columnName.get(i).equalsIgnoreCase(fieldName)) {
				value = row.get(i);
				break;
			}
		}

		return value;
	}

	public void setData(List<List<Object>> data) {
		this.data = data;
	}

	public void setColumnName(List<String> columnName) {
		this.columnName = columnName;
	}
}
