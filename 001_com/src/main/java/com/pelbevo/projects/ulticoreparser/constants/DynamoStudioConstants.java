/*
 * Command and response codes as short uppercase strings; several values are shorter than their
 * field names.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class DynamoStudioConstants {
	public static final String SAVE = "SAVE"; 
	public static final String SAVE_AS = "SAVE_AS"; 
	public static final String NEW_FILE = "NEW_FILE"; 
	public static final String OPEN_FILE = "OPEN_FILE"; 
	public static final String DELETE_FILE = "DELETE_FILE"; 
	
	/**
	 * Values are abbreviated, e.g. SOURCE_TREE is "SRC_TREE" and INITIALIZE_DYNAMO_CONTEXT is
	 * "INIT_CTXT", so a match must use these exact texts.
	 */
	public static final String DYNAMO_SOURCE_GRAPH = "DYNAMO_SRC_GRAPH";
	public static final String SOURCE_TREE = "SRC_TREE";
	public static final String EMPTY_RESPONSE = "EMPTY_RES";
	public static final String FILE_CONTENT = "FILE_CONTENT";
	public static final String INITIALIZE_DYNAMO_CONTEXT = "INIT_CTXT";
}
