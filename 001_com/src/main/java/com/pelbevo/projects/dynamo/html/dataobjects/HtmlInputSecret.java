/*
 * Renders a password input as one self-closing tag from a copy of the held component. It adds
 * type="password" and fills an existing value attribute from the data model. The two
 * constructComponent overloads differ only in whether the model comes from the plain extractor
 * call or from the given instance. Unlike the text and radio inputs, a null model leaves the value
 * attribute as the tag already had it.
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
 * "HtmlInputSecret" extends the HtmlComponent class.
 * - "HtmlInputSecret" is responsible for constructing html text for a password input field.
 * 
 * @see Serializable
 * @see HtmlComponent
 */
public class HtmlInputSecret extends HtmlComponent implements Serializable
{
    /**
     * The tag being rendered; both build methods read it through clone(), and setComponent
     * replaces it.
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
        // Changes below go to this copy, the value returned by clone(), not to the field.
        ComponentTag surroComponent = component.clone();
        
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());
        
        TagAttribute attribute = new TagAttribute();
        attribute.setAttributeName("type"); attribute.setAttributeValue("password");
        // The type attribute is appended to the copy's list; any type attribute already there
        // stays in the list too.
        surroComponent.getAttributeList().add(attribute);
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        Object textModel = textModelExtractor.getDataModel();
        
        TagAttribute valueAttribute =  surroComponent.findAttribute("value");
        // Only an existing value attribute is filled. A model of p<1 becomes p&lt;1, and a null
        // model keeps the attribute's current value.
        if(valueAttribute!=null)
        {
            if(textModel!=null)valueAttribute.setAttributeValue(escapeHtml(textModel.toString()));
            surroComponent.setAttribute(valueAttribute);
        }
        
        String inputTextStr = this.constructStartTag(surroComponent,systemComponent);

        // Ends with /> after the trimmed attribute text and never calls constructEndTag, so the
        // element has no separate end tag.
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
        
        TagAttribute attribute = new TagAttribute();
        attribute.setAttributeName("type"); attribute.setAttributeValue("password");
        surroComponent.getAttributeList().add(attribute);
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        Object textModel = textModelExtractor.getDataModel(instance);
        
        TagAttribute valueAttribute =  surroComponent.findAttribute("value");
        if(valueAttribute!=null)
        {
            if(textModel!=null)valueAttribute.setAttributeValue(escapeHtml(textModel.toString()));
            surroComponent.setAttribute(valueAttribute);
        }
        
        String inputTextStr = this.constructStartTag(surroComponent,systemComponent);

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
     * Escapes the five HTML-significant characters in one pass. For example, p"w&1 becomes
     * p&quot;w&amp;1. text must not be null.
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
