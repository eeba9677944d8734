package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * Renders a text input with class datepicker2. Its value comes from the component's data model.
 */
public class HtmlCalendar extends HtmlComponent implements Serializable {

    private ComponentTag component;

    public HtmlCalendar() {
        component = new ComponentTag();
    }

    @Override
    public void loadDefaultScriptsAndStyles() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String constructComponent() throws Exception {
        // Attributes are added to and changed on the clone, not on the stored component.
        ComponentTag surroComponent = component.clone();
        TagAttribute attribute = new TagAttribute();
        attribute.setAttributeName("type");
        attribute.setAttributeValue("text");
        // Adds only when TagAttribute.equals finds no matching attribute already in the list.
        if (!surroComponent.getAttributeList().contains(attribute)) {
            surroComponent.getAttributeList().add(attribute);
        }

        attribute = new TagAttribute();
        attribute.setAttributeName("class");
        attribute.setAttributeValue("datepicker2");
        if (!surroComponent.getAttributeList().contains(attribute)) {
            surroComponent.getAttributeList().add(attribute);
        }


        //Find the component in the Dynamo Tag Library
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        // When this is null, the start tag uses the component name.
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());

        //Extract the Text Model
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        // A null model turns the value into an empty string.
        Object textModel = textModelExtractor.getDataModel();

        //Set the Value of the HTML Tag
        TagAttribute valueAttribute = surroComponent.findAttribute("value");
        // The value is set only when the tag declares one. Without it, the input has no value
        // attribute.
        if (valueAttribute != null) {
            if (textModel != null) {
                // The model text goes inside a double-quoted attribute, so it is escaped. For
                // example, a"b becomes a&quot;b.
                valueAttribute.setAttributeValue(escapeAttributeValue(textModel.toString()));
            } else {
                valueAttribute.setAttributeValue("");
            }
            surroComponent.setAttribute(valueAttribute);
        }
        //Build the input tag
        String inputTextStr = constructStartTag(surroComponent, systemComponent);
        // constructStartTag ends in a space. Given a system tag named input, this gives <input
        // type="text" class="datepicker2" value="x"/>
        inputTextStr += constructTagAttributeList(surroComponent).trim() + '/' + '>';
        return inputTextStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        ComponentTag surroComponent = component.clone();
        //Add required attributes for the surrounding text component

        TagAttribute attribute = new TagAttribute();
        attribute.setAttributeName("type");
        attribute.setAttributeValue("text");
        // Unlike the no-argument overload, this adds with no contains check, so an attribute the
        // tag already has is kept alongside this one.
        surroComponent.getAttributeList().add(attribute);

        attribute = new TagAttribute();
        attribute.setAttributeName("class");
        attribute.setAttributeValue("datepicker2");
        surroComponent.getAttributeList().add(attribute);

        //Find the component in the Dynamo Tag Library
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());

        //Extract the Text Model
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        // The model is resolved against the given instance, not the current context.
        Object textModel = textModelExtractor.getDataModel(instance);

        //Set the Value of the HTML Tag
        TagAttribute valueAttribute = surroComponent.findAttribute("value");
        if (valueAttribute != null) {
            if (textModel != null) {
                valueAttribute.setAttributeValue(escapeAttributeValue(textModel.toString()));
            } else {
                valueAttribute.setAttributeValue("");
            }
            surroComponent.setAttribute(valueAttribute);
        }
        //Build the input tag
        String inputTextStr = constructStartTag(surroComponent, systemComponent);
        inputTextStr += constructTagAttributeList(surroComponent).trim() + '/' + '>';
        return inputTextStr;
    }

    /**
     * Escapes the five characters that matter inside markup. Each input character is handled once,
     * so entities produced here are never escaped again. For example, Tom & "J" becomes Tom &amp;
     * &quot;J&quot;. text must not be null.
     */
    private static String escapeAttributeValue(String text) {
        StringBuilder escaped = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    @Override
    public ComponentTag getComponent() {
        return component;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
