package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.PlatformInstance;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

import javax.faces.model.SelectItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders a select element whose options come from a selectItems model, from static selectItem
 * tags, or from other embedded tags.
 */
public class HtmlSelectOneMenu extends HtmlComponent implements Serializable{
    private ComponentTag component = new ComponentTag();
    private String selectItemDataModel;
    private String selectedValue = "";
    
    @Override
    public void loadDefaultScriptsAndStyles() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public String constructComponent() throws Exception {
        //Construct Html combobox
        
        //Find the system component we want to construct
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent =  tagLibrary.findSystemTagByName(component.getComponentName());
        
        //First construct the starting tag of the component
        String comboStr = constructStartTag(component, systemComponent);
        
        DataModelExtractor valueExtractor = new DataModelExtractor();
        valueExtractor.setComponent(component);
        selectedValue = String.valueOf(valueExtractor.getDataModel()).trim();
        //Create HTML combo from available selectItem names set on the parent component tag
        for(TagAttribute attrib : component.getAttributeList())
        {
            // The bound value is not written on the select: the option equal to it is selected.
            if(attrib.getAttributeName().equals("value"))
            {
                continue;
            }
            // "var" is not written as an HTML attribute. Its value is kept in selectItemDataModel,
            // and each call overwrites it, so the last "var" seen wins.
            if(attrib.getAttributeName().equals("var"))
            {
                selectItemDataModel = attrib.getAttributeValue();
                continue;
            }
            comboStr += attrib.getAttributeName()+"="+"\""+attrib.getAttributeValue()+"\""+" ";
        }
        // Trim drops the space left after the last attribute before the start tag is closed.
        comboStr = comboStr.trim()+'>'+"\n";
        
        //Build Model list and populate combo;
        DataModelExtractor comboModelExtractor = new DataModelExtractor();
        
        //Try seaching for selectItems which wil provide the DataModel for the combo-box
        //If we find it then we construct the combo items from it (including any other tags embedded in the combo-box)
        ComponentTag selectItemTag = component.findEmbeddedComponent("selectItems");
        // With a selectItems child, the other embedded tags are rendered first, so static options
        // come before the model-derived ones.
        if (selectItemTag != null) {
            
            //First process all embedded components
            for(ComponentTag embededTag : component.getEmbeddedComponentList())
            {
                //Add all embedded elements except the selectItems element
                if(embededTag.getComponentName().equals("selectItems") == false)
                {
                    comboStr += constructInnerComponents(embededTag);
                }
            }
            
            comboModelExtractor.setComponent(selectItemTag);
            Object comboModel = comboModelExtractor.getTableDataModel();
            // A plain Java list is used directly, whatever its List implementation. Elements that
            // are neither SelectItem nor NordevexInstance are skipped without error.
            if(comboModel instanceof List)
            {
                List entityList =  (List)comboModel;
                for(Object entity : entityList)
                {
                        if(entity instanceof SelectItem)
                        {
                            comboStr += constructInnerComponents(((SelectItem)entity));
                        }
                        else if (entity instanceof NordevexInstance)
                        {
                           comboStr += constructInnerComponents((NordevexInstance)entity);
                        }  
                }
                //close up combo-string
                comboStr = comboStr.trim() + "\n" + constructEndTag(component, systemComponent);   
            }
            else
            {
                // Otherwise the model must be an interpreted instance of class "ArrayList".
                // Anything else, including a null model, raises this exception.
                if(!(comboModel instanceof NordevexInstance)
                        || ((NordevexInstance)comboModel).getClassName().equals("ArrayList") == false)
                {
                    throw new Exception("Error: HtmlSelectOneMenu box model object must be of type List<T> where T is some class type");
                }
                // If the buffer getter is not found or does not return a List, no options and no
                // end tag are added.
                MemberMethod bufferGetter = ((NordevexInstance)comboModel).findMemberMethod("getBuffer0");
                if(bufferGetter != null)
                {
                    Object arrayListBuffer = ((NordevexInstance)comboModel).processCall(bufferGetter);
                    if(arrayListBuffer instanceof List)
                    {
                        List entityList =  (ArrayList)arrayListBuffer;
                        for(Object entity : entityList)
                        {
                            if(entity instanceof SelectItem)
                            {
                                comboStr += constructInnerComponents(((SelectItem)entity));
                            }
                            else if (entity instanceof NordevexInstance)
                            {
                               comboStr += constructInnerComponents((NordevexInstance)entity);
                            } 
                            else if (entity instanceof PlatformInstance)
                            {
                               if(((PlatformInstance)entity).getInstanceValue() instanceof SelectItem)
                               {
                                   comboStr += constructInnerComponents(((SelectItem)((PlatformInstance)entity).getInstanceValue()));
                               }
                            }
                        }
                        //close up combo-string
                        comboStr = comboStr.trim() + "\n" + constructEndTag(component, systemComponent);                       
                    }
                }
            }
        }
        else //If not we are constructing static combos;
        {
            //Only process inner tags
            //First process all embedded components
            for(ComponentTag embededTag : component.getEmbeddedComponentList())
            {
                comboStr += constructInnerComponents(embededTag);
            }
            comboStr += constructEndTag(component, systemComponent);
        }
        
        return comboStr;
    }

