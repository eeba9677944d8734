/*
 * Renders a Morris.js bar chart for a ComponentTag as HTML: a script that calls Morris.Bar with
 * the items inline, followed by a content-box div that the chart draws into. When the request's
 * OUTPUT_TYPE parameter is present and not "HTML", it returns the inherited getEncodedChartImage
 * result instead. The data comes from DataModelExtractor, either as a list of BarChartItem or from
 * a NordevexInstance whose getBuffer0 member returns that list. setComponent must be called first,
 * because the extractor and every attribute lookup read the component field.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.model.BarChartItem;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.List;

public class HtmlBarChart extends HtmlComponent implements Serializable{
	
	private  ComponentTag component;
	
	@Override
	public void loadDefaultScriptsAndStyles() {
		
	}

	@Override
	public String constructComponent() throws Exception{

        String componentStr="";

        DynamoContext context=DynamoContext.getCurrentInstance();

        String printType=(String)context.getParameterListOfGetReq().get("OUTPUT_TYPE");

        // A missing OUTPUT_TYPE counts as HTML, and any other value takes the image path.
        if (printType != null && !printType.equals("HTML")){
            componentStr=getEncodedChartImage();
        }else{
        // 1. Resolve the component data from the data source
            componentStr="<script type=\"text/javascript\">\n";

            DataModelExtractor textModelExtractor=new DataModelExtractor();
            textModelExtractor.setComponent(component);

            Object dataModel=textModelExtractor.getTableDataModel();
            // If the data model is neither kind, or the buffer is not a List, the script holds no
            // Morris.Bar call, but the div is still written.
            if (dataModel instanceof List){

                List<BarChartItem> dataItemList=(List<BarChartItem>)dataModel;
                componentStr+=toJSString(dataItemList)+"\n";

            }else if (dataModel instanceof NordevexInstance){
                NordevexInstance iterableInstance=(NordevexInstance)dataModel;
                // Only instances that extend AbstractContainer are read, through their getBuffer0
                // member.
                if (iterableInstance.hasSuperClass("AbstractContainer")){
			
			MemberMethod bufferMethod=iterableInstance.findMemberMethod("getBuffer0");
			Object bufferObject=iterableInstance.processCall(bufferMethod);
			if (bufferObject instanceof List){
                        List<BarChartItem> dataItemList=(List<BarChartItem>)bufferObject;
                        componentStr+=toJSString(dataItemList)+"\n";
			}
                }
            }
            componentStr+="\n</script>\n\n";

            componentStr+="<div class=\"content-box\">\n";
            // This div id matches the element option in toJSString, so Morris draws into this div.
            TagAttribute attribute=component.findAttribute("id");
            if (attribute!=null){
                componentStr+="    <div id=\""+attribute.getAttributeValue()+"\"></div>\n";

            }
            componentStr+="</div>\n";
        }

		return componentStr;
			
	}

	@Override
	public String constructComponent(NordevexInstance instance) throws Exception{
		return "";
	}
	
	/**
	 * Writes one Morris.Bar call inside a jQuery ready handler. The element, xkey, ykeys and
	 * labels options are included only when the tag has those attributes, and the barColors
	 * function is always added.
	 */
	public String toJSString(List<BarChartItem> dataItemList){
		
		String jScriptStr="$(function(){\n";
			
			jScriptStr+="Morris.Bar({\n";
			
			TagAttribute attribute=component.findAttribute("id");
			if (attribute!=null){
				
				jScriptStr+="element:\""+attribute.getAttributeValue()+"\",";
				
			}
			// Each item adds its own toJSString text followed by a comma. The comma after the last
			// item is removed below.
			jScriptStr+="\ndata:[";
			for(BarChartItem item:dataItemList){
				
				jScriptStr+=item.toJSString()+",\n";
				
			}
			// Trimming and dropping the last character removes the comma after the final item.
			// An empty list leaves the opening bracket in place.
			jScriptStr=(dataItemList.isEmpty() ? jScriptStr : jScriptStr.trim().substring(0, jScriptStr.trim().length()-1))+"],\n";
			
			
			
			attribute=component.findAttribute("xkey");
			if (attribute!=null){
				
				jScriptStr+=attribute.getAttributeName()+":\""+attribute.getAttributeValue()+"\",\n";
			}
			
			attribute=component.findAttribute("ykeys");
			if (attribute!=null){
				
				// The whole ykeys value goes into a single quoted string with no splitting, so
				// "a,b" gives ["a,b"], one key.
				jScriptStr+=attribute.getAttributeName()+":[\""+attribute.getAttributeValue()+"\"],\n";
			}
			
			attribute=component.findAttribute("labels");
			if (attribute!=null){
				
				// Labels are written the same way, as one quoted entry.
				jScriptStr+=attribute.getAttributeName()+":[\""+attribute.getAttributeValue()+"\"],\n";
			}
			
			// For elements of type "bar", the red channel is ceil(255*y/ymax), so y=50 with
			// ymax=100 gives rgb(128,155,22). Every other element type is drawn in #000.
			jScriptStr+="barColors:function(a,b,c){\n"+
            "        if(\"bar\"===c){\n"+
            "            var d=Math.ceil(255*a.y/this.ymax);\n"+
            "            return\"rgb(\"+d+\",155,22)\"\n"+
            "        }\n"+
            "        return\"#000\"\n"+
            "    }\n";
			
			jScriptStr+="})\n"; // Morris.Bar
			
		jScriptStr+="})\n";
		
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
	public HtmlComponent instantiateComponent() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
}
