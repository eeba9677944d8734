/*
 * Mutable holder pairing an open JDBC Connection with the DBMS name it was opened for;
 * JDBCConnectionManager fills it and caches it.
 */
package com.quametro.projects.jdbc.connection;

import java.io.Serializable;
import java.sql.Connection;

public class DatabaseConnection implements Serializable {

	/**
	 * Starts as an empty string rather than null and stays empty unless a manager branch sets
	 * ORACLE or MYSQL.
	 */
	private String dbmsName = "";
	private Connection connection;

	public DatabaseConnection() {

	}

	public String getDbmsName() {
		return dbmsName;
	}

	public void setDbmsName(String dbmsName) {
		this.dbmsName = dbmsName;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

}
