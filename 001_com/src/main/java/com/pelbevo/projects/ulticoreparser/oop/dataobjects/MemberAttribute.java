/*
 * Models a field of a parsed class, with its name, type name, modifiers, annotations and current
 * value, and generates accessor source text for it. equals and hashCode identify attributes by
 * name alone. clone gives a copy whose value is detached for nested NordevexInstance objects and
 * for String, Integer and Double values.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.dataobjects.Annotation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberAttribute implements Serializable {

	private String attributeName;
	private String typeName;
	private List<String> modifierList;
	/**
	 * Can hold any object; clone and toString treat a null value specially.
	 */
	private Object attributeValue;
	private List<Annotation> annotationList;

	public MemberAttribute() {
		attributeName = "";
		typeName = "";
		modifierList = new ArrayList<String>();
		attributeValue = null;
		annotationList = new ArrayList<Annotation>();
	}

	/**
	 * The lists are new, but annotations are shared with the original. An NordevexInstance value
	 * is replaced by its own clone(). String, Integer and Double values are rebuilt from their
	 * text. Any other value, including null, is shared by reference.
	 */
	public MemberAttribute clone() {
		MemberAttribute attrib = new MemberAttribute();
		attrib.setAttributeName(attributeName);
		attrib.setTypeName(typeName);
		for (Annotation annote: annotationList) {
			attrib.getAnnotationList().add(annote);
		}
		for (String modif: modifierList) {
			attrib.getModifierList().add(modif);
		}
		if (attributeValue instanceof NordevexInstance) {
			attrib.setAttributeValue(((NordevexInstance)attributeValue).clone());
		}
		else if (attributeValue instanceof String) {
			attrib.setAttributeValue(attributeValue.toString());
		}
		else if (attributeValue instanceof Integer) {
			// Rebuilding from its own toString text gives an equal Integer, so this parse cannot
			// fail for an Integer value.
			attrib.setAttributeValue(Integer.parseInt(attributeValue.toString()));
		}
		else if (attributeValue instanceof Double) {
			attrib.setAttributeValue(Double.parseDouble(attributeValue.toString()));
		}
		else {
			attrib.setAttributeValue(attributeValue);
		}

		return attrib;
	}

	public String toString() {
		
		// Returns null rather than the text "null" when there is no value, so callers must handle
		// a null string.
		String strValue = null;
		if (attributeValue != null) {
			strValue = attributeValue.toString();
		}
		
		return strValue;
	}

	/**
	 * Example: modifiers [private, static], name "x" and value 5 give "<{private, static} x, 5>".
	 * With no modifiers the braces stay empty ("<{} x, 5>"), and a null value prints as "null".
	 */
	public String toXMLString() {
		String modifStr = "";
		
		for (String modif: modifierList) {
			modifStr += modif + ", ";
		}
		if (modifStr.length() > 0) {
			modifStr = modifStr.substring(0, modifStr.length() - 2);
		}
		
		return "<{" + modifStr + "} " + attributeName + ", " + attributeValue + ">";
	}


	/**
	 * With GETTER_AND_SETTER the setter text comes before the getter. Each accessor name is "set"
	 * or "get" followed by the field name as returned by
	 * DynamoUtil.getFieldNameStartingWithUpperCaseLetter, and each block ends with a blank line. A
	 * null encapType matches no branch and yields "".
	 */
	public String buildGettersAndSetters(EcapsulationType encapType) {
		String fieldName = attributeName;

		String encapString = "";
		if (encapType == EcapsulationType.GETTER_AND_SETTER) {
			encapString = "\npublic function set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldName)
					+ "(" + fieldName + ") {\nthis." + fieldName + " := " + fieldName + ";\n}\n\n";
			encapString += "public function get" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldName)
					+ "() {\nreturn this." + fieldName + ";\n}\n\n";
		}
		else if (encapType == EcapsulationType.GETTER_ONLY) {
			encapString = "\npublic function get" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldName)
					+ "() {\nreturn this." + fieldName + ";\n}\n\n";
		}
		else if (encapType == EcapsulationType.SETTER_ONLY) {
			encapString = "\npublic function set" + DynamoUtil.getFieldNameStartingWithUpperCaseLetter(fieldName)
					+ "(" + fieldName + ") {\nthis." + fieldName + " := " + fieldName + ";\n}\n\n";
		}

		return encapString;
	}

	
	/**
	 * Same choice and order as buildGettersAndSetters, but only the begin/end bodies are emitted,
	 * with no function headers. The first block starts with "\n begin", and a null encapType
	 * yields "".
	 */
	public String buildGettersAndSettersBody(EcapsulationType encapType) {
		String fieldName = attributeName;

		String encapString = "";
		if (encapType == EcapsulationType.GETTER_AND_SETTER) {
			encapString = "\n begin\nthis." + fieldName + " := " + fieldName + ";\nend;\n\n";
			encapString += "begin\nreturn this." + fieldName + ";\nend;\n\n";
		}
		else if (encapType == EcapsulationType.GETTER_ONLY) {
			encapString = "\n begin\nreturn this." + fieldName + ";\nend;\n\n";
		}
		else if (encapType == EcapsulationType.SETTER_ONLY) {
			encapString = "\n begin\nthis." + fieldName + " := " + fieldName + ";\nend;\n\n";
		}

		return encapString;
	}

	/**
	 * The equals method determines if two attributes are equal on the basis of having
	 * the same attribute name.
	 */
	public boolean equals(Object obj)
	{
		return (obj instanceof MemberAttribute && ((MemberAttribute)obj).getAttributeName().equals(getAttributeName()));
	}

	public int hashCode()
	{
		return getAttributeName() == null ? 0 : getAttributeName().hashCode();
	}

	/**
	 * Scans in list order and returns the first annotation whose name matches exactly; it returns
	 * null when none matches, including for an empty list.
	 */
	public Annotation findFieldAnnotation(String annoteName) {
		Annotation annote = null;
		for (Annotation note: getAnnotationList()) {
			if (note.getAnnotationName().equals(annoteName)) {
				annote = note;
				break;
			}
		}
		return annote;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public List<String> getModifierList() {
		return modifierList;
	}

	public void setModifierList(List<String> modifierList) {
		this.modifierList = modifierList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Object getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(Object attributeValue) {
		this.attributeValue = attributeValue;
	}

	public List<Annotation> getAnnotationList() {
		return annotationList;
	}

	public void setAnnotationList(List<Annotation> annotationList) {
		this.annotationList = annotationList;
	}

}
