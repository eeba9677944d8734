package com.pelbevo.tns.dataobjects;

import com.pelbevo.xmlconfig.dataobjects.DatabaseConnectionConfig;

/**
 * One database-instance entry of the TNS config file: the connection settings plus the DBMS
 * ("ORACLE" or "MYSQL") that decides how the connection managers connect.
 */
public class DatabaseTNSConfig extends DatabaseConnectionConfig {
	private String dbmsName = "";

	public String getDbmsName() {
		return dbmsName;
	}

	public void setDbmsName(String dbmsName) {
		this.dbmsName = dbmsName;
	}

}