    /**
     * Same as constructComponent(), but the selectItems model is resolved against the given
     * instance.
     */
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        
        //Find the system component we want to construct
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent =  tagLibrary.findSystemTagByName(component.getComponentName());
        
        //First construct the starting tag of the component
        String comboStr = constructStartTag(component, systemComponent);
        
        DataModelExtractor valueExtractor = new DataModelExtractor();
        valueExtractor.setComponent(component);
        selectedValue = String.valueOf(valueExtractor.getDataModel(instance)).trim();
        //Create HTML combo from available selectItem names set on the parent component tag
        for(TagAttribute attrib : component.getAttributeList())
        {
            if(attrib.getAttributeName().equals("value"))
            {
                continue;
            }
            if(attrib.getAttributeName().equals("var"))
            {
                selectItemDataModel = attrib.getAttributeValue();
                continue;
            }
            comboStr += attrib.getAttributeName()+"="+"\""+attrib.getAttributeValue()+"\""+" ";
        }
        comboStr = comboStr.trim()+'>'+"\n";
        
        //Build Model list and populate combo;
        DataModelExtractor comboModelExtractor = new DataModelExtractor();
        
        //Try seaching for selectItems which wil provide the DataModel for the combo-box
        //If we find it then we construct the combo items from it (including any other tags embedded in the combo-box)
        ComponentTag selectItemTag = component.findEmbeddedComponent("selectItems");
        if(selectItemTag != null)
        {
            
            //First process all embedded components
            for(ComponentTag embededTag : component.getEmbeddedComponentList())
            {
                //Add all embedded elements except the selectItems element
                if(embededTag.getComponentName().equals("selectItems") == false)
                {
                    comboStr += constructInnerComponents(embededTag);
                }
            }
            
            
            
            comboModelExtractor.setComponent(selectItemTag);
            Object comboModel = comboModelExtractor.getDataModel(instance);
            if(comboModel instanceof List)
            {
                List entityList =  (List)comboModel;
                for(Object entity : entityList)
                {
                        if(entity instanceof SelectItem)
                        {
                            comboStr += constructInnerComponents(((SelectItem)entity));
                        }
                        else if (entity instanceof NordevexInstance)
                        {
                           comboStr += constructInnerComponents((NordevexInstance)entity);
                        }               
                }
            
                
                //close up combo-string
                comboStr = comboStr.trim() + "\n" + constructEndTag(component, systemComponent);
            }
            else
            {
                if(!(comboModel instanceof NordevexInstance)
                        || ((NordevexInstance)comboModel).getClassName().equals("ArrayList") == false)
                {
                    throw new Exception("Error: HtmlSelectOneMenu box model object must be of type List<T> where T is some class type");
                }
                MemberMethod bufferGetter = ((NordevexInstance)comboModel).findMemberMethod("getBuffer0");
                if(bufferGetter != null)
                {
                    Object arrayListBuffer = ((NordevexInstance)comboModel).processCall(bufferGetter);
                    if(arrayListBuffer instanceof List)
                    {
                        List entityList =  (ArrayList)arrayListBuffer;
                        for(Object entity : entityList)
                        {
                            if(entity instanceof SelectItem)
                            {
                                comboStr += constructInnerComponents(((SelectItem)entity));
                            }
                            else if (entity instanceof NordevexInstance)
                            {
                               comboStr += constructInnerComponents((NordevexInstance)entity);
                            } 
                            else if (entity instanceof PlatformInstance)
                            {
                               if(((PlatformInstance)entity).getInstanceValue() instanceof SelectItem)
                               {
                                   comboStr += constructInnerComponents(((SelectItem)((PlatformInstance)entity).getInstanceValue()));
                               }
                            }
                        }
                        //close up combo-string
                        comboStr = comboStr.trim() + "\n" + constructEndTag(component, systemComponent);                       
                    }
                }
            }
        }
        else//If not we are constructing static combos;
        {
            //First process all embedded components
            for(ComponentTag embededTag : component.getEmbeddedComponentList())
            {
                comboStr += constructInnerComponents(embededTag);
            }
            comboStr += constructEndTag(component, systemComponent);
        }
        
