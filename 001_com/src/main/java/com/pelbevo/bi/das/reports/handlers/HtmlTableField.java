/*
 * Describes one table column of an HTML report: its name, three flags, and an ordered list of
 * HtmlAttribute entries. Attributes come either from scanning a line of markup or from explicit
 * name and value pairs, and constructTag writes the non-customized ones back into an opening tag.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTableField implements Serializable {
	private String fieldName = "";
	private boolean recordKey = false;
	private boolean grandtotalField = false;
	private boolean summaryColumn = false;
	private List<HtmlAttribute> attributeList = null;
	
	public HtmlTableField() {
		this.grandtotalField = false;
		this.attributeList = new ArrayList<HtmlAttribute>();
	}
	
	public void extractAttribute(String contentLine, String attributeName, boolean custom) {
		HtmlAttribute attrib = new HtmlAttribute();
		attrib.setAttributeName(attributeName);
		attrib.setCustomized(custom);
		// The lookbehind admits the name only at the start of the line or right after whitespace
		// or '<', so "align" does not match inside "valign" or "data-align".
		Matcher matcher = Pattern.compile("(?<![^\\s<])" + Pattern.quote(attributeName) + "\\s*=").matcher(contentLine);
		int start = -1;
		while (matcher.find()) {
			String before = contentLine.substring(0, matcher.start());
			// An odd number of double quotes before the match means it sits inside another
			// attribute's quoted value, so that match is passed over. Example: in <td title="x
			// align=y" align="right"> the first "align" follows one quote and is skipped; the
			// second follows two and is used.
			if ((before.length() - before.replace("\"", "").length()) % 2 == 0) {
				start = matcher.start();
				break;
			}
		}
		if (start < 0) {
			return;
		}
		String contentLinePart = contentLine.substring(start);
		// The value is the text between the first two double quotes after the matched name, e.g.
		// right from align = "right".
		contentLinePart = contentLinePart.substring(contentLinePart.indexOf("\"")+1);
		contentLinePart = contentLinePart.substring(0, contentLinePart.indexOf("\""));
		attrib.setAttributeValue(contentLinePart);
		//Check to make sure that you're not effectively duplicating an object
		if(!attributeList.contains(attrib)){
			attributeList.add(attrib);
		}
	}
	
	public void createAttribute(String attributeName, String attributeValue) {
		HtmlAttribute attrib = new HtmlAttribute();
		attrib.setAttributeName(attributeName);
		attrib.setCustomized(false);
		attrib.setAttributeValue(attributeValue);
		//Check to make sure that you're not effectively duplicating an object
		if(!attributeList.contains(attrib)){
			attributeList.add(attrib);
		} else {
			// Because equality is by name, this finds the old entry of that name and puts the new
			// one at the same position, keeping attribute order.
			int index = attributeList.indexOf(attrib);
			//Update the value with the newly created one
			attributeList.set(index, attrib);
		}
	}
	
	/**
	 * Scans the whole list and returns the value of the last entry with that name, or an empty
	 * string if none matches.
	 */
	public String getAttributeValue(String attributeName) {
		String attribValue = "";
		for(HtmlAttribute attrib: attributeList) {
			if(attrib.getAttributeName().equals(attributeName)) {
				attribValue = attrib.getAttributeValue();
			}
		}
		
		return attribValue;
	}
	
	public String constructTag(String tagName) {
		if(attributeList.size() > 0) {
			// Drops the tag's last character, expected to be '>', then appends attributes and
			// closes again; "<td>" with align=right becomes <td align="right">. With an empty list
			// the tag is returned unchanged.
			tagName = tagName.substring(0, tagName.length()-1);
			for(HtmlAttribute attrib: attributeList) {
				if(!attrib.isCustomized()) {
					tagName = tagName + " " + attrib.getAttributeName() + "=\"" +
					      attrib.getAttributeValue() + "\"";
				}
			}
			tagName = tagName + ">";
		}
		
		return tagName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public boolean isRecordKey() {
		return recordKey;
	}

	public void setRecordKey(boolean recordKey) {
		this.recordKey = recordKey;
	}

	public boolean isSummaryColumn() {
		return summaryColumn;
	}

	public void setSummaryColumn(boolean summaryColumn) {
		this.summaryColumn = summaryColumn;
	}

	public List<HtmlAttribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<HtmlAttribute> attributeList) {
		this.attributeList = attributeList;
	}

	public boolean isGrandtotalField() {
		return grandtotalField;
	}

	public void setGrandtotalField(boolean grandtotalField) {
		this.grandtotalField = grandtotalField;
	}
}
