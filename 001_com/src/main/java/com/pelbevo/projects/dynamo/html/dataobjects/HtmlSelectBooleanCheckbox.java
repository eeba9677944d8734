package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * Renders a checkbox input as one self-closed tag whose checked attribute carries the backing
 * model value as text.
 */
public class HtmlSelectBooleanCheckbox extends HtmlComponent  implements Serializable{
    private ComponentTag component = new ComponentTag();
    
    @Override
    public void loadDefaultScriptsAndStyles() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public String constructComponent() throws Exception{
        
        // Work on a clone so the type, checked and onclick attributes added below never land on
        // the shared component tag, and every call starts from the same attribute set.
        ComponentTag surroComponent = component.clone();
        
        //Find the system component we want to construct
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent =  tagLibrary.findSystemTagByName(surroComponent.getComponentName());
     
        //Extract model data from backing-bean and add to component tag as an attribute value
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        Object textModel = textModelExtractor.getDataModel();
        TagAttribute typeAttribute = new TagAttribute();
        typeAttribute.setAttributeName("type");
        typeAttribute.setAttributeValue("checkbox");
        surroComponent.setAttribute(typeAttribute);
        
        TagAttribute checkedAttribute = new TagAttribute();
        checkedAttribute.setAttributeName("checked");
        // A null model is written as the literal "false"; any other value goes through toString,
        // so a Boolean model yields "true" or "false".
        if(textModel != null)
        {
            checkedAttribute.setAttributeValue(textModel.toString().trim());
            
        }
        else
        {
            checkedAttribute.setAttributeValue("false");
        }
        surroComponent.setAttribute(checkedAttribute);
        // An onclick already declared on the tag is kept unchanged; the default handler that
        // submits the form is added only when none is present.
        TagAttribute attribute = surroComponent.findAttribute("onclick");
        if(attribute == null)
        {
            attribute = new TagAttribute();
            attribute.setAttributeName("onclick");
            attribute.setAttributeValue("buildAndSubmitForm(this);");
            surroComponent.setAttribute(attribute);
        }

        
        //First construct the starting tag of the component
        String inputTextStr = constructStartTag(surroComponent, systemComponent);
        
        //Next incorporate all the sub tag components(attributes of the component tag) into the component string
        //Construct other sub tag components
        inputTextStr += constructTagAttributeList(surroComponent).trim();
        
        //Now we need to close off the constructor string;
        inputTextStr += "/>";
        
        return inputTextStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
                ComponentTag surroComponent = component.clone();
        
        //Find the system component we want to construct
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent =  tagLibrary.findSystemTagByName(surroComponent.getComponentName());
     
        //Extract model data from backing-bean and add to component tag as an attribute value
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(surroComponent);
        Object textModel = textModelExtractor.getDataModel(instance);
        TagAttribute typeAttribute = new TagAttribute();
        typeAttribute.setAttributeName("type");
        typeAttribute.setAttributeValue("checkbox");
        surroComponent.setAttribute(typeAttribute);
        
        TagAttribute checkedAttribute = new TagAttribute();
        checkedAttribute.setAttributeName("checked");
        if(textModel != null)
        {
            checkedAttribute.setAttributeValue(textModel.toString().trim());
            
        }
        else
        {
            checkedAttribute.setAttributeValue("false");
        }
        surroComponent.setAttribute(checkedAttribute);
        
        TagAttribute attribute = surroComponent.findAttribute("onclick");
        if(attribute == null)
        {
            attribute = new TagAttribute();
            attribute.setAttributeName("onclick");
            attribute.setAttributeValue("buildAndSubmitForm(this);");
            surroComponent.setAttribute(attribute);
        }

        
        //First construct the starting tag of the component
        String inputTextStr = constructStartTag(surroComponent, systemComponent);
        
        //Next incorporate all the sub tag components(attributes of the component tag) into the component string
        //Construct other sub tag components
        inputTextStr += constructTagAttributeList(surroComponent).trim();
        
        //Now we need to close off the constructor string;
        inputTextStr += "/>";
        
        return inputTextStr;
    }
    
    /**
     * Always returns false, whatever the model holds.
     */
    public boolean isSelected()
    {
        return false;
    }

    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    @Override
    public ComponentTag getComponent() {
        return this.component;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
    
}