        return comboStr;
    }
    
    
    /**
     * Value and label are escaped. String.valueOf turns a null value or label into the text
     * "null", e.g. label A&B becomes A&amp;B.
     */
    public String constructInnerComponents(SelectItem entity) throws Exception
    {
        String comboStr = "";
        comboStr += "<option "+"value="+"\""+escapeHtml(entity.getValue())+"\""+selectedAttribute(entity.getValue())+'>';
        comboStr += escapeHtml(entity.getLabel());
        comboStr += String.valueOf('<')+'/'+"option"+'>'+"\n";
        return comboStr;
    }
    
    //Pre-Condition:
    //The object passed should be an instance of an nordevexParser class
    //that defines the getValue() and getLabel() methods
    public String constructInnerComponents(NordevexInstance entity) throws Exception
    {
        String comboStr = "";
        
        // Both getters must be found before either is called, so a missing one throws without
        // invoking the other.
        MemberMethod valueGetter = entity.findMemberMethod("getValue0");
        MemberMethod labelGetter = entity.findMemberMethod("getLabel0");
        if(valueGetter == null || labelGetter == null)
        {
            throw new Exception("Error: HtmlSelectOneMenu model object must implement the 'getValue()' and 'getLabel()' methods");
        }
        Object returnValue = entity.processCall(valueGetter);
        Object returnLabel = entity.processCall(labelGetter);

        // Both getters must return non-null values, because toString on null throws
        // NullPointerException.
        comboStr += "<option "+"value="+"\""+escapeHtml(returnValue.toString())+"\""+selectedAttribute(returnValue)+'>';
        comboStr += escapeHtml(returnLabel.toString());
        comboStr += String.valueOf('<')+'/'+"option"+'>'+"\n";
        return comboStr;
    }

    /**
     * Marks the option whose value equals the select's bound value.
     */
    private String selectedAttribute(Object value)
    {
        return String.valueOf(value).equals(selectedValue) ? " selected=\"selected\"" : "";
    }

    /**
     * Replaces the five characters that are special in HTML text and in quoted attributes; a null
     * input renders as "null". Example: Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;.
     */
    private static String escapeHtml(Object value)
    {
        String text = String.valueOf(value);
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
    
    public String constructInnerComponents(ComponentTag component)
    {
        String htmlComponentStr = "";
        // A selectItem tag becomes one option. itemValue becomes the value attribute and itemLabel
        // the text; either one left out gives an empty string.
        if(component.getComponentName().equals("selectItem"))
        {
            String itemLabel= "";
            String itemValue = "";
            TagAttribute itemLabelAttr = component.findAttribute("itemLabel");
            if(itemLabelAttr != null)
            {
                itemLabel = itemLabelAttr.getAttributeValue();
            }
            TagAttribute itemValueAttr = component.findAttribute("itemValue");
            if(itemValueAttr != null)
            {
                itemValue = itemValueAttr.getAttributeValue();
            }
            htmlComponentStr += "<option ";
            for(TagAttribute attrib :component.getAttributeList())
            {
                // The value attribute is written where itemLabel appears, not itemValue. A tag
                // with itemValue but no itemLabel therefore gets no value attribute.
                if(attrib.getAttributeName().equals("itemLabel") || attrib.getAttributeName().equals("itemValue"))
                {
                    if(attrib.getAttributeName().equals("itemLabel"))
                    {
                        htmlComponentStr += "value="+"\""+itemValue+"\""+selectedAttribute(itemValue)+" ";
                    }
                    continue;  
                }
                htmlComponentStr += attrib.getAttributeName()+"=\""+attrib.getAttributeValue()+"\" ";
            }
            htmlComponentStr = htmlComponentStr.trim()+String.valueOf('>');
            htmlComponentStr += itemLabel;
            //Add closing tag to enclose the sub tags under the parent component
            htmlComponentStr += String.valueOf('<')+String.valueOf('/')+"option"+String.valueOf('>')+"\n";
        }
        else
        {
            // Any other tag is rendered with all its attributes, its text content and,
            // recursively, its embedded tags.
            htmlComponentStr += "<"+component.getComponentName()+" ";
            String buttonLabel= "";
            for(TagAttribute attrib :component.getAttributeList())
            {
                htmlComponentStr += attrib.getAttributeName()+"=\""+attrib.getAttributeValue()+"\" ";
            }

            htmlComponentStr = htmlComponentStr.trim()+">"+component.getTextContent();
            
            //Process all embeded components;
            for(ComponentTag embededTag : component.getEmbeddedComponentList())
            {
                htmlComponentStr += constructInnerComponents(embededTag);
            }
            
            //Add closing tag to enclose the sub tags under the parent component
            htmlComponentStr +=  "</" + component.getComponentName() + ">"+"\n";

        }
        return htmlComponentStr;
    }

    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    @Override
    public ComponentTag getComponent() {
        return component;
    }

    public String getSelectItemDataModel() {
        return selectItemDataModel;
    }

    public void setSelectItemDataModel(String selectItemDataModel) {
        this.selectItemDataModel = selectItemDataModel;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
}
