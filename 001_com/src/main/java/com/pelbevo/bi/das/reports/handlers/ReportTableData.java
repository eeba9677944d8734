/*
 * Holds a report table as a grid of string rows under a header of column names, and walks the rows
 * with a cursor. addData grows the grid by copying it into an array one row longer, and skips a
 * row whose cells all equal an existing row. next() moves the cursor and getFieldValue reads the
 * cell at the cursor under a column name matched ignoring case, so next() must run before the
 * first read. The header lookups ignore case, while the minus methods compare names exactly.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportTableData  implements Serializable {
	 private String[][] data;
	 private String[] columnName;
	 /**
	  * Cursor row; -1 means before the first row, so the first next() selects row 0.
	  */
	 private int index= -1;
	
	public ReportTableData() {
		data= null;
		columnName = null;
		index = -1;
	}
	
	/**
	 * Requires non-null data with at least one row, because the widths come from data[0]. Column
	 * names are copied while filling row 0, one per cell of that row.
	 */
	public ReportTableData cloneEntity() {
		ReportTableData entity = new ReportTableData();

		entity.setColumnName(new String[this.columnName.length]);
		entity.setData(new String[this.data.length][this.data[0].length]);
		

		for (int i=0; i<=this.data.length-1; i++){
			for (int j=0; j<=this.data[0].length-1; j++){
				if (i==0){
					entity.getColumnName()[j] = this.getColumnName()[j];
				}
				entity.getData()[i][j] = this.data[i][j];
			}
		}
		
		return entity;
    }

	
	public String toString(){
		String string ="";
		
		for (int i=0; i<=this.columnName.length-1; i++){
			string+=columnName[i]+"\t";
		}
			
		string+="\n";
		
		for (int i=0; i<=this.data.length-1; i++){
			for (int j=0; j<=this.data[0].length-1; j++){
				string+= data[i][j]+"\t";
			}
			string+="\n";
		}
		
		return string;
	}

	public boolean hasColumn(String colName){
		boolean hasCol=false;
		for (int i=0; i<=columnName.length-1; i++){
			if (columnName[i].equalsIgnoreCase(colName)){
				hasCol=true;
				break;
			}
		}
		return hasCol;
	}
	
	public int getColumnPosition(String colName){
		int colPos=-1;
		for (int i=0; i<=columnName.length-1; i++){
			if (columnName[i].equalsIgnoreCase(colName)){
				colPos=i;
				break;
			}
		}
		return colPos;
	}

	
	/**
	 * Starts from a fixed-size list view of the header and removes each given name in turn. Each
	 * removal builds a new list, so the header array is not changed. Example: header [A,B,C] minus
	 * [B] gives [A,C].
	 */
	public List<String>minusColumnList(List<String> colNameList){
		List<String>colList = Arrays.asList(columnName);
		
		for (String col : colNameList){
			colList= minusColumn(col, colList);
		}
		
		return colList;
	}
	
	public List<String>minusColumn(String colName, List<String> colNameList){
		List<String> colList = new ArrayList<String>();
		
		for (String col : colNameList){
			if (!col.equals(colName)){
			   colList.add(col);
			}
		}
		return colList;
	}
	
	/**
	 * The cursor advances even when this returns false, which happens past the last row or when
	 * there is no data.
	 */
	public boolean next(){
		setIndex(getIndex()+1);
		return (getData()!=null && getIndex()<getData().length);
	}

	public Object getFieldValue(String fieldName) {
		Object value = null;
		for (int i=0; i<=columnName.length-1; i++){
			if (columnName[i].equalsIgnoreCase(fieldName)){
				value = getData()[getIndex()][i];
				break;
			}
		}
		
		return value;
	}
	
	/**
	 * A row matches when every cell equals the cell of row at the same position. With an empty
	 * grid the loop never runs and the result is false.
	 */
	public boolean rowExists(String[] row){

		boolean exists = false;

		for (int i=0; i<=data.length-1; i++){
			exists = true;
			for (int j=0; j<=data[0].length-1; j++){
				exists = (exists & data[i][j].equals(row[j]));
			}
			
			if (exists){
				break;
			}
		}
		return exists;
	}
	
	/**
	 * A null or empty grid is replaced by a one-row grid sized to the new row; otherwise a
	 * duplicate row is skipped. Example: adding [x,y] twice leaves one row.
	 */
	public void addData(String[] data){
		if ((this.data==null)||(this.data.length==0)){
			this.data = new String[1][data.length];
			for (int j=0; j<=data.length-1; j++){
					this.data[0][j] = data[j];	
			}
		}else{
			if (!rowExists(data)){
				this.data = redimArray(this.data, data);
			}
		}
	}
	
	/**
	 * The width comes from the first existing row, and array1Dim is written at index
	 * array2Dim.length, the new last row.
	 */
	private String[][] redimArray(String[][] array2Dim, String[] array1Dim){
		String[][] array = new String[array2Dim.length+1][array2Dim[0].length];
		for (int i=0; i<=array2Dim.length-1; i++){
			for (int j=0; j<=array2Dim[0].length-1; j++){
				array[i][j]= array2Dim[i][j] ;
			}
		}
		
		for (int j=0; j<=array1Dim.length-1; j++){
			array[array2Dim.length][j]= array1Dim[j] ;
		}
		return array;
	}
	
	// GETTERS AND SETTERS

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
