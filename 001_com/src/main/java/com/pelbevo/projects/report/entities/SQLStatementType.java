/*
 * Distinguishes two kinds of SQL statement: SELECT and CALL.
 */
package com.pelbevo.projects.report.entities;

public enum SQLStatementType {
	SELECT_STATEMENT,
	CALL_STATEMENT
}
