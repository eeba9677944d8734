package com.pelbevo.projects.jdbc.dao;

import java.io.Serializable;

/**
 * A value bound to a JDBC placeholder. The name is kept for reading only; binding follows the
 * order of the parameter list.
 */
public class JDBCQueryParameter implements Serializable {

	private String name;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
