/*
 * Holds one query criterion: field name, operator, value, gate name and position. Strings start
 * empty, the value starts null and the position starts at 0, and setters can replace any of them.
 */
package com.pelbevo.abstractobjects;

import java.io.Serializable;

public class QueryFieldGate implements Serializable {

	private String fieldName = "";
	private String criteriaOperator = "";
	private Object fieldValue = null;
	private String gateName = "";
	private int position = 0;

	/**
	 * Equal when the field name matches case-sensitively and the positions match. Operator, value
	 * and gate name are ignored, so a set keeps one gate per name and position.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof QueryFieldGate)){
			return false;
		}
		if (((QueryFieldGate)obj).getFieldName().equals(this.getFieldName()) &&
				((QueryFieldGate)obj).getPosition() == this.getPosition()){
			return true;
		}
		return false;
	}

	/**
	 * Agrees with equals by using only the name and position. For example, name "a" (hash 97) at
	 * position 2 gives 31*97+2 = 3009.
	 */
	@Override
	public int hashCode() {
		return 31 * (fieldName == null ? 0 : fieldName.hashCode()) + position;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getGateName() {
		return gateName;
	}
	public void setGateName(String gateName) {
		this.gateName = gateName;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}

	public Object getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(Object fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getCriteriaOperator() {
		return criteriaOperator;
	}

	public void setCriteriaOperator(String criteriaOperator) {
		this.criteriaOperator = criteriaOperator;
	}
}
