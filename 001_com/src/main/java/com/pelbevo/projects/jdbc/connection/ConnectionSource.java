/*
 * Names the two places JDBCConnectionManager can obtain a JDBC connection from.
 */
package com.pelbevo.projects.jdbc.connection;

public enum ConnectionSource {

	APP_SERVER_SOURCE,
	CONFIG_FILE_SOURCE
	
	
}
