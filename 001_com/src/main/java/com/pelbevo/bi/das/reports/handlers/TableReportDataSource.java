/*
 * Feeds a list of TableReportObject rows to JasperReports one row at a time. next() advances an
 * index that starts at -1. getFieldValue answers only for field names that appear in the column
 * list, compared ignoring case, and reads the matching public field of the current row by
 * reflection. Names missing from the list give null.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.lang.reflect.Field;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class TableReportDataSource  implements JRDataSource {  
	private int index = -1;
	private List<TableReportObject> data;
	private List<String> columnName;
	   
	public boolean next() throws JRException {
		 index++;
		 return (index < getData().size());
	}
	  
	@SuppressWarnings("unused")
	public Object getFieldValue(JRField field) throws JRException {
		 Object value = null;
		 boolean fieldFound = false;
		 String fieldName = field.getName();
		 
		 for(String column : getColumnName()){
		
			if (column.equalsIgnoreCase(fieldName)){
				TableReportObject report = data.get(index);
				
				try {
					 // A reflection failure is printed and the value stays null, so the report
					 // fill goes on.
					 value = getFieldValue(report, fieldName);
				
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		 }
		
		 return value;
	 }

	  
	private Object getFieldValue(TableReportObject report, String fieldName) throws Exception{
		      Field field = null;
		      Object fieldValue = null;
		      
		      // Only public fields are searched, including inherited ones. An exact name beats a
		      // match that ignores case.
		      field = findField(report.getClass().getFields(), fieldName);
		      if (field!=null){
		    	  fieldValue = field.get(report);
		      }
		      return fieldValue ;
	 }
	 
	  private Field findField(Field[] fieldList, String fieldName){
		  Field field = null;
		  
		  for(Field  fld : fieldList){
			 	if (fld.getName().equals(fieldName)){
			 		field = fld;
			 		break;
			 	}
			 	if (field == null && fld.getName().equalsIgnoreCase(fieldName)){
			 		field = fld;
			 	}
		  }
		  
		  return field;
	  }
	   
	  //  getters and setters  
	 public List<TableReportObject> getData(){
		 return data;
	 }
	 
	 public void setData(List<TableReportObject> data){
		 this.data= data;
	 }

	public List<String> getColumnName() {
		return columnName;
	}

	public void setColumnName(List<String> columnName) {
		this.columnName = columnName;
	}

	 
}
