/*
 * Two lexical kinds, data type and function type, as plain constants.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

public enum LexicalType 
{
	DATA_TYPE,
	FUNCTION_TYPE
}
