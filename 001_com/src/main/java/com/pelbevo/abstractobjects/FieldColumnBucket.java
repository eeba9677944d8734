/*
 * Holds a list of FieldData and a list of FieldColumnName. The getters hand back the live lists
 * rather than copies, so callers can fill or change them in place. findPKFieldData searches only
 * the field data list.
 */
package com.pelbevo.abstractobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldColumnBucket implements Serializable {
	private List<FieldData> fieldDataList =  new ArrayList<FieldData>();
	private List<FieldColumnName> columnList =  new ArrayList<FieldColumnName>();
	public FieldColumnBucket(){}


	/**
	 * Returns the first entry whose isPrimaryKey is true. It returns null when the list is empty
	 * or no entry is flagged, and later primary-key entries are never reached.
	 */
	public FieldData findPKFieldData() {
		FieldData fieldData = null;
		for (FieldData field : fieldDataList){
			if(field.isPrimaryKey()){
				fieldData = field;
				break;
			}
		}
		return fieldData;
	}

	public List<FieldData> getFieldDataList() {
		return fieldDataList;
	}
	public void setFieldDataList(List<FieldData> fieldDataList) {
		this.fieldDataList = fieldDataList;
	}
	public List<FieldColumnName> getColumnList() {
		return columnList;
	}
	public void setColumnList(List<FieldColumnName> columnList) {
		this.columnList = columnList;
	}

}
