/*
 * Holds one HTML attribute as a name, a value and a customized flag. Equality and hash code use
 * only the name, so lists and sets treat two attributes with the same name as one, whatever their
 * values.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.io.Serializable;

public class HtmlAttribute implements Serializable {
	
	private String attributeName = "";
	private String attributeValue = "";
	private boolean customized = false;
	
	@Override
	public String toString() {
		return "(" + attributeName+", "+attributeValue+", "+customized+")";
	}
	
	@Override
	public boolean equals(Object o) {
		// Value and flag are ignored, so ("align", "left", false) equals ("align", "right", true).
		return o instanceof HtmlAttribute && ((HtmlAttribute)o).getAttributeName().equals(this.getAttributeName());
	}

	@Override
	public int hashCode() {
		return getAttributeName() == null ? 0 : getAttributeName().hashCode();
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

	public boolean isCustomized() {
		return customized;
	}

	public void setCustomized(boolean customized) {
		this.customized = customized;
	}
	
	

}
