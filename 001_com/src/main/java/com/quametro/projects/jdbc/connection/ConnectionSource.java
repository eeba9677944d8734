/*
 * Names the two places JDBCConnectionManager can take a connection from.
 */
package com.quametro.projects.jdbc.connection;

public enum ConnectionSource {
	APP_SERVER_SOURCE(), CONFIG_FILE_SOURCE();
}
