/*
 * Renders a text input as one self-closing tag from a copy of the held component, filling the
 * value attribute from the data model when the tag has one. The two constructComponent overloads
 * differ only in the source of the model: the plain extractor call or the given instance. No type
 * attribute is added here, so the tag carries only the attributes it already had.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * "HtmlInputText" extends the HtmlComponent class.
 * - "HtmlInputText" is responsible for constructing html text for an input text field.
 * 
 * @see Serializable
 * @see HtmlComponent
 */
public class HtmlInputText extends HtmlComponent implements Serializable
{
    /**
     * The tag being rendered; the build methods read it through clone(), and setComponent replaces
     * it.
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
        // The value attribute is updated on this copy, the value returned by clone(), rather than
        // on the field.
        ComponentTag surroComponent = component.clone();
        
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        Object textModel = textModelExtractor.getDataModel();
        
        TagAttribute valueAttribute =  surroComponent.findAttribute("value");
        // Without a value attribute the model is not rendered at all. A null model writes the
        // literal text null, and a model of 5 > 3 gives 5 &gt; 3.
        if(valueAttribute!=null)
        {
            if(textModel!=null)valueAttribute.setAttributeValue(escapeHtml(textModel.toString()));
            else valueAttribute.setAttributeValue("null");
            
            surroComponent.setAttribute(valueAttribute);
        }
        
        // The system tag found by the component name goes only to constructStartTag, because no
        // end tag is built.
        String inputTextStr = this.constructStartTag(surroComponent, systemComponent);
        
        // trim removes surrounding whitespace from the attribute text, so /> follows it directly.
        inputTextStr+=this.constructTagAttributeList(surroComponent).trim()+'/'+'>';
        
        return inputTextStr;
    }
    
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception
    {
        // Same steps as the overload above, with the model read from the given instance.
        ComponentTag surroComponent = component.clone();
        
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        Object textModel = textModelExtractor.getDataModel(instance);
        
        TagAttribute valueAttribute =  surroComponent.findAttribute("value");
        if(valueAttribute!=null)
        {
            if(textModel!=null)valueAttribute.setAttributeValue(escapeHtml(textModel.toString()));
            else valueAttribute.setAttributeValue("null");
            
            surroComponent.setAttribute(valueAttribute);
        }
        
        String inputTextStr = this.constructStartTag(surroComponent, systemComponent);
        
        inputTextStr+=this.constructTagAttributeList(surroComponent).trim()+'/'+'>';
        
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
     * Escapes &, <, >, " and ' in one pass. For example, x>1 & y becomes x&gt;1 &amp; y. text must
     * not be null.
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
