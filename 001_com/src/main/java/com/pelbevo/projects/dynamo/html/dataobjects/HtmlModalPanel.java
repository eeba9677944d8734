/*
 * Renders a modal panel as HTML and builds the jQuery script that opens it as a dialog.
 * constructComponent writes the tag's attributes into an outer div, adds an inner padding div, and
 * renders each embedded tag through constructInnerComponents. toJSSTring reads the id, modalWidth
 * and modalHeight attributes of the same ComponentTag held in the component field. For that
 * reason, setComponent has to be called before either method unless the ComponentTag created with
 * the field is wanted.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.quametro.dynamo.exceptions.MissingTagAttributeException;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoToHtmlTransformer;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

/**
 * Represents an HTML modal panel component
 */
public class HtmlModalPanel extends HtmlComponent implements Serializable {

    /**
     * This tag's attributes and embedded tags drive both the markup and the script, and
     * setComponent replaces it as a whole.
     */
    private ComponentTag component = new ComponentTag();

    @Override
    public void loadDefaultScriptsAndStyles() {
    }

    @Override
    public String constructComponent() throws Exception {
        String componentStr = "<div ";

        // Construct all the tag attributes
        for (TagAttribute attribute : component.getAttributeList()) {
            componentStr += attribute.toHTMLString() + " ";
        }
        // Each attribute is appended with a trailing space, and trim removes the last one. For
        // example, one attribute rendering as id="box" gives <div id="box" before the tag is
        // closed. With no attributes the string is just <div.
        componentStr = componentStr.trim();

        // Closing of the element tag
        componentStr += ((char) 62) + "\n";

        // Padding
        componentStr += "<div class=\"" + "pad10A" + "\">\n";

        // Construct inner components
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            // Each inner result already ends with a newline, so the nested tags come out one per
            // line.
            componentStr += constructInnerComponents(embededTag);
        }

        // Padding
        componentStr += "</div>\n";

        // End tag
        componentStr += "</div>\n";

        // The two closing divs match the padding div and the outer div, in that order.
        return componentStr;
    }

    /**
     * Builds a click handler: clicking any element whose class equals the id value opens the
     * element with that id as a modal jQuery UI dialog. For id "login" the selector is $(".login")
     * and the dialog target is $("#login"). The required attributes are checked in the order id,
     * modalWidth, modalHeight. The first one missing throws MissingTagAttributeException naming
     * the element, so no partial script is ever returned.
     */
    public String toJSSTring() throws MissingTagAttributeException {
        String jsString = "";
        TagAttribute attribute = component.findAttribute("id");
        if (attribute != null) {
            jsString += "$(\"." + attribute.getAttributeValue() + "\").click(function(){\n";
            jsString += "    $(\"#" + attribute.getAttributeValue() + "\").dialog({\n";
            // In JavaScript, !0 evaluates to true, so the dialog is modal.
            jsString += "        modal:!0,\n";
            // The same variable is reused for each lookup, so after this line it no longer holds
            // the id.
            attribute = component.findAttribute("modalWidth");
            if(attribute != null){
                jsString += "        minWidth:" + attribute.getAttributeValue() + ",\n";
                attribute = component.findAttribute("modalHeight");
                if(attribute != null){
                    jsString += "        minHeight:" + attribute.getAttributeValue() + ",\n";
                    jsString += "        dialogClass:\"modal-dialog\",\n";
                    jsString += "        show:\"fadeIn\"\n";
                    // The comma chains the dialog call with adding the gradient classes to the
                    // overlay behind it.
                    jsString += "   }),$(\".ui-widget-overlay\").addClass(\"gradient-black opacity-60\")\n";
                    jsString += "})\n";
                }else{
                    throw new MissingTagAttributeException("The attribute 'modalHeight' is required in the Dynamo element '<duna:" + component.getComponentName() + ((char)62) + "'");
                }
            }else{
                throw new MissingTagAttributeException("The attribute 'modalWidth' is required in the Dynamo element '<duna:" + component.getComponentName() + ((char)62) + "'");
            }
        }else{
            throw new MissingTagAttributeException("The attribute 'id' is required in the Dynamo element '<duna:" + component.getComponentName() + ((char)62) + "'");
        }
        return jsString;
    }

    /**
     * Rendering against an instance always throws UnsupportedOperationException for this
     * component.
     */
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The parameter shadows the component field. Special tags go through DynamoToHtmlTransformer
     * with a null second argument, while all other tags render themselves, and each result gets a
     * newline.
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
     * @return the component
     */
    @Override
    public ComponentTag getComponent() {
        return component;
    }

    /**
     * @param component the component to set
     */
    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    /**
     * This always throws UnsupportedOperationException.
     */
    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
