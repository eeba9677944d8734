/*
 * Renders one button element as HTML text from the ComponentTag it holds. constructComponent looks
 * the tag's name up in the DynamoTagLibrary and writes the start tag. It adds an onclick handler
 * that calls buildAndSubmitForm and an href of #, then the tag's own attributes. It closes the
 * element with either the value attribute's text or the rendered embedded components. The
 * tag-building helpers come from HtmlComponent; the script and style-sheet lists are only held and
 * exposed through their accessors.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoToHtmlTransformer;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlButton extends HtmlComponent implements Serializable {

    private List<String> scriptList;
    private List<String> styleSheetList;
    /**
     * Hides the base class field of the same name, and both accessors are overridden to use this
     * one. The constructor gives it an empty ComponentTag until setComponent replaces it.
     */
    private ComponentTag component;

    public HtmlButton() {
        setScriptList(new ArrayList<String>());
        setStyleSheetList(new ArrayList<String>());
        component = new ComponentTag();
    }

    @Override
    public void loadDefaultScriptsAndStyles() {
    }

    @Override
    public String constructComponent() throws Exception {
        String htmlButtonStr = "";
        //Find the component in the Dynamo Tag Library
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        // constructStartTag and constructEndTag accept a null or blank-named system tag and then
        // use the tag's own component name instead.
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(component.getComponentName());

        //Build the start tag of the button
        htmlButtonStr = constructStartTag(component, systemComponent);

        // A HashMap lets a tag attribute with the same name replace these defaults, so a tag
        // carrying onclick="save()" is written with that handler only. Attributes come out in the
        // map's order, not the tag's.
        Map<String, String> attributeMap = new HashMap<String, String>();
        attributeMap.put("onclick", "buildAndSubmitForm(this);");
        attributeMap.put("href", "#");
        String buttonLabel = "";
        TagAttribute valueAttribute = null;
        for (TagAttribute attrib : component.getAttributeList()) {
            // The value attribute is kept out of the attribute list because it becomes the label
            // text; if it appears more than once, the last one wins.
            if (attrib.getAttributeName().equals("value")) {
                valueAttribute = attrib;
                continue;
            }
            attributeMap.put(attrib.getAttributeName(), attrib.getAttributeValue());
        }

        for (Map.Entry<String, String> attributeEntry : attributeMap.entrySet()) {
            htmlButtonStr += attributeEntry.getKey() + "=\"" + attributeEntry.getValue() + "\" ";
        }

        // With no embedded components, value="Save" gives ...>Save followed by the end tag;
        // without a value attribute the element is empty.
        if (component.getEmbeddedComponentList().size() == 0) {
            if (valueAttribute != null) {
                htmlButtonStr = htmlButtonStr.trim() + '>'
                        + valueAttribute.getAttributeValue()
                        + constructEndTag(component, systemComponent);
            } else {
                htmlButtonStr = htmlButtonStr.trim() + '>'
                        + constructEndTag(component, systemComponent);
            }
        } else {
            // With embedded components, the value attribute is ignored and each child is written
            // on its own line.
            htmlButtonStr = htmlButtonStr.trim() + '>' + "\n";
            //Add the embedded components
            for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
                // Each child string ends in a newline; the trim before the end tag drops the last
                // one, so exactly one newline separates the final child from the closing tag.
                htmlButtonStr += constructInnerComponents(embededTag);
            }
            //Add the 'END' Tag
            htmlButtonStr = htmlButtonStr.trim() + "\n"
                    + constructEndTag(component, systemComponent);

        }
        // constructEndTag already ends with a newline, so the returned markup ends with two.
        htmlButtonStr += "\n";
        return htmlButtonStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Tags that DynamoToHtmlTransformer reports as special go through transformSpecialTag with a
     * null second argument, and all others through toHTMLString; a newline is appended either way.
     * The parameter hides the field of the same name.
     */
    public String constructInnerComponents(ComponentTag component) throws Exception {
        String htmlComponentStr = "";
        if (DynamoToHtmlTransformer.isSpecialTag(component)) {
            htmlComponentStr = DynamoToHtmlTransformer.transformSpecialTag(component, null) + "\n";
        } else {
            htmlComponentStr = component.toHTMLString() + "\n";
        }
        return htmlComponentStr;
    }

    /**
     * @return the scriptList
     */
    public List<String> getScriptList() {
        return scriptList;
    }

    /**
     * @param scriptList the scriptList to set
     */
    public void setScriptList(List<String> scriptList) {
        this.scriptList = scriptList;
    }

    /**
     * @return the styleSheetList
     */
    public List<String> getStyleSheetList() {
        return styleSheetList;
    }

    /**
     * @param styleSheetList the styleSheetList to set
     */
    public void setStyleSheetList(List<String> styleSheetList) {
        this.styleSheetList = styleSheetList;
    }

    /**
     * @return the component
     */
    @Override
    public ComponentTag getComponent() {
        return component;
    }

    /**
     * @param component the component to set
     */
    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
