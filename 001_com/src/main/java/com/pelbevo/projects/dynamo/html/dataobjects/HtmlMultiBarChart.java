/*
 * Renders a multi-bar chart either as an encoded image or as an inline script that draws a
 * Morris.js bar chart into a div. constructComponent checks the OUTPUT_TYPE GET parameter of the
 * current DynamoContext. Any value other than HTML takes the image path; otherwise the data model
 * is pulled through DataModelExtractor and turned into script by toJSString. The component field
 * starts null and supplies the id, xkey, ykeys and labels attributes, so setComponent must be
 * called before rendering.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.model.MultiBarChartItem;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.List;

public class HtmlMultiBarChart extends HtmlComponent implements Serializable {

    /**
     * This field has no default, so rendering before setComponent fails on the first attribute
     * lookup.
     */
    private ComponentTag component;
    /**
     * These element ids get one extra chart option each: labels-bar gets angled x labels and
     * stacked-bars gets stacked bars.
     */
    private static final String LABELS_BAR_ELEMENT = "labels-bar";
    private static final String STACKED_BAR_ELEMENT = "stacked-bars";
    
    private static final String X_LABEL_ANGLE_ATTR_NAME = "xLabelAngle";
    private static final String X_LABEL_ANGLE_ATTR_VALUE = "60";
    
    private static final String STACKED_ATTR_NAME = "stacked";
    /**
     * In JavaScript, !0 evaluates to true.
     */
    private static final String STACKED_ATTR_VALUE = "!0";
    
    @Override
    public String constructComponent() throws Exception {
        String componentStr = "";

        DynamoContext context = DynamoContext.getCurrentInstance();
        // A missing parameter means HTML. The comparison is case-sensitive, so "html" in lower
        // case takes the image path.
        String printType = (String) context.getParameterListOfGetReq().get("OUTPUT_TYPE");
        if (printType != null && !printType.equals("HTML")) {
            componentStr = getEncodedChartImage();
        } else {
            componentStr = "<script type=\"text/javascript\">\n";
            DataModelExtractor textModelExtractor = new DataModelExtractor();
            textModelExtractor.setComponent(component);
            Object dataModel = textModelExtractor.getTableDataModel();
            // The model is accepted either as a list of items or as an instance extending
            // AbstractContainer whose getBuffer0 call returns a list. Any other model leaves the
            // script block with no chart code. The unchecked casts assume every element is a
            // MultiBarChartItem.
            if (dataModel instanceof List) {
                List<MultiBarChartItem> dataItemList = (List<MultiBarChartItem>) dataModel;
                componentStr += toJSString(dataItemList) + "\n";
            } else {
                if (dataModel instanceof NordevexInstance) {
                    NordevexInstance iterableInstance = (NordevexInstance) dataModel;
                    if (iterableInstance.hasSuperClass("AbstractContainer")) {
                        // The buffer is read by looking up the getBuffer0 member method and
                        // running it through the instance's processCall.
                        MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                        Object bufferObject = iterableInstance.processCall(bufferMethod);
                        if (bufferObject instanceof List) {
                            List<MultiBarChartItem> dataItemList = (List<MultiBarChartItem>) bufferObject;
                            componentStr += toJSString(dataItemList) + "\n";
                        }
                    }
                }
            }

            componentStr += "\n</script>\n\n";


            componentStr += "<div class=\"content-box\">\n";
            // The target div only gets an id when the tag has one, and without an id the chart
            // script also lacks its element option.
            TagAttribute attribute = component.findAttribute("id");
            if (attribute != null) {
                componentStr += "    <div id=\"" + attribute.getAttributeValue() + "\"></div>\n";
            } 
            componentStr += "</div>\n";
        }



        return componentStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        // Rendering against an instance produces no output for this chart.
        return "";
    }

    /**
     * Produces script that, once the page is ready, assigns the item array to the JavaScript
     * variable a and passes it as data to Morris.Bar. Options are added only for attributes that
     * are present.
     */
    public String toJSString(List<MultiBarChartItem> dataItemList) {
        String jScriptStr = "$(function(){\n";
        jScriptStr += "a=[";
        for (MultiBarChartItem item : dataItemList) {
            jScriptStr += item.toJSString() + ",\n";
        }
        jScriptStr = jScriptStr.trim();
        // This removes the trailing comma left by the loop. Two items give a=[x,\ny after
        // trimming, then ], is appended. An empty list trims to a=[, which does not end with a
        // comma, so the result is a=[].
        jScriptStr = (jScriptStr.endsWith(",") ? jScriptStr.substring(0, jScriptStr.length() - 1) : jScriptStr) + "],\n";
        jScriptStr += "Morris.Bar({\n";

        TagAttribute idAttribute = component.findAttribute("id");
        if (idAttribute != null) {
            jScriptStr += "element:\"" + idAttribute.getAttributeValue() + "\",";
        }
        jScriptStr += "\ndata:a,\n";

        TagAttribute attribute = component.findAttribute("xkey");
        if (attribute != null) {
            // The attribute's own name is used as the option key, so xkey="month" becomes
            // xkey:"month".
            jScriptStr += attribute.getAttributeName() + ":\"" + attribute.getAttributeValue() + "\",\n";
        }
        attribute = component.findAttribute("ykeys");
        if (attribute != null) {
            String yAxisKey = "";
            String attributeValue = attribute.getAttributeValue();
            // The value is split on commas and each part is quoted: ykeys="sales,cost" becomes
            // ykeys:["sales","cost"]. Parts are not trimmed, so "sales, cost" keeps the leading
            // space in " cost".
            String attributeValueArr[] = attributeValue.split(String.valueOf(','));
            int count = 0;
            for (String keyPart : attributeValueArr) {
                if (count == 0) {
                    yAxisKey = "\"" + keyPart + "\"";
                } else {
                    yAxisKey += ",\"" + keyPart + "\"";
                }
                count++;
            }
            jScriptStr += attribute.getAttributeName() + ":[" + yAxisKey + "],\n";
        }
        attribute = component.findAttribute("labels");
        if (attribute != null) {
            String yAxisKey = "";
            String attributeValue = attribute.getAttributeValue();
            // Labels are built the same way as ykeys, giving one quoted string per comma-separated
            // part.
            String attributeValueArr[] = attributeValue.split(String.valueOf(','));
            int count = 0;
            for (String keyPart : attributeValueArr) {
                if (count == 0) {
                    yAxisKey = "\"" + keyPart + "\"";
                } else {
                    yAxisKey += ",\"" + keyPart + "\"";
                }
                count++;
            }
            jScriptStr += attribute.getAttributeName() + ":[" + yAxisKey + "],\n";
        }
        
        // Only these two ids add an option, and at most one of them applies. Any other id gets
        // neither.
        if(idAttribute != null && idAttribute.getAttributeValue().equals(LABELS_BAR_ELEMENT)){
            jScriptStr += X_LABEL_ANGLE_ATTR_NAME + ":" + X_LABEL_ANGLE_ATTR_VALUE + "\n";
        }else if(idAttribute != null && idAttribute.getAttributeValue().equals(STACKED_BAR_ELEMENT)){
            jScriptStr += STACKED_ATTR_NAME + ":" + STACKED_ATTR_VALUE + "\n";
        }

        // The first closes the Morris.Bar options and call, and the second closes the ready
        // handler opened at the start.
        jScriptStr += "})\n";
        jScriptStr += "})\n";
        return jScriptStr;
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

    @Override
    public void loadDefaultScriptsAndStyles() {
    }

    @Override
    public HtmlComponent instantiateComponent() {
        // This always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
