/*
 * Holds one annotation as plain data: its name, its kind and its attributes. The attribute list
 * starts empty rather than null, so callers can add to it directly. Every field can be replaced
 * through its setter, with no checks.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemAnnotation implements Serializable
{
	private String annotationName = "" ;
	private List<SystemAnnotationAttribute> attributeList = new ArrayList<SystemAnnotationAttribute>() ;
	private AnnotationType annotationType ;

	public String getAnnotationName() {
		return annotationName;
	}

	public void setAnnotationName(String annotationName) {
		this.annotationName = annotationName;
	}

	public AnnotationType getAnnotationType() {
		return annotationType;
	}

	public void setAnnotationType(AnnotationType annotationType) {
		this.annotationType = annotationType;
	}

	public List<SystemAnnotationAttribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<SystemAnnotationAttribute> attributeList) {
		this.attributeList = attributeList;
	}
}
