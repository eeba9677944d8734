/*
 * Data type names written in the style of SQL type names, with DATA_TYPES pairing some of them
 * with display labels.
 */
package com.pelbevo.projects.report.reportservice.constant;

public interface DataTypeConstants {
	public static final String INTEGER = "INTEGER";
	public static final String FLOAT = "FLOAT";
	public static final String DOUBLE = "DOUBLE";
	public static final String NUMERIC = "NUMERIC";
	public static final String DECIMAL = "DECIMAL";
	public static final String CHAR = "CHAR";
	public static final String VARCHAR = "VARCHAR";
	public static final String DATE = "DATE";
	public static final String TIMESTAMP = "TIMESTAMP";
	public static final String NULL = "NULL";
	public static final String JAVA_OBJECT = "JAVA_OBJECT";
	
	/**
	 * Rows are {code, label}. CHAR, NULL and JAVA_OBJECT have no row, so a lookup through
	 * DATA_TYPES will not find them.
	 */
	public static final String [][] DATA_TYPES = {{VARCHAR, "Varchar"},{NUMERIC, "Numeric"},{INTEGER, "Interger"},{DATE, "Date"},{DECIMAL, "Decimal"},{DOUBLE, "Double"},{FLOAT, "Float"},{TIMESTAMP, "Time Stamp"}};
	
}
