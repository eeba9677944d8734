/*
 * Renders a multiline text field as a start tag, the escaped data model as element content, and an
 * end tag. Both constructComponent overloads work on the held component itself rather than a
 * clone, reading from it without adding or changing attributes. They differ only in whether the
 * model comes from the plain extractor call or from the given instance.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * "HtmlInputTextarea" extends the HtmlComponent class.
 * - "HtmlInputTextarea" is responsible for constructing html text for a multiline text input field.
 * 
 * @see Serializable
 * @see HtmlComponent
 */
public class HtmlInputTextarea extends HtmlComponent implements Serializable
{    
    /**
     * The tag being rendered, used directly by both build methods; setComponent replaces it.
     */
    private ComponentTag component = new ComponentTag();

    @Override
    public void loadDefaultScriptsAndStyles()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public String constructComponent() throws Exception
    {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        // The system tag found by the component name is used for both the start tag and the end
        // tag.
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(component.getComponentName());
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(component);
        Object textModel = textModelExtractor.getDataModel();
        
        String inputTextStr = this.constructStartTag(component, systemComponent);
        
        // The model text becomes the element's content rather than a value attribute, so a model
        // of a<b renders as a&lt;b between the tags. A null model leaves the content empty, and
        // the start and end tags sit next to each other.
        if(textModel!=null) inputTextStr+=this.constructTagAttributeList(component).trim()+'>'+escapeHtml(textModel.toString())+this.constructEndTag(component,systemComponent);
        else inputTextStr+=this.constructTagAttributeList(component).trim()+'>'+this.constructEndTag(component,systemComponent);
        
        return inputTextStr;
    }
    
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception
    {
        // Same steps as the overload above, with the model read from the given instance.
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(component.getComponentName());
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(component);
        Object textModel = textModelExtractor.getDataModel(instance);
        
        String inputTextStr = this.constructStartTag(component, systemComponent);
        
        if(textModel!=null) inputTextStr+=this.constructTagAttributeList(component).trim()+'>'+escapeHtml(textModel.toString())+this.constructEndTag(component,systemComponent);
        else inputTextStr+=this.constructTagAttributeList(component).trim()+'>'+this.constructEndTag(component,systemComponent);
        
        return inputTextStr;
    }
    
    @Override
    public void setComponent(ComponentTag component)
    {
        this.component = component;
    }
    
    @Override
    public ComponentTag getComponent()
    {
        return component;
    }

    @Override
    public HtmlComponent instantiateComponent()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Escapes the five HTML-significant characters in one pass. For example, <b> becomes
     * &lt;b&gt;. text must not be null.
     */
    private static String escapeHtml(String text)
    {
        StringBuilder escaped = new StringBuilder(text.length());
        for(char c : text.toCharArray())
        {
            switch(c)
            {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                // Other characters pass through unchanged.
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
