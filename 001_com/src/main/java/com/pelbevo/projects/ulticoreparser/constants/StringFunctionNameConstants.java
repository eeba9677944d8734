/*
 * Holds, as constants, the names of four java.lang.String methods, spelled exactly as in Java.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class StringFunctionNameConstants {

	public static final String CHARAT_NAME = "charAt";
	public static final String COMPARE_TO_NAME = "compareTo";
	public static final String COMPARE_TO_IGNORE_CASE_NAME = "compareToIgnoreCase";
	public static final String VALUE_OF_NAME = "valueOf";
}
