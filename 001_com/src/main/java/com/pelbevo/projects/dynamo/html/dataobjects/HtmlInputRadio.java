/*
 * Renders a radio input from a copy of the held component tag. It adds type="radio", fills the
 * value attribute from the data model, and, when a label attribute is present, attaches a label
 * child whose for attribute names the input's id. The two constructComponent overloads differ only
 * in where the main value comes from: the plain extractor call or the given instance. The output
 * is the input start tag with its attributes, then each embedded child as a full start, text and
 * end element, then the input's end tag, so the label sits inside the input element.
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
 * "HtmlInputRadio" extends the HtmlComponent class.
 * - "HtmlInputRadio" is responsible for constructing html text for a radio button
 *   with an optional label.
 * 
 * @see Serializable
 * @see HtmlComponent
 */
public class HtmlInputRadio extends HtmlComponent implements Serializable
{    
    /**
     * The tag being rendered; setComponent replaces it, and both build methods read it only
     * through clone().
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
        // All additions below are made on this copy, the value returned by clone(), rather than on
        // the field.
        ComponentTag surroComponent = component.clone();
        
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        // The system tag found by the component's name is passed to the start and end tag builders
        // for the input.
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());
        
        TagAttribute attribute = new TagAttribute();
        attribute.setAttributeName("type"); attribute.setAttributeValue("radio");
        // The type attribute is appended to the copy's attribute list rather than merged with an
        // existing one.
        surroComponent.getAttributeList().add(attribute);
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        //Get data model.
        Object textModel = textModelExtractor.getDataModel();
        
        // Only a value attribute already on the tag is filled; without one the model value is not
        // rendered. A null model gives the literal text null, and a model of Tom & Jerry gives Tom
        // &amp; Jerry.
        TagAttribute valueAttribute =  surroComponent.findAttribute("value");
        if(valueAttribute!=null)
        {
            if(textModel!=null)valueAttribute.setAttributeValue(escapeHtml(textModel.toString()));
            else valueAttribute.setAttributeValue("null");
            
            surroComponent.setAttribute(valueAttribute);
        }
        
        // The label attribute acts as a switch: its presence adds a label child, and the label
        // text is fetched separately with getDataModel("label").
        TagAttribute labelAttribute =  surroComponent.findAttribute("label");
        if(labelAttribute!=null)
        {
            //Get label of component.
            textModel = textModelExtractor.getDataModel("label");
            
            ComponentTag labelComponent = new ComponentTag();
                         labelComponent.setComponentName("label");
            // A null label model gives empty label text, so the label element is still emitted.
            if(textModel!=null)labelComponent.setTextContent(escapeHtml(textModel.toString()));
            else labelComponent.setTextContent("");
                         
            // Gives the label the class choice.
            attribute = new TagAttribute();
            attribute.setAttributeName("class"); attribute.setAttributeValue("choice");
            labelComponent.setAttribute(attribute); 
            
            attribute = new TagAttribute();
            attribute.setAttributeName("for"); 
            // The for attribute copies the input's id, so id r1 gives for="r1"; with no id the for
            // attribute is still added, but its value is not set here.
            TagAttribute idAttribute =  surroComponent.findAttribute("id");
            if(idAttribute!=null) attribute.setAttributeValue(idAttribute.getAttributeValue());
            labelComponent.setAttribute(attribute); 
            
            // As an embedded child, the label is emitted by the loop below between the input's
            // start and end tags.
            surroComponent.getEmbeddedComponentList().add(labelComponent);
        }
        
        //Construct input text
        String inputTextStr = this.constructStartTag(surroComponent, systemComponent);
                    
        // label is named in the exception list given to constructTagAttributeList, which keeps the
        // switch attribute out of the input's own attribute text.
        List<String> exceptionAttribList = new ArrayList<String>();
        exceptionAttribList.add("label");
        // trim drops surrounding whitespace from the attribute text, so the > follows it directly.
        inputTextStr+=this.constructTagAttributeList(surroComponent,exceptionAttribList).trim()+'>';
        
        //Construct embedded components
        DynamoSystemTag childSystemComponent;
        // Any embedded children already on the tag are rendered in list order before the label,
        // because the label was appended last.
        for(ComponentTag childComponent : surroComponent.getEmbeddedComponentList())
        {
             childSystemComponent = tagLibrary.findSystemTagByName(childComponent.getComponentName());
             
             //Start tag construction
             inputTextStr+=this.constructStartTag(childComponent, childSystemComponent);
             //Tag Attributes construction
             inputTextStr+=this.constructTagAttributeList(childComponent).trim()+'>'+childComponent.getTextContent();
             //End tag construction
             inputTextStr+=this.constructEndTag(childComponent,childSystemComponent);
        }
        
        //Construct End tag
        inputTextStr+=this.constructEndTag(surroComponent, systemComponent);
        
        return inputTextStr;
    }
    
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception
    {
        // Same steps as the overload above; only the value model is read from the given instance.
        ComponentTag surroComponent = component.clone();
        
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(surroComponent.getComponentName());
        
        TagAttribute attribute = new TagAttribute();
        attribute.setAttributeName("type"); attribute.setAttributeValue("radio");
        surroComponent.getAttributeList().add(attribute);
        
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        //Get data model.
        Object textModel = textModelExtractor.getDataModel(instance);
        
        TagAttribute valueAttribute =  surroComponent.findAttribute("value");
        if(valueAttribute!=null)
        {
            if(textModel!=null)valueAttribute.setAttributeValue(escapeHtml(textModel.toString()));
            else valueAttribute.setAttributeValue("null");
            
            surroComponent.setAttribute(valueAttribute);
        }
        
        TagAttribute labelAttribute =  surroComponent.findAttribute("label");
        if(labelAttribute!=null)
        {
            //Get label of component.
            textModel = textModelExtractor.getDataModel("label");
            
            ComponentTag labelComponent = new ComponentTag();
                         labelComponent.setComponentName("label");
            if(textModel!=null)labelComponent.setTextContent(escapeHtml(textModel.toString()));
            else labelComponent.setTextContent("");
                         
            attribute = new TagAttribute();
            attribute.setAttributeName("class"); attribute.setAttributeValue("choice");
            labelComponent.setAttribute(attribute); 
            
            attribute = new TagAttribute();
            attribute.setAttributeName("for"); 
            TagAttribute idAttribute =  surroComponent.findAttribute("id");
            if(idAttribute!=null) attribute.setAttributeValue(idAttribute.getAttributeValue());
            labelComponent.setAttribute(attribute); 
            
            surroComponent.getEmbeddedComponentList().add(labelComponent);
        }
        
        //Construct input text
        String inputTextStr = this.constructStartTag(surroComponent, systemComponent);
                    
        List<String> exceptionAttribList = new ArrayList<String>();
        exceptionAttribList.add("label");
        inputTextStr+=this.constructTagAttributeList(surroComponent,exceptionAttribList).trim()+'>';
        
        //Construct embedded components
        DynamoSystemTag childSystemComponent;
        for(ComponentTag childComponent : surroComponent.getEmbeddedComponentList())
        {
             childSystemComponent = tagLibrary.findSystemTagByName(childComponent.getComponentName());
             
             //Start tag construction
             inputTextStr+=this.constructStartTag(childComponent, childSystemComponent);
             //Tag Attributes construction
             inputTextStr+=this.constructTagAttributeList(childComponent).trim()+'>'+childComponent.getTextContent();
             //End tag construction
             inputTextStr+=this.constructEndTag(childComponent,childSystemComponent);
        }
        
        //Construct End tag
        inputTextStr+=this.constructEndTag(surroComponent, systemComponent);
        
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
     * Replaces the five characters with meaning in HTML text and quoted attributes, in a single
     * pass so entities already produced are not escaped again. For example, "a<b & 'c'" becomes
     * "a&lt;b &amp; &#39;c&#39;". text must not be null, and the callers check for null first.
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
                // Every other character, including non-ASCII ones, is copied unchanged.
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
