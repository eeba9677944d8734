/*
 * Serves a two-dimensional array of row values to JasperReports as a JRDataSource, one row per
 * next() call, with fields matched to columns by name. Rows can be set whole through setData or
 * appended one at a time through addData.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class ReportDataSource
    implements JRDataSource
{
	/**
	 * Cursor starts before the first row; getFieldValue reads the row at this index, so it is only
	 * valid after next() has returned true.
	 */
	private int index = -1;
    private Object[][] data;
    private String[] columnName;
    private Map<String, String> parameters = new HashMap<String, String>();
	
    public boolean next() throws JRException {
        index++;
        return (getData() != null) && (index < getData().length);
    }

    public Object getFieldValue(JRField field) throws JRException {
        Object value = null;
        String fieldName = field.getName();
        for (int i = 0; i <= columnName.length - 1; i++) {
            // Column names match field names ignoring case; an unmatched field yields null, and
            // setting i past the end stops the scan at the first match.
            if (columnName[i].equalsIgnoreCase(fieldName)) {
                value = getData()[index][i];
                i = columnName.length;
            }
        }
        
        return value;
    }
    
    public void addData(Object [] data) {
    	// The first row is cloned into a fresh one-row array; later rows go through redimArray.
    	if (this.data == null || this.data.length == 0) {
    		this.data = new Object[][] { data.clone() };
    		return;
    	}
    	this.data = redimArray(this.data, data);
    }
    
    private Object[][] redimArray(Object[][] array2Dim, Object[] array1Dim) {
        // Width comes from the first existing row: a new row longer than that throws
        // ArrayIndexOutOfBoundsException, a shorter one leaves trailing nulls. Every append copies
        // all existing rows into the new array.
        Object [][] array = new Object[array2Dim.length+1][array2Dim[0].length];
    	
        for (int i = 0; i <= array2Dim.length - 1; i++) {
            for (int j = 0; j <= array2Dim[0].length - 1; j++) {
                array[i][j] = array2Dim[i][j];
            }
        }
        
        for (int j = 0; j <= array1Dim.length - 1; j++) {
               array[array2Dim.length][j] = array1Dim[j];
        }
    	
    	return array;
    }

	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}

	public String[] getColumnName() {
		return columnName;
	}

	public void setColumnName(String[] columnName) {
		this.columnName = columnName;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, String> parameters) {
		this.parameters = parameters;
	}
	
    
}
