/*
 * Renders a donut chart as HTML text. When the request's OUTPUT_TYPE parameter is anything other
 * than HTML, constructComponent returns the fixed chart image tag from HtmlComponent. Otherwise it
 * emits a script that passes the chart items to Morris.Donut, plus a content-box div whose inner
 * div carries the tag's id, which the script names as its element. The items come from
 * DataModelExtractor's table data model, either directly as a list or from the getBuffer0 method
 * of a NordevexInstance whose superclass is AbstractContainer. setComponent must be called first,
 * since the constructor leaves the tag null.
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

public class HtmlDonutGraph extends HtmlComponent implements Serializable {

    private ComponentTag component;

    public HtmlDonutGraph() {
    }

    @Override
    public void loadDefaultScriptsAndStyles() {
    }

    @Override
    public String constructComponent() throws Exception {
        String componentStr = "";
        DynamoContext context = DynamoContext.getCurrentInstance();
        String printType = (String) context.getParameterListOfGetReq().get("OUTPUT_TYPE");
        // A missing OUTPUT_TYPE counts as HTML.
        if (printType != null && !printType.equals("HTML")) {
            componentStr = getEncodedChartImage();
        } else {
            componentStr = "<script type=\"text/javascript\">" + "\n";
            DataModelExtractor textModelExtractor = new DataModelExtractor();
            textModelExtractor.setComponent(component);
            // A model that is neither a List nor a NordevexInstance, including null, yields a
            // script element with no chart code.
            Object dataModel = textModelExtractor.getTableDataModel();
            if(dataModel instanceof List){
                // The cast checks no element types, so an element that is not a MultiBarChartItem
                // fails with ClassCastException once toJSString iterates.
                List<MultiBarChartItem> dataItemList = (List<MultiBarChartItem>) dataModel;
                componentStr += toJSString(dataItemList) + "\n";
            }else if(dataModel instanceof NordevexInstance){
                //Containers expose their items through the buffer
                NordevexInstance iterableInstance = (NordevexInstance) dataModel;
                // An instance without that superclass, or whose buffer is not a List, adds nothing
                // to the script.
                if(iterableInstance.hasSuperClass("AbstractContainer")){
                    MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                    Object bufferObject = iterableInstance.processCall(bufferMethod);
                    if(bufferObject instanceof List){
                        List<MultiBarChartItem> dataItemList = (List<MultiBarChartItem>) bufferObject;
                        componentStr += toJSString(dataItemList) + "\n";
                    }
                }
            }
            componentStr += "\n"+"</script>" + "\n" + "\n";
            componentStr += "<div class=\"content-box\">"+"\n";
            TagAttribute attribute = component.findAttribute("id");
            // Without an id attribute the box has no inner chart div, and toJSString also writes
            // no element key.
            if(attribute != null){
                componentStr += "    <div id=\""+attribute.getAttributeValue()+"\"></div>"+"\n";
            }
            componentStr += "</div>"+"\n";
        }
        return componentStr;
    }

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        return "";
    }

    public String toJSString(List<MultiBarChartItem> dataItemList) {
        // Inside one jQuery ready handler, the script assigns the item array to a and then calls
        // Morris.Donut with data:a, the two joined by a comma.
        String jScriptStr = "$(function(){" + "\n";
        jScriptStr += "a=[";
        for (MultiBarChartItem item : dataItemList) {
            jScriptStr += item.toDonutString()+",\n";
        }
        // When there are items, trim drops the last newline and substring drops the trailing comma.
        jScriptStr = (dataItemList.isEmpty() ? jScriptStr : jScriptStr.trim().substring(0, jScriptStr.trim().length()-1))+"],\n";
        jScriptStr += "Morris.Donut({" + "\n";
        TagAttribute idAttribute = component.findAttribute("id");
        if(idAttribute != null){
            jScriptStr += "element:\""+idAttribute.getAttributeValue()+"\",";
        }
        jScriptStr += "\ndata:a,"+"\n";
        // backgroundColor and labelColor are copied under their own names as quoted strings, each
        // followed by a comma.
        TagAttribute attribute = component.findAttribute("backgroundColor");
        if(attribute != null){
            jScriptStr += attribute.getAttributeName()+":\""+attribute.getAttributeValue()+"\","+"\n";
        }
        
        attribute = component.findAttribute("labelColor");
        if(attribute != null){
            jScriptStr += attribute.getAttributeName()+":\""+attribute.getAttributeValue()+"\","+"\n";
        }
        
        attribute = component.findAttribute("colors");
        if(attribute != null){
            String yAxisKey = "";
            // colors is split on commas and each part quoted, so red,blue gives
            // colors:["red","blue"]. Parts are not trimmed, so red, blue keeps the space before
            // blue.
            String keyParts[] = attribute.getAttributeValue().split(String.valueOf(','));
            int count = 0;
            for(String keyPart: keyParts){
                if(count == 0){
                    yAxisKey = "\""+keyPart+"\"";
                }else{
                    yAxisKey += ",\""+keyPart+"\"";
                }
                count++;
            }
            jScriptStr += attribute.getAttributeName()+":["+yAxisKey+"],"+"\n";
        }
        jScriptStr += "formatter:function(a,b){"+"\n";
        jScriptStr += "    return b.formatted"+"\n";
        jScriptStr += "}"+"\n";
        jScriptStr += "})"+"\n";
        jScriptStr += "})"+"\n";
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
        // Stores the tag that both constructComponent and toJSString read.
        this.component = component;
    }

    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
