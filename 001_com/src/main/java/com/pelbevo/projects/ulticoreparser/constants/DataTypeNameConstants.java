/*
 * Simple names of Java types as strings: lowercase primitive keywords first, then simple class
 * names without their package prefix.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class DataTypeNameConstants {
	public static final String INT_NAME = "int";
	public static final String BOOLEAN_NAME = "boolean";
	public static final String DOUBLE_NAME = "double";
	public static final String BYTE_NAME = "byte";
	public static final String CHAR_NAME = "char";
	
	public static final String STRING_NAME = "String";
	public static final String DATE_NAME = "Date";
	public static final String ARRAY_LIST = "ArrayList";
}
