/*
 * Holds one column's name, its SQL and Java type names, and its precision and scale, each set
 * through its own setter. Equality and hashing use only the name, so two columns with the same
 * name but different types count as one in a set or a list lookup.
 */
package com.nordevex.fractioning.entities;

import java.io.Serializable;

/**
 * A column of a query result or table, as described by the JDBC metadata. Two columns are equal
 * when their names are equal.
 */
public class JDBCColumn implements Serializable {

	/**
	 * Starts as "" and must stay non-null, because equals and hashCode call methods on it.
	 */
	private String columnName = "";
	private String columnSQLTypeName = "";
	private String columnJavaTypeName = "";
	/**
	 * Precision and scale stay 0 until they are set.
	 */
	private int precision;
	private int scale;

	@Override
	public boolean equals(Object o) {
		// A null argument fails the instanceof test and gives false, and the name match is
		// case-sensitive, so "ID" and "id" differ.
		return (o instanceof JDBCColumn && ((JDBCColumn) o).getColumnName().equals(getColumnName()));
	}

	@Override
	public int hashCode() {
		// Uses the same single field as equals, so columns that are equal get equal hash codes.
		return getColumnName().hashCode();
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnSQLTypeName() {
		return columnSQLTypeName;
	}

	public void setColumnSQLTypeName(String columnSQLTypeName) {
		this.columnSQLTypeName = columnSQLTypeName;
	}

	public String getColumnJavaTypeName() {
		return columnJavaTypeName;
	}

	public void setColumnJavaTypeName(String columnJavaTypeName) {
		this.columnJavaTypeName = columnJavaTypeName;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

}
