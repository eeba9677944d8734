/*
 * Renders one collapsible panel bar item. It writes a box with a title row showing itemLabel and a
 * toggle link, followed by a content div holding the rendered embedded tags of the component.
 * Inner tags are rendered one at a time through constructInnerComponents. For that reason,
 * setComponent and setItemLabel should be called before constructComponent.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoToHtmlTransformer;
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
    /**
     * This defaults to an empty string, so an unset label renders an empty title rather than the
     * text null.
     */
    private String itemLabel = "";
    private ComponentTag component = new ComponentTag();

    @Override
    public void loadDefaultScriptsAndStyles() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String constructComponent() throws Exception {
        String htmlPanelBarItemStr = "<div class=\"box open userbar\">\n";
        htmlPanelBarItemStr += "<div class=\"box-title\">\n";
        // The label is inserted as given, followed by a newline inside the same div as the toggle
        // link.
        htmlPanelBarItemStr += "<div>" + itemLabel +"\n";
        htmlPanelBarItemStr += "<a href=\"#\" class=\"box-toggle\"></a>\n";
        htmlPanelBarItemStr += "</div>\n";
        htmlPanelBarItemStr += "</div>\n";
        
        htmlPanelBarItemStr += "<div class=\"box-content\">\n";
        
        // Embedded tags are appended in list order, and an empty list leaves an empty content div.
        for(ComponentTag embededTag:component.getEmbeddedComponentList()){
           htmlPanelBarItemStr += constructInnerComponents(embededTag);
        }
      
        htmlPanelBarItemStr += "</div>\n";
        // These close the content div and then the outer box div.
        htmlPanelBarItemStr += "</div>\n";
       
        return htmlPanelBarItemStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
         // Rendering against an instance always throws UnsupportedOperationException here.
         throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Special tags go through DynamoToHtmlTransformer with a null second argument, and all other
     * tags render themselves. Each result ends with a newline.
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
        // This always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
