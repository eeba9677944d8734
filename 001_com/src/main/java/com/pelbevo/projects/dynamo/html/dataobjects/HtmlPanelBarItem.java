package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the HTML panel bar panebar item.
 */
public class HtmlPanelBarItem extends HtmlComponent implements Serializable {

    private List<String> scriptList = new ArrayList<>();
    private List<String> styleSheetList;
    private String itemLabel = "";
    /**
     * Starts as an empty tag rather than null. setComponent replaces this reference.
     */
    private ComponentTag component = new ComponentTag();

    @Override
    public void loadDefaultScriptsAndStyles() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Writes a collapsible box: a title holding itemLabel and a toggle link, then a content box
     * with each embedded tag in list order. itemLabel is inserted as it is.
     */
    @Override
    public String constructComponent() throws Exception {
        String htmlPanelBarItemStr = "<div class=\"box open userbar\">\n";
        htmlPanelBarItemStr += "<div class=\"box-title\">\n";
        htmlPanelBarItemStr += "<div>" + itemLabel +"\n";
        htmlPanelBarItemStr += "<a href=\"#\" class=\"box-toggle\"></a>\n";
        htmlPanelBarItemStr += "</div>\n";
        htmlPanelBarItemStr += "</div>\n";
        
        htmlPanelBarItemStr += "<div class=\"box-content\">\n";
        
        for(ComponentTag embededTag:component.getEmbeddedComponentList()){
           htmlPanelBarItemStr += constructInnerComponents(embededTag);
        }
      
        htmlPanelBarItemStr += "</div>\n";
        htmlPanelBarItemStr += "</div>\n";
       
        return htmlPanelBarItemStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
         throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Recursively renders a tag and its embedded tags depth-first. The order is attributes in list
     * order, then text content, then children, then the end tag. Each finished tag ends with a
     * newline.
     */
    public String constructInnerComponents(ComponentTag component) {
        String htmlCalendarStr = "";
       
        
        htmlCalendarStr += "<" + component.getHtmlName() + " ";
        
        String buttonLabel = "";
        for (TagAttribute attrib : component.getAttributeList()) {
            htmlCalendarStr += attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\" ";
        }
        // Removes the space after the last attribute, or the one after the tag name when there are
        // no attributes.
        htmlCalendarStr = htmlCalendarStr.trim();
        
        htmlCalendarStr += ((char) 62) + component.getTextContent();
        
       
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
             htmlCalendarStr += constructInnerComponents(embededTag);
        }
        
        htmlCalendarStr += "</" + component.getComponentName() + ">\n";
        return htmlCalendarStr;
    }

    /**
     * @param component the component to set
     */
    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    /**
     * @return the itemLabel
     */
    public String getItemLabel() {
        return itemLabel;
    }

    /**
     * @param itemLabel the itemLabel to set
     */
    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
