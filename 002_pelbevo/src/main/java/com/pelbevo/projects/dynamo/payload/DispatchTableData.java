/*
 * A node in a tree of named values for table layout. Each node has a field name, a value, a row
 * index, a row span, and two child lists: detail fields and summary fields. Lookups walk only the
 * detail children, recursively. Two nodes are equal when their names match and their values print
 * the same string, and hashCode is built from those same two parts.
 */
package com.pelbevo.projects.dynamo.payload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DispatchTableData implements Serializable {
	private String fieldName;
	private Object fieldValue;
	private int rowSpanValue;
	private int rowIndex;
	private List<DispatchTableData> detailFieldList;
	private List<DispatchTableData> summaryFieldList;

	public DispatchTableData() {
		fieldName = "";
		fieldValue = null;
		rowSpanValue = 0;
		rowIndex = 0;
		detailFieldList = new ArrayList<>();
		summaryFieldList = new ArrayList<>();
	}

	/**
	 * Values are compared by toString, so values of different types with the same text count as
	 * equal. A null value on either node, or a null name on the other node, throws a
	 * NullPointerException, while hashCode accepts nulls.
	 */
	public boolean equals(Object o) {
		if(o instanceof DispatchTableData) {
			return ((DispatchTableData)o).getFieldName().equals(getFieldName())
					&& ((DispatchTableData)o).getFieldValue().toString().equals(getFieldValue().toString());
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = getFieldName() == null ? 0 : getFieldName().hashCode();
		return 31 * result + (getFieldValue() == null ? 0 : getFieldValue().toString().hashCode());
	}
	
	/**
	 * Depth-first search through detail children for a node with this name and row index. Each
	 * child is checked before its own subtree, and the first hit wins. Returns null when nothing
	 * matches.
	 */
	public DispatchTableData getTableFieldData(String fieldName, int rowIndex) {
		DispatchTableData fieldData = null;
		for (DispatchTableData fData : detailFieldList) {
			if (fData.getFieldName().equals(fieldName)) {
				if (fData.getRowIndex() == rowIndex) {
					fieldData = fData;
					break;
				}
			}
			DispatchTableData nestedData = fData.getTableFieldData(fieldName, rowIndex);
			if (nestedData != null) {
				fieldData = nestedData;
				break;
			}
		}
		return fieldData;
	} 
	
	/**
	 * If the first detail child has the name, the live detail list is returned as is, and its
	 * other siblings' names are not checked. Otherwise the matches from each child's subtree are
	 * concatenated. Any node reached with an empty detail list throws IndexOutOfBoundsException at
	 * get(0).
	 */
	public List<DispatchTableData> getTableFieldDataList(String fieldName) {
		List<DispatchTableData> fieldDataList = new ArrayList<>();
		if (detailFieldList.get(0).getFieldName().equals(fieldName)) {
			fieldDataList = detailFieldList;
		} else {
			for (DispatchTableData fieldData : detailFieldList) {
				fieldDataList.addAll(fieldData.getTableFieldDataList(fieldName));
			}
		}
		return fieldDataList;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Object getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(Object fieldValue) {
		this.fieldValue = fieldValue;
	}

	public List<DispatchTableData> getDetailFieldList() {
		return detailFieldList;
	}

	public void setDetailFieldList(List<DispatchTableData> detailFieldList) {
		this.detailFieldList = detailFieldList;
	}

	public int getRowSpanValue() {
		return rowSpanValue;
	}

	public void setRowSpanValue(int rowSpanValue) {
		this.rowSpanValue = rowSpanValue;
	}

	public List<DispatchTableData> getSummaryFieldList() {
		return summaryFieldList;
	}

	public void setSummaryFieldList(List<DispatchTableData> summaryFieldList) {
		this.summaryFieldList = summaryFieldList;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

}
