/*
 * Two statement kinds, assignment and function call, as plain constants.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

public enum StatementType 
{
	ASSIGNMENT_STMT,
	
	FUNCTION_CALL_STMT
}
