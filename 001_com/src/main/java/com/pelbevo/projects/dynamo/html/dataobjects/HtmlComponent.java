/*
 * Abstract base for the classes that turn a ComponentTag into HTML text. Subclasses build markup
 * from the shared helpers in a fixed order. constructStartTag opens the element and ends with a
 * space, and constructTagAttributeList appends name="value" pairs, each followed by a space. The
 * caller then trims and adds '>' or '/>', and constructEndTag closes elements that have content.
 * defaultTextFormatter rewrites a display value according to the tag's format, maxFractionDigits
 * and minFractionDigits attributes.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelrebex.projects.commons.money.Money;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.constants.Constants;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import com.pelrebex.projects.commons.DateUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class HtmlComponent {

    private Object value;
    private List<HtmlComponent> children;
    /**
     * Nothing in this class assigns this field; subclasses that hold a tag keep their own field
     * and override getComponent and setComponent.
     */
    private ComponentTag component;

    public HtmlComponent() {
    }

    //**********************************************************************
    //**********************************************************************
    //*************         ABSTRACT METHODS       *************
    //**********************************************************************
    //**********************************************************************
    public abstract void loadDefaultScriptsAndStyles();

    public abstract String constructComponent() throws Exception;

    /**
     * Renders against a given NordevexInstance; HtmlCalendar, for example, reads its data model
     * from that instance through DataModelExtractor.
     */
    public abstract String constructComponent(NordevexInstance instance) throws Exception;

    public abstract void setComponent(ComponentTag component);

    public abstract HtmlComponent instantiateComponent();

    //**********************************************************************
    //**********************************************************************
    //*************         END ABSTRACT METHODS       *************
    //**********************************************************************
    //**********************************************************************
    public String defaultTextFormatter(String inputTextStr, ComponentTag surroComponent) {
        // Exactly one format branch runs, tested in this order: money-digit, money-word, a number
        // pattern (contains '#' or a digit), then a date pattern (contains d, m or y in either
        // case). For example, dd/MM/yyyy has neither '#' nor a digit, so it reaches the date
        // branch. Null input and the text "null" pass through unchanged.
        TagAttribute formatAttribute = surroComponent.findAttribute("format");
        if (formatAttribute != null) {
            if (formatAttribute.getAttributeValue().equals("money-digit")) {
                if (inputTextStr != null && !inputTextStr.equals("null")) {
                    if (inputTextStr.trim().length() > 0) {
                        // Non-numeric text makes Double.parseDouble throw NumberFormatException;
                        // blank text is treated as zero.
                        inputTextStr = Money.valueOf(Double.parseDouble(inputTextStr)).getFormattedAmount();
                    } else {
                        inputTextStr = Money.valueOf(0.0).getFormattedAmount();
                    }
                }
            } else if (formatAttribute.getAttributeValue().equals("money-word")) {

                if (inputTextStr != null && !inputTextStr.equals("null")) {
                    if (inputTextStr.trim().length() > 0) {
                        inputTextStr = Money.valueOf(Double.parseDouble(inputTextStr)).getAmountInWords();
                    } else {
                        inputTextStr = Money.valueOf(0.0).getFormattedAmount();
                    }
                }
            } else if (formatAttribute.getAttributeValue().contains("#") || DynamoUtil.hasDigits(formatAttribute.getAttributeValue())) {
                if (inputTextStr != null && !inputTextStr.equals("null")) {
                    // The pattern #,##0.00 turns 1234.5 into 1,234.50 in an English locale; an
                    // invalid pattern makes DecimalFormat throw IllegalArgumentException.
                    NumberFormat numberFormatter = new DecimalFormat(formatAttribute.getAttributeValue());
                    inputTextStr = numberFormatter.format(Double.parseDouble(inputTextStr));
                }
            } else if (formatAttribute.getAttributeValue().toLowerCase().contains("d") || formatAttribute.getAttributeValue().toLowerCase().contains("m") || formatAttribute.getAttributeValue().toLowerCase().contains("y")) {
                // Unlike the money branches, blank text is left as it is here.
                if (inputTextStr != null && !inputTextStr.equals("null") && inputTextStr.trim().length() > 0) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat(formatAttribute.getAttributeValue());
                // A java.util.Date value comes as its toString() text and is formatted as the date it
                // is; any other text is read as dd/MM/yyyy.
                Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(inputTextStr.trim(), new ParsePosition(0));
                // The parse overload taking a ParsePosition returns null instead of throwing when
                // the text does not match, and that null is what selects the DateUtil fallback.
                inputTextStr = dateFormatter.format(date != null ? date : DateUtil.toUtilDate(inputTextStr.trim()));
                }
            }

        }
        //Manage the Maximum Fraction Digits
        formatAttribute = surroComponent.findAttribute("maxFractionDigits");
        // The fraction-digit limits run after the format step and see its output; a non-integer
        // attribute value makes Integer.parseInt throw NumberFormatException.
        if (formatAttribute != null) {
            int maxFractDigits = Integer.parseInt(formatAttribute.getAttributeValue());
            inputTextStr = DynamoUtil.getMaxDecimalDigitsOfNumber(inputTextStr, maxFractDigits);
        }

        //Manage the Minimum Fraction Digits
        formatAttribute = surroComponent.findAttribute("minFractionDigits");
        if (formatAttribute != null) {
            int minFractDigits = Integer.parseInt(formatAttribute.getAttributeValue());
            inputTextStr = DynamoUtil.getMinDecimalDigitsOfNumber(inputTextStr, minFractDigits);
        }

        return inputTextStr;
    }

    /**
     * Uses the system tag's HTML name when present and not blank, otherwise the tag's own name;
     * with HTML name a the result is "<a ", so attributes can follow directly.
     */
    public String constructStartTag(ComponentTag component, DynamoSystemTag systemComponent) {
        String componentStr = "";
        if (systemComponent != null && !systemComponent.getHtmlName().trim().equals("")) {
            componentStr = '<' + systemComponent.getHtmlName() + " ";
        } else {
            componentStr = '<' + component.getComponentName() + " ";
        }

        return componentStr;
    }

    public String constructTagAttributeList(ComponentTag component) {
        String attributeStr = "";
        for (TagAttribute attrib : component.getAttributeList()) {
            // checked is written as checked="checked" only when its value is "true", and is left
            // out otherwise.
            if (attrib.getAttributeName().equals("checked")) {
                if (attrib.getAttributeValue().equals("true")) {
                    attributeStr += attrib.getAttributeName() + "=\"checked\" ";
                }
            } else {
                attributeStr += attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\" ";
            }
        }
        return attributeStr;
    }

    /**
     * Writes each attribute whose name is not in attribNameList, so passing [value] leaves value
     * out; unlike the one-argument version, checked is written with its own value.
     */
    public String constructTagAttributeList(ComponentTag component, List<String> attribNameList) {
        String attributeStr = "";
        for (TagAttribute attrib : component.getAttributeList()) {
            if (!attribNameList.contains(attrib.getAttributeName())) {
                attributeStr += attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\" ";
            }
        }
        return attributeStr;
    }

    /**
     * Picks the element name by the same rule as constructStartTag so the pair matches; with HTML
     * name a the result is "</a>" and a newline.
     */
    public String constructEndTag(ComponentTag component, DynamoSystemTag systemComponent) {
        String componentStr = "";
        if (systemComponent != null && !systemComponent.getHtmlName().trim().equals("")) {
            componentStr += '<' + String.valueOf('/') + systemComponent.getHtmlName();
        } else {
            componentStr += '<' + String.valueOf('/') + component.getComponentName();
        }
        componentStr += ">\n";
        return componentStr;
    }

    /**
     * HtmlDonutGraph returns this fixed 700 by 400 pixel image in place of its script when the
     * output type is not HTML.
     */
    public String getEncodedChartImage() {
        return "<img id=\"image\" src=\"" + Constants.BI_CHART_IMAGE_FILE + "\" width=\"700px\" height=\"400px\" alt=\"chart\" />";
    }

    public String getClientId(DynamoContext context) {
        return null;
    }

    public HtmlComponent findComponent(String componentID) {
        return null;
    }

    public Object getValue() {
        return null;
    }

    /**
     * @param value the value to set
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * @return the children
     */
    public List<HtmlComponent> getChildren() {
        return children;
    }

    /**
     * @param children the children to set
     */
    public void setChildren(List<HtmlComponent> children) {
        this.children = children;
    }

    /**
     * @return the component
     */
    public ComponentTag getComponent() {
        return component;
    }
}
