package com.pelbevo.abstractobjects;

import java.io.Serializable;

/**
 * Maps an entity's field name to its table column name. Equality is by field name only, so a
 * probe carrying just the field name finds its entry in a list.
 */
public class FieldColumnName implements Serializable {
	private String fieldName = "";
	private String columnName;
	private boolean primaryKey;

	public FieldColumnName cloneEntity() {
		FieldColumnName entity = new FieldColumnName();
		entity.setFieldName(fieldName);
		entity.setColumnName(columnName);
		entity.setPrimaryKey(primaryKey);
		return entity;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof FieldColumnName) && ((FieldColumnName) obj).getFieldName().equals(this.getFieldName());
	}

	@Override
	public int hashCode() {
		return fieldName.hashCode();
	}

	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public boolean isPrimaryKey() {
		return primaryKey;
	}
	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

}
