/*
 * Renders an output text component. It replaces the value attribute with the resolved data model
 * value and writes the tag as an element whose body is that value. The no-argument
 * constructComponent resolves the model without an instance and can emit the bare value when
 * valueTextOnly is true. The NordevexInstance overload resolves the model against the given
 * instance and always emits the full element. Both work on the result of clone() and look up the
 * matching system tag to build the start and end tags.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents an html output text component
 */
public class HtmlOutputText extends HtmlComponent implements Serializable {

    private ComponentTag component = new ComponentTag();

    @Override
    public void loadDefaultScriptsAndStyles() {
        // This always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String constructComponent() throws Exception {
        ComponentTag surroComponent = this.component.clone();
        String inputTextStr = "";

        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        // The system tag is found by the component's name and is passed to both constructStartTag
        // and constructEndTag.
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());

        // First set the value of the value attribute
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        Object textModel = textModelExtractor.getDataModel();
        TagAttribute valueAttribute = surroComponent.findAttribute("value");

        // Without a value attribute, the model is not written anywhere and the tag's existing text
        // content is rendered.
        if (valueAttribute != null) {
            if (textModel != null) {
                // A {@bean.prop} binding is written HTML-escaped.
                valueAttribute.setAttributeValue(valueAttribute.getAttributeValue().contains("{@") ? ComponentTag.escapeHtml(textModel.toString()) : textModel.toString());
            } else {
                // A missing model gives the literal text null, not an empty string.
                valueAttribute.setAttributeValue("null");
            }

            //change the value to the model value
            surroComponent.setAttribute(valueAttribute);
            //Set text content to that of the value
            surroComponent.setTextContent(valueAttribute.getAttributeValue());
        }

        boolean showValueTextOnly = false;
        // Check to see if the output text must show the value text only, without the enclosing element
        TagAttribute textOnlyAttribute = surroComponent.findAttribute("valueTextOnly");
        if(textOnlyAttribute != null){
            // Boolean.parseBoolean gives true only for "true", ignoring case, so a value such as
            // "yes" keeps the full element.
            showValueTextOnly = Boolean.parseBoolean(textOnlyAttribute.getAttributeValue());
        }
       
        if (showValueTextOnly) {
            // When a value attribute exists, the text content was already set to it above, so both
            // branches of this expression give the same text in that case.
            inputTextStr += valueAttribute != null ? valueAttribute.getAttributeValue() : surroComponent.getTextContent();
            inputTextStr = defaultTextFormatter(inputTextStr, surroComponent);
        } else {
            inputTextStr = constructStartTag(surroComponent, systemComponent);
            List<String> attribNameList = new ArrayList<>();
            attribNameList.add("value");
            // The value attribute is left out of the attribute list because it is already the
            // element body. For example, value="{@user.name}" resolving to Ann gives the
            // attributes, the closing of the start tag, and then Ann as formatted text.
            inputTextStr += constructTagAttributeList(surroComponent, attribNameList).trim() + ((char) 62) + defaultTextFormatter(surroComponent.getTextContent(), surroComponent);
            inputTextStr += constructEndTag(surroComponent, systemComponent);
        }

        return inputTextStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        ComponentTag surroComponent = this.component.clone();

        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());

        // First set the value of the value attribute
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        // The model is resolved against the given instance rather than without one; the rest
        // mirrors the no-argument method.
        Object textModel = textModelExtractor.getDataModel(instance);
        TagAttribute valueAttribute = surroComponent.findAttribute("value");

        if (valueAttribute != null) {
            if (textModel != null) {
                // A {@bean.prop} binding is written HTML-escaped.
                valueAttribute.setAttributeValue(valueAttribute.getAttributeValue().contains("{@") ? ComponentTag.escapeHtml(textModel.toString()) : textModel.toString());
            } else {
                valueAttribute.setAttributeValue("null");
            }

            //change the value to the model value
            surroComponent.setAttribute(valueAttribute);
            //Set text content to that of the value
            surroComponent.setTextContent(valueAttribute.getAttributeValue());
        }

        // This overload ignores valueTextOnly and always writes the full element.
        String inputTextStr = constructStartTag(surroComponent, systemComponent);

        List<String> attribNameList = new ArrayList<>();
        attribNameList.add("value");
        inputTextStr += constructTagAttributeList(surroComponent, attribNameList).trim() + ((char) 62) + defaultTextFormatter(surroComponent.getTextContent(), surroComponent);
        inputTextStr += constructEndTag(surroComponent, systemComponent);
        return inputTextStr;
    }

    /**
     * @param component the component to set
     */
    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    /**
     * @return the component
     */
    @Override
    public ComponentTag getComponent() {
        return component;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        // This always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
