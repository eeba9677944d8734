/*
 * A serializable string table: an array of column names, a row-major 2D array of cells, and a row
 * cursor. Callers fill it row by row through addData, which drops rows already present. They then
 * step through it with next and read cells of the current row by column name with getFieldValue.
 * Name lookups ignore case. cloneEntity copies both arrays, so the copy's cells can change without
 * touching the original.
 */
package com.pelbevo.projects.dynamo.payload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DDTSurrogate implements Serializable {

	private String[][] data;
	private String[] columnName;
	/**
	 * Cursor into data; it starts at -1 so that the first next() moves it to row 0.
	 */
	private int index;

	public DDTSurrogate() {
		data = null;
		columnName = null;
		index = -1;
	}

	/**
	 * Needs at least one data row, because the width is taken from data[0] and every row is
	 * assumed to be that wide. The clone's index is not copied, so the clone starts before the
	 * first row.
	 */
	public DDTSurrogate cloneEntity() {
		DDTSurrogate entity = new DDTSurrogate();
		entity.setColumnName(new String[columnName.length]);
		entity.setData(new String[data.length][data[0].length]);

		// column names are copied while walking the first row
		for (int i = 0; i <= data.length - 1; i++) {
			for (int j = 0; j <= data[0].length - 1; j++) {
				if (i == 0) {
					entity.getColumnName()[j] = getColumnName()[j];
				}
				entity.getData()[i][j] = data[i][j];
			}
		}
		return entity;
	}

	public String toString() {
		String string = "";
		for (int i = 0; i <= columnName.length - 1; i++) {
			string += columnName[i] + "\t";
		}
		string += "\n";

		for (int i = 0; i <= data.length - 1; i++) {
			for (int j = 0; j <= data[0].length - 1; j++) {
				string += data[i][j] + "\t";
			}
			string += "\n";
		}
		return string;
	}

	public boolean hasColumn(String colName) {
		boolean hasCol = false;
		for (int i = 0; i <= columnName.length - 1; i++) {
			if (columnName[i].equalsIgnoreCase(colName)) {
				hasCol = true;
				break;
			}
		}
		return hasCol;
	}

	public int getColumnPosition(String colName) {
		int colPos = -1;
		for (int i = 0; i <= columnName.length - 1; i++) {
			if (columnName[i].equalsIgnoreCase(colName)) {
				colPos = i;
				break;
			}
		}
		return colPos;
	}

	/**
	 * Returns the column names minus each listed name, compared case-sensitively unlike hasColumn.
	 * For example, [A,B,C] minus [B] gives [A,C]. With an empty list, the fixed-size Arrays.asList
	 * view over columnName itself comes back.
	 */
	public List<String> minusColumnList(List<String> colNameList) {
		List<String> colList = Arrays.asList(columnName);
		for (String col : colNameList) {
			colList = minusColumn(col, colList);
		}
		return colList;
	}

	public List<String> minusColumn(String colName, List<String> colNameList) {
		List<String> colList = new ArrayList<>();
		for (String col : colNameList) {
			if (!(col.equals(colName))) {
				colList.add(col);
			}
		}
		return colList;
	}

	/**
	 * Advances first, then checks bounds. With 2 rows, successive calls return true, true, false,
	 * and the cursor keeps growing on further calls.
	 */
	public boolean next() {
		boolean available = false;
		index++;
		available = getData() != null && index < getData().length;
		return available;
	}

	/**
	 * Reads from the row at index, so next() must have returned true first; with no matching
	 * column the result is null.
	 */
	public Object getFieldValue(String fieldName) {
		Object value = null;
		for (int i = 0; i <= columnName.length - 1; i++) {
			if (columnName[i].equalsIgnoreCase(fieldName)) {
				value = getData()[getIndex()][i];
				break;
			}
		}
		return value;
	}
	
	/**
	 * Compares each row cell by cell with row at the same position and stops at the first full
	 * match. row must be at least as wide as the table. An empty table gives false.
	 */
	public boolean rowExists(String[] row) {
		boolean exists = false;
		for (int i = 0; i <= data.length - 1; i++) {
			exists = true;
			for (int j = 0; j <= data[0].length - 1; j++) {
				exists &= data[i][j].equals(row[j]);
			}
			if(exists) {
				break;
			} 
		}
		
		return exists;
	}

	/**
	 * The first row sets the table width. Later rows are appended only when no identical row
	 * exists, so duplicates are dropped silently. Each append copies the whole table, so adding n
	 * rows costs on the order of n squared cell copies.
	 */
	public void addData(String[] data) {

		if(this.data == null || this.data.length == 0) {
			this.data = new String[1][data.length];
			for (int j = 0; j <= data.length - 1; j++) {
				this.data[0][j] = data[j];
			}			
		} else {
			if(!rowExists(data)) {
				this.data = redimArray(this.data, data);
			} 
		}
	}

	/**
	 * Builds a table one row longer with the same width and places the new row last; the new row
	 * must not be wider than the existing ones.
	 */
	private String[][] redimArray(String[][] array2Dim, String[] array1Dim){
		String[][] array = new String[array2Dim.length + 1][array2Dim[0].length];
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

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
