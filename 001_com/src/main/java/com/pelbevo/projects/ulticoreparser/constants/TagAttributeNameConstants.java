/*
 * Holds tag delimiters and tag prefixes; one-character symbols are char constants and longer ones
 * are Strings, so each must be compared as its own kind.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class TagAttributeNameConstants {
	
	public static final String ID_ATTRIBUTE_NAME = "id";
	public static final char HTML_TAG_OPEN_SYMBOL = '<';
	public static final char HTML_TAG_CLOSE_SYMBOL = '>';
	public static final String HTML_SIMPLE_TAG_CLOSE_SYMBOL = "/>";
	public static final char HTML_COMPOUND_TAG_CLOSE_SYMBOL = '/';
	/**
	 * Equals DYNAMO_TAG_PREFIX_TOKEN followed by a colon.
	 */
	public static final String DYNAMO_TAG_TOKEN = "duna:";
	public static final char ATTRIBUTE_ASSIGN_SYMBOL = '=';
	public static final String DYNAMO_TAG_PREFIX_TOKEN = "duna";

}
