package com.pelbevo.bi.projects.common.reports;

import java.lang.reflect.Field;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * JasperReports data source over NordevexTableReport rows. The cursor starts at -1 so the first
 * next() selects element 0.
 */
public class NordevexTableReportDataSource  implements JRDataSource {  
	private int index = -1;
	private List<NordevexTableReport> data;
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
				NordevexTableReport report = data.get(index);
				
				try {
					 value = getFieldValue(report, fieldName);
				
				} catch (Exception ex) {
					throw new JRException(ex);
				}
			}
		 }
		
		 return value;
	 }

	  
	/**
	 * Searches the runtime class first, then only its direct superclass, so a subclass field hides
	 * a same-named superclass field. Returns null if neither declares the name. Private fields are
	 * read too.
	 */
	private Object getFieldValue(NordevexTableReport report, String fieldName) throws Exception{
		      Field field = null;
		      Object fieldValue = null;
		      Field[] superclassFieldList = report.getClass().getSuperclass().getDeclaredFields();
		      Field[] ownFieldList = report.getClass().getDeclaredFields();
		      
		      field = findField(ownFieldList, fieldName);
		      
		      if (field!=null){
		    	  field.setAccessible(true);
		    	  fieldValue = field.get(report);
		      }else{
		    	  field = findField(superclassFieldList, fieldName);
		    	  if (field!=null){
		    		  field.setAccessible(true);
		    		  fieldValue = field.get(report);
		    	  }
		      }
		      
		      
		      return fieldValue ;
	 }
	 
	  /**
	   * An exact match wins; otherwise the first match ignoring case.
	   */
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
	 public List<NordevexTableReport> getData(){
		 return data;
	 }
	 
	 public void setData(List<NordevexTableReport> data){
		 this.data= data;
	 }

	public List<String> getColumnName() {
		return columnName;
	}

	public void setColumnName(List<String> columnName) {
		this.columnName = columnName;
	}

	 

}
