/*
 * Standard HTML element names as bare lowercase strings without angle brackets.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class HtmlScriptElementConstants {

	public static final String SPAN = "span";
	public static final String A = "a";
	public static final String HTML_TABLE = "table";
	/**
	 * HTML_COLUMN is "th", the header cell, and not the data cell "td".
	 */
	public static final String HTML_COLUMN = "th";
	public static final String HTML_ROW = "tr";
	public static final String HTML_IMAGE = "img";
	public static final String HTML_INPUT = "input";
	public static final String HTML_TEXTAREA = "textarea";
	public static final String HTML_SELECT = "select";
	public static final String HTML_DIV = "div";
	public static final String HTML_UL = "ul";
	public static final String HTML_OPTION = "option";
	public static final String HTML_LINE_BREAK = "br";
	public static final String HTML_H3 = "h3";
	public static final String HTML_CAPTION = "caption";
	
	
}
