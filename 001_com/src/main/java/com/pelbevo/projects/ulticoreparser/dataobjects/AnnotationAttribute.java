package com.pelbevo.projects.ulticoreparser.dataobjects;

import java.io.Serializable;

/**
 * One key="value" argument of a script annotation such as @Table<name="ORDERS">. The value is kept
 * as the raw text found between the double quotes.
 */
public class AnnotationAttribute implements Serializable {

	private String attributeName = "";
	private String attributeValue = "";

	/**
	 * Name "name" and value "ORDERS" give "<name>ORDERS</name>".
	 */
	public String toXMLString() {
		return "<" + attributeName + ">" + attributeValue + "</" + attributeName + ">";
	}

	@Override
	public AnnotationAttribute clone() {
		AnnotationAttribute attribClone = new AnnotationAttribute();
		attribClone.setAttributeName(this.attributeName);
		attribClone.setAttributeValue(this.attributeValue);
		return attribClone;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
}
