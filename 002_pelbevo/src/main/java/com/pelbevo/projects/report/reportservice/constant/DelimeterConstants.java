/*
 * Separator strings kept as named constants, plus the empty string EMPTY.
 */
package com.pelbevo.projects.report.reportservice.constant;

public interface DelimeterConstants {
	public static final String HYPHEN = "-";
	public static final String FORWARD_SLASH = "/";
	public static final String DOT = ".";
	public static final String COMMA = ",";
	public static final String EMPTY = "";
	public static final String SPACE = " ";
	public static final String SEPERATOR = "~";
	/**
	 * Written as a Unicode escape, so the character is the same whatever the encoding of the
	 * source file.
	 */
	public static final String CHANGE_SEPERATOR = "\u00AC";
	public static final String RAISED_TO_POW = "^";
	public static final String HASH = "#";
}
