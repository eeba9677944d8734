/*
 * Models one parsed tag of a Duna page as a tree: each ComponentTag holds its name, its
 * attributes, its text, its child tags and a flag saying whether it carries the duna: prefix.
 * Lookups walk the attribute list or the children, and attributes are matched by name because
 * TagAttribute equality compares names only. Rendering goes two ways. toDynamoString writes the
 * tree back as Duna markup. toHTMLString and the header/footer pair look the tag up in the
 * DynamoTagLibrary singleton, rename attributes through the library's attribute map and, in
 * toHTMLString, resolve bound values before writing HTML.
 */
package com.pelbevo.projects.dynamo.mvc.dataobjects;

import com.pelrebex.projects.util.exception.InvalidTagAttributeException;
import com.pelrebex.projects.util.exception.UnknownTagException;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoToHtmlTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComponentTag implements Serializable {
    /**
     * Also the key looked up in the DynamoTagLibrary when rendering HTML; empty marks a text-only
     * node.
     */
    private String componentName = "";
    /**
     * Not read by the rendering methods here, which take the HTML name from the library entry
     * instead.
     */
    private String htmlName = "";
    private String textContent = "";
    /**
     * Order matters: attributes are written out in list order, and name lookups return the first
     * match.
     */
    private List<TagAttribute> attributeList = new ArrayList<TagAttribute> ();
    /**
     * Child tags in document order; every rendering method recurses into each one.
     */
    private List<ComponentTag> embeddedComponentList = new ArrayList<ComponentTag> ();
    /**
     * When true, toDynamoString prefixes the name and end tag with 'duna:'.
     */
    private boolean dynamoTag = false;

    public ComponentTag() {
    }
    
    /**
     * Looks only at attributes, so a tag with children or text but no attributes still counts as
     * empty.
     */
    public boolean isEmpty() {
        return (attributeList.size() == 0);
    }

    /**
     * Tags are equal only when both have an 'id' attribute with the same value; a tag without an
     * id equals no tag, not even itself.
     */
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof ComponentTag) {
            TagAttribute idAttribute1 = ((ComponentTag) o).findAttribute("id");
            TagAttribute idAttribute2 = findAttribute("id");
            if ((idAttribute1 != null) && (idAttribute2 != null)) {
                isEqual = idAttribute1.getAttributeValue().equals(idAttribute2.getAttributeValue());
            }
        }
        return isEqual;
    }    
    
    /**
     * Copies the name, HTML name, text and flag, plus a clone of each attribute, so attribute
     * edits on the copy do not reach the original. The embedded component list is not copied, so
     * the copy starts with no children.
     */
    public ComponentTag clone() {
        ComponentTag tag = new ComponentTag();
        tag.setComponentName(componentName);
        tag.setHtmlName(htmlName);
        tag.setTextContent(textContent);
        for (TagAttribute attrib : attributeList) {
            tag.getAttributeList().add(attrib.clone());
        }
        tag.setDynamoTag(dynamoTag);
        return tag;
    }
    
    /**
     * Returns a clone of the first attribute with this name, or null if there is none, so changing
     * the result leaves the tag unchanged; use setAttribute to store a change.
     */
    public TagAttribute findAttribute(String attributeName) {
        TagAttribute attribute = null;
        for (TagAttribute attrib : attributeList) {
            if (attrib.getAttributeName().equals(attributeName)) {
                attribute = attrib.clone();
                break;
            }
        }
        return attribute;
    }
    
    /**
     * Because TagAttribute equality compares names only, an attribute with the same name is
     * swapped in at its old position, which keeps the attribute order; otherwise the new one goes
     * to the end. E.g. setting class="b" on a tag holding id and class="a" gives id, class="b".
     */
    public void setAttribute(TagAttribute attribute) {
        if (attributeList.contains(attribute)) {
            // Replace attribute.
            int index = attributeList.indexOf(attribute);
            attributeList.set(index, attribute);
        } else {
            // Add new attribute.
            attributeList.add(attribute);
        }
    }
    
    /**
     * Removes the first attribute whose name matches, whatever its value; does nothing when no
     * attribute has that name.
     */
    public void subtractAttribute(TagAttribute attribute) {
        if (attributeList.contains(attribute)) {
            attributeList.remove(attribute);
        }
    }

    /**
     * Collects the attributes whose value holds a '{@' binding; the returned list is new, but its
     * entries are the tag's own attribute objects, not clones.
     */
    public List<TagAttribute> getValueBoundAttributeList() {
        List<TagAttribute> attribList = new ArrayList<TagAttribute> ();
        for (TagAttribute attrib : attributeList) {
            if (attrib.getAttributeValue().contains("{@")) {
                attribList.add(attrib);
            }
        }
        return attribList;
    }
    
    /**
     * Searches direct children only, by component name, and returns the first match or null.
     */
    public ComponentTag findEmbeddedComponent(String componentName) {
        ComponentTag compTag = null;
        for (ComponentTag tag : embeddedComponentList) {
            if (tag.getComponentName().equals(componentName)) {
                compTag = tag;
                break;
            }
        }
        return compTag;
    }
    
    /**
     * Searches direct children only, matching the value of their 'name' attribute; children
     * without one are skipped.
     */
    public ComponentTag findEmbeddedComponentByAttributeName(String attributeValue) {
        ComponentTag compTag = null;
        for (ComponentTag formElement : embeddedComponentList) {
            TagAttribute nameAttribute = formElement.findAttribute("name");
            if (nameAttribute != null) {
                if (nameAttribute.getAttributeValue().equals(attributeValue)) {
                    compTag = formElement;
                    break;
                }
            }
        }
        return compTag;
    }

    /**
     * Depth-first search by 'id' value through all descendants, visiting children in order and
     * each child before that child's own children; returns the first hit or null.
     */
    public ComponentTag findEmbeddedComponentByID(String componentID) {
        ComponentTag compTag = null;
        for (ComponentTag formElement : embeddedComponentList) {
            // A hit from the previous child's subtree ends the loop, while a null from a subtree
            // lets the loop go on to the next sibling.
            if (compTag != null) {
                break;
            }
            // If a component does not have an 'id' attribute, we need to keep looking for child components.
            TagAttribute idAttribute = formElement.findAttribute("id");
            if (idAttribute == null) {
                // The current element has child components. Keep searching until you find
                // all child elements.
                if (formElement.getEmbeddedComponentList().size() > 0) {
                    compTag = formElement.findEmbeddedComponentByID(componentID);                    
                }
            } else {
                if (idAttribute.getAttributeValue().equals(componentID)) {
                    compTag = formElement;
                    break;
                } else {
                    // The current element has an 'id' attribute but is not the one you are
                    // searching for. If it does have children, keep searching for it.
                    if (formElement.getEmbeddedComponentList().size() > 0) {
                        compTag = formElement.findEmbeddedComponentByID(componentID);                    
                    }
                }
            }
        }
        return compTag;
    }    

    /**
     * Builds only the opening tag of this tag's HTML and leaves the children and the end tag to
     * the caller; getFooterHTMLString supplies the matching end. Library tags get their HTML name,
     * the defaults from appendDefaults and renamed attributes with raw values, while other tags
     * are written with their own name and attributes. Throws InvalidTagAttributeException for an
     * attribute that the library entry does not map.
     */
    public String getHeaderHTMLString() throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(componentName);
        String tagString = "";
        String valueAttribute = "";
        if (systemComponent != null) {
            if (!systemComponent.getHtmlName().trim().equals("")) {
                tagString = "<" + systemComponent.getHtmlName();
                tagString = tagString + appendDefaults();
                // Add attributes.
                if (attributeList.size() > 0) {
                    for (TagAttribute attrib : attributeList) {
                        // The library's attribute map decides the output name: null means the
                        // attribute is not allowed, blank keeps the Duna form, and any other
                        // string is the HTML attribute name. E.g. if the map sends 'x' to 'y',
                        // x="1" is written as y="1".
                        String htmlAttribName = systemComponent.getAttributeMap().get(attrib.getAttributeName());
                        if (htmlAttribName != null) {
                            if (htmlAttribName.trim().equals("")) {
                                // Special attributes (controller bound data, etc) are transformed
                                // and appended here.
                                if (attrib.getAttributeName().equals("value") && 
                                   (componentName.equals("outputText") || componentName.equals("textarea") || componentName.equals("inputText"))) {
                                    // Remembered so that the ending below leaves the tag open for
                                    // a body and an end tag instead of self-closing it.
                                    valueAttribute = attrib.getAttributeValue();
                                }
                                tagString = tagString + " " + attrib.toDynamoString();
                            } else {
                                tagString = tagString + " " + htmlAttribName + "=" + "\"" + attrib.getAttributeValue() + "\"";
                            }
                        } else {
                            throw new InvalidTagAttributeException("'" + attrib.getAttributeName() + "' is an invalid attribute for the '" + getAsDunaString(systemComponent.getComponentName()) + "' tag.");                            
                        }
                    }
                }
            }
        } else {
            tagString = "<" + componentName;
            if (attributeList.size() > 0) {
                for (TagAttribute attrib : attributeList) {
                    tagString = tagString + " " + attrib.getAttributeName() + "=" + "\"" + attrib.getAttributeValue() + "\"";
                }
            }
        }
        // With children the tag is left open; outputText gets no newline so its content follows
        // directly.
        if (embeddedComponentList.size() > 0) {
            if (systemComponent != null) {
                if (componentName.equals("outputText")) {
                    tagString = tagString + ">";
                } else {
                    tagString = tagString + ">" + "\n";                    
                }
            } else {
                tagString = tagString + ">" + "\n";
            }
        } else {
            if (systemComponent != null) {
                // Self-closing.
                if (!valueAttribute.trim().equals("")) {
                    // Some components, such as ones with values will not be self-closing. The will require an end tag.
                    // The full tag will be generated when the footer html is generated.
                    tagString = tagString + ">";                    
                } else {
                    tagString = tagString + "/>" + "\n";
                }
            } else {
                // No embedded components, but some generic tags will still not be self-closing.
                tagString = tagString + ">";
            }
        }
        return tagString;
    }

    /**
     * Writes the end tag that matches getHeaderHTMLString. It always does so when there are
     * children and for tags not in the library. A childless library tag gets one only when it is
     * outputText, textarea or inputText with a non-blank value; otherwise the header's '/>' has
     * already closed it. E.g. a childless div not in the library gets '<div ...>' from the header
     * and '</div>\n' here.
     */
    public String getFooterHTMLString() throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(componentName);
        String tagString = "";
        String valueAttribute = "";
        TagAttribute attrib = findAttribute("value");
        if (attrib != null) {
            if (componentName.equals("outputText") || componentName.equals("textarea") || componentName.equals("inputText")) {
                    valueAttribute = attrib.getAttributeValue();
            }
        }   
        if (embeddedComponentList.size() > 0) {
            if (systemComponent != null) {
                tagString = tagString + "<" + "/" + systemComponent.getHtmlName() + ">";
            } else {
                tagString = tagString + "<" + "/" + componentName + ">";                                    
            }
        } else {
            // Self-closing.
            if (systemComponent != null) {
                if (!valueAttribute.trim().equals("")) {
                    tagString = tagString + "<" + "/" + systemComponent.getHtmlName() + ">" + "\n";
                } else {
                    // The header has already closed this tag.
                }
            } else {
                tagString = tagString + "<" + "/" + componentName + ">" + "\n";
            }
        }
        return tagString;
    }

    /**
     * Delegates to toDynamoString; any failure is printed and an empty string is returned instead,
     * so toString itself does not throw.
     */
    public String toString() {
        String strValue = "";
        try {
            strValue = toDynamoString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strValue;
    }

    /**
     * Serialises the tree back into Duna markup, recursing into each child and placing each child
     * on its own line after a tab. A childless tag with blank text self-closes; otherwise the text
     * follows the '>' and an end tag is added. E.g. a Duna 'form' with id="f" and one child c
     * gives '<duna:form id="f">' + text + '\n\t' + c + '\n</duna:form>'.
     */
    public String toDynamoString() throws InvalidTagAttributeException, UnknownTagException {
        String tagString = null;
        // A nameless tag is the plain text found between child tags.
        if (componentName.equals("")) {
            return textContent;
        }
        if (dynamoTag) {
            tagString = "<" + "duna:" + componentName;            
        } else {
            // A plain 'br' is built whole here and returned below without attributes; a Duna 'br'
            // gets '/>' appended there instead.
            if (!getComponentName().equals("br")) {
                tagString = "<" + componentName;                
            } else {
                tagString = "<" + componentName + "/>";
            }
        }
        if (getComponentName().equals("br")) {
            // The 'br' tag is self-closing.
            return dynamoTag ? tagString + "/>" : tagString;
        }
        // Append the attributes.
        if (attributeList.size() > 0) {
            for (TagAttribute attrib : attributeList) {
                tagString = tagString + " " + attrib.toDynamoString();
            }
        }
        if (embeddedComponentList.size() > 0) {
            tagString = tagString + ">" + textContent + "\n";
            for (ComponentTag tag : embeddedComponentList) {
                tagString = tagString + "\t" + tag.toDynamoString() + "\n";                
            }
            if (dynamoTag) {
                tagString = tagString + "<" + "/" + "duna:" + componentName + ">";                
            } else {
                tagString = tagString + "<" + "/" + componentName + ">";
            }
        } else {
            if (!textContent.trim().equals("")) {
                tagString = tagString + ">" + textContent + "\n";
                if (dynamoTag) {
                    tagString = tagString + "<" + "/" + "duna:" + componentName + ">";                
                } else {
                    tagString = tagString + "<" + "/" + componentName + ">";
                }
            } else {
                // Self-closing tag.
                tagString = tagString + "/>";
            }
        }
        return tagString;
    }
    
    /**
     * Renders this tag and, recursively, its children as HTML. Library tags are renamed to the
     * library's HTML name, get the defaults from appendDefaults and have every attribute value
     * passed through DataModelExtractor. Tags not in the library are written with their raw names
     * and values. Throws InvalidTagAttributeException for an attribute that the library entry does
     * not map.
     */
    public String toHTMLString() throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(componentName);
        String tagString = "";
        String valueAttribute = "";
        // Text-only node: its text is the whole output, checked before any tag is built.
        if (componentName.equals("")) {
            return textContent;
        }
        if (systemComponent != null) {
            if (!systemComponent.getHtmlName().trim().equals("")) {
                tagString = "<" + systemComponent.getHtmlName();
                // A library 'br' ends here as '<name/>' and skips attributes; it is returned below
                // before any body or end tag.
                if (getComponentName().equals("br")) {
                    // The 'br' tag is self-closing.
                    tagString = tagString + "/>";
                } 
                if (!getComponentName().equals("br")) {
                    tagString = tagString + appendDefaults();
                    // Add attributes.
                    if (attributeList.size() > 0) {
                        for (TagAttribute attrib : attributeList) {
                            String htmlAttribName = systemComponent.getAttributeMap().get(attrib.getAttributeName());
                            // A {@bean.prop} binding is written as the bean's value, HTML-escaped,
                            // less the newline the resolver appends.
                            String attribValue = DataModelExtractor.resolveValueFromExpression(attrib.getAttributeValue()).replaceFirst("\n$", "");
                            // Only bound values are escaped; literal values are written as the
                            // resolver returns them.
                            if (attrib.getAttributeValue().contains("{@")) {
                                attribValue = escapeHtml(attribValue);
                            }
                            if (htmlAttribName != null) {
                                if (htmlAttribName.trim().equals("")) {
                                    // Special attributes (controller bound data, etc) are transformed
                                    // and appended here; a label shows its value as its text.
                                    if (attrib.getAttributeName().equals("value") && (componentName.equals("outputText") || componentName.equals("label"))) {
                                        valueAttribute = attribValue;
                                    }
                                    tagString = tagString + " " + attrib.getAttributeName() + "=" + "\"" + attribValue + "\"";
                                } else {
                                    tagString = tagString + " " + htmlAttribName + "=" + "\"" + attribValue + "\"";
                                }
                            } else {
                                throw new InvalidTagAttributeException("'" + attrib.getAttributeName() + "' is an invalid attribute for the '" + getAsDunaString(systemComponent.getComponentName()) + "' tag.");                            
                            }
                        }
                    }                  
                }
            }
        } else {
            tagString = "<" + componentName;
            if (getComponentName().equals("br")) {
                // The 'br' tag is self-closing.
                tagString = tagString + "/>";
            } 
            if (!getComponentName().equals("br")) {
                if (attributeList.size() > 0) {
                    for (TagAttribute attrib : attributeList) {
                        tagString = tagString + " " + attrib.getAttributeName() + "=" + "\"" + attrib.getAttributeValue() + "\"";
                    }
                }
            }
        }
        if (getComponentName().equals("br")) {
            // The 'br' tag is self-closing.
            return tagString;
        } 
        // With children the tag stays open: outputText's body starts with its resolved value,
        // other tags start with their text, and then each child follows.
        if (embeddedComponentList.size() > 0) {
            if (systemComponent != null) {
                if (componentName.equals("outputText")) {
                    tagString = tagString + ">" + valueAttribute + "\n";
                } else {
                    tagString = tagString + ">" + textContent + "\n";                    
                }
            } else {
                tagString = tagString + ">" + textContent + "\n";
            }
            for (ComponentTag tag : embeddedComponentList) {
                // Special children are rendered by DynamoToHtmlTransformer, which also receives
                // this tag as the parent; no newline is appended after their output here.
                if (DynamoToHtmlTransformer.isSpecialTag(tag)) {
                        tagString = tagString + DynamoToHtmlTransformer.transformSpecialTag(tag, this);
                } else {
                    tagString = tagString + tag.toHTMLString() + "\n";
                }                
            }
            if (systemComponent != null) {
                tagString = tagString + "<" + "/" + systemComponent.getHtmlName() + ">";
            } else {
                tagString = tagString + "<" + "/" + componentName + ">";                                    
            }
        } else {
            // Childless library tag: a value becomes the body, otherwise non-blank text does,
            // otherwise the tag self-closes. E.g. a label with value="Hi" gives '<X ...
            // value="Hi">Hi</X>\n', where X is the library HTML name.
            if (systemComponent != null) {
                if (!valueAttribute.trim().equals("")) {
                    tagString = tagString + ">" + valueAttribute;
                    tagString = tagString + "<" + "/" + systemComponent.getHtmlName() + ">" + "\n";
                } else {
                    if (textContent.trim().length() > 0) {
                        tagString = tagString + ">" + textContent + "\n";
                        tagString = tagString + "<" + "/" + systemComponent.getHtmlName() + ">" + "\n";
                    } else {
                        tagString = tagString + "/>" + "\n";
                    }
                }
            } else {
                // Tags not in the library always get an explicit end tag, even with no text.
                tagString = tagString + ">";
                tagString = tagString + textContent;
                tagString = tagString + "<" + "/" + componentName + ">" + "\n";
            }
        }
        return tagString;
    }

    /**
     * Returns the default 'type' attribute text, with a leading space, for inputs and command
     * buttons. Because TagAttribute matches by name only, any existing 'type' attribute suppresses
     * the default, whatever its value. E.g. an inputHidden with no type gives ' type="hidden"',
     * and a commandButton with type="reset" gives ''.
     */
    public String appendDefaults() {
        String tagString = "";
        if (componentName.equals("inputText") || componentName.equals("inputHidden")) {
            TagAttribute textTypeAttribute = new TagAttribute();
            textTypeAttribute.setAttributeName("type");
            textTypeAttribute.setAttributeValue(componentName.equals("inputText") ? "text" : "hidden");
            if (!attributeList.contains(textTypeAttribute)) {
                tagString = tagString + " " + textTypeAttribute.toDynamoString();
            }
        } else if (componentName.equals("commandButton")) {
            TagAttribute submitAttribute = new TagAttribute();
            TagAttribute buttonAttribute = new TagAttribute();
            submitAttribute.setAttributeName("type");
            submitAttribute.setAttributeValue("submit");
            buttonAttribute.setAttributeName("type");
            buttonAttribute.setAttributeValue("button");
            if (!attributeList.contains(submitAttribute) && !attributeList.contains(buttonAttribute)) {
                tagString = tagString + " " + submitAttribute.toDynamoString();
            }
        }
        return tagString;
    }
    
    /**
     * Formats a name as '<duna:name>' for error messages; the parameter shadows the field of the
     * same name.
     */
    public String getAsDunaString (String componentName) {
        return "<" + "duna:" + componentName + ">";
    }

    /**
     * Ampersands are replaced first so that the '&' in the entities added afterwards is not
     * escaped again. E.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    public static String escapeHtml(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
    
    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    /**
     * Returns the live list; clone and other callers add to it directly.
     */
    public List<TagAttribute> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<TagAttribute> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * Live list: callers build the tree by adding children here.
     */
    public List<ComponentTag> getEmbeddedComponentList() {
        return embeddedComponentList;
    }

    public void setEmbeddedComponentList(List<ComponentTag> embeddedComponentList) {
        this.embeddedComponentList = embeddedComponentList;
    }

    public String getHtmlName() {
        return htmlName;
    }

    public void setHtmlName(String htmlName) {
        this.htmlName = htmlName;
    }
    
    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
    
    public boolean isDynamoTag() {
        return dynamoTag;
    }

    public void setDynamoTag(boolean dynamoTag) {
        this.dynamoTag = dynamoTag;
    }
}
