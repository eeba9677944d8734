/*
 * Stores an annotation as a name plus an ordered list of attributes, renders it as simple XML,
 * finds an attribute by name and builds copies through each attribute's own clone.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Annotation implements Serializable{
	
	private String annotationName = "";
	private List<AnnotationAttribute> attributeList;

	public Annotation(){
		attributeList = new ArrayList<AnnotationAttribute>();
	}
	
	/**
	 * The name is inserted as is; for name "Entity" with two attributes the output is
	 * "<Entity>\n", one line per attribute, then "</Entity>\n", and the default empty name gives
	 * "<>" and "</>".
	 */
	public String toXMLString(){
		String annoteStr = "<"+annotationName+">\n";
		for(AnnotationAttribute attrib: attributeList){
			annoteStr+= attrib.toXMLString()+ "\n";
		}
		annoteStr+= "</"+annotationName+">\n";
		
		return annoteStr;
	}
	
	@Override
	public Annotation clone(){
		Annotation annoteClone = new Annotation();
		
		annoteClone.setAnnotationName(this.annotationName);
		for(AnnotationAttribute attribute: attributeList){
			annoteClone.getAttributeList().add(attribute.clone());
		}
		
		return annoteClone;
	}
	
	public AnnotationAttribute findAnnotationAttribute(String attributeName){
		AnnotationAttribute annoteAttrib = null;
		
		for(AnnotationAttribute attribute: attributeList){
			if(attribute.getAttributeName().equals(attributeName)){
				annoteAttrib = attribute;
				break;
			}
		}
		
		return annoteAttrib;
	}

	/**
	 * Returns the live list, so adding to it, as clone does, changes this annotation.
	 */
	public List<AnnotationAttribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<AnnotationAttribute> attributeList) {
		this.attributeList = attributeList;
	}

	public String getAnnotationName() {
		return annotationName;
	}

	public void setAnnotationName(String annotationName) {
		this.annotationName = annotationName;
	}
}
