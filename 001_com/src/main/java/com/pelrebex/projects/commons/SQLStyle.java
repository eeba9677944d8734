/*
 * Enumerates four SQL styles for callers to choose among.
 */
package com.pelrebex.projects.commons;

public enum SQLStyle{
	
	 ORACLE_STYLE, MYSQL_STYLE, SQL_SERVER, POSGRES_STYLE
}
