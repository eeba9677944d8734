/*
 * One attribute of a tag: its Duna name, its value and an optional HTML name. Equality and the
 * hash code use the name only, so the list lookups in ComponentTag find, replace and remove
 * attributes by name regardless of value.
 */
package com.pelbevo.projects.dynamo.mvc.dataobjects;

import java.io.Serializable;

public class TagAttribute implements Serializable {
    private String attributeName;
    private String htmlName;
    private String attributeValue;
    
    public TagAttribute() {
        this.attributeName = "";
        this.htmlName = "";
        this.attributeValue = "";
    }
    
    public TagAttribute(String attributeName, String attributeValue) {
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
        this.htmlName = "";
    }

    /**
     * The value and HTML name are ignored, so type="text" equals type="hidden".
     */
    public boolean equals(Object o) {
        boolean isEqual = false;
        if ((o instanceof TagAttribute) && (((TagAttribute) o).getAttributeName().equals(getAttributeName()))) {
            isEqual = true;
        }
        return isEqual;
    }

    /**
     * Uses the name alone so that it agrees with equals.
     */
    public int hashCode() {
        return getAttributeName() == null ? 0 : getAttributeName().hashCode();
    }

    public String toString() {
        return toDynamoString();
    }
    
    public String toDynamoString() {
        return this.attributeName + '=' + "\"" + this.attributeValue + "\"";        
    }

    /**
     * A non-blank HTML name replaces the Duna name; e.g. name 'a', HTML name 'b' and value '1'
     * give b="1".
     */
    public String toHTMLString() {
        String attribString = "";
        if (!this.htmlName.trim().equals("")) {
            attribString = this.htmlName;
        } else {
            attribString = this.attributeName;
        }
        attribString= attribString + "=" + "\"" + this.attributeValue + "\"";
        return attribString;
    }
    
    /**
     * Copies all three fields into a new instance, so later setter calls on either object do not
     * affect the other.
     */
    public TagAttribute clone() {
        TagAttribute attrib = new TagAttribute();
        attrib.setAttributeName(attributeName);
        attrib.setHtmlName(htmlName);
        attrib.setAttributeValue(attributeValue);
        return attrib;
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

    public String getHtmlName() {
        return htmlName;
    }

    public void setHtmlName(String htmlName) {
        this.htmlName = htmlName;
    }
}
