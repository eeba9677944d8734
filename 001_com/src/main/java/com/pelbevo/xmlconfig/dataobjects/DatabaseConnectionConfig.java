/*
 * Holds the settings for one database connection (division, driver, URL, instance name, schema and
 * password) as serializable strings. Values are set one by one through setters after construction.
 * toString renders them as labelled lines of text with the password hidden.
 */
package com.pelbevo.xmlconfig.dataobjects;

import java.io.Serializable;

public class DatabaseConnectionConfig implements Serializable{
	private String instanceName;
	private String businessDivision;
	private String driverName;
	private String databaseUrl;
	private String schemaName;
	private String password;

	/**
	 * Each field starts as an empty string, so callers can compare or concatenate values without a
	 * null check until a setter stores null.
	 */
	public DatabaseConnectionConfig(){
		setInstanceName("");
		setBusinessDivision("");
		setDriverName("");
		setDatabaseUrl("");
		setSchemaName("");
		setPassword("");
	}
	
	/**
	 * The labels differ from the field names: instanceName is printed as "tns name" and schemaName
	 * as "user". The password is masked.
	 */
	public String toString(){
		// Each entry ends with "\n", and a closing ">>>>>>>" line follows the six entries;
		// getPassword is not called, so the stored value never appears in this text.
		return ">>>>>>> division ==>> " + getBusinessDivision() + "\n" + 
		">>>>>>> db url ==>> " + getDatabaseUrl() + "\n" + 
		">>>>>>> driver ==>> " + getDriverName() + "\n" + 
		">>>>>>> tns name ==>> " + getInstanceName() + "\n" + 
		">>>>>>> password ==>> " + "********" + "\n" + 
		">>>>>>> user ==>> " + getSchemaName() + "\n" + 
		">>>>>>>" + "\n";
	}
	
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	public String getBusinessDivision() {
		return businessDivision;
	}
	public void setBusinessDivision(String businessDivision) {
		this.businessDivision = businessDivision;
	}
	public String getDriverName() {
		return driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDatabaseUrl() {
		return databaseUrl;
	}
	public void setDatabaseUrl(String databaseUrl) {
		this.databaseUrl = databaseUrl;
	}
	public String getSchemaName() {
		return schemaName;
	}
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}
	public String getPassword() {
		return password;
	}
	/**
	 * getPassword returns the stored value unmasked; only toString hides it.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	

}
