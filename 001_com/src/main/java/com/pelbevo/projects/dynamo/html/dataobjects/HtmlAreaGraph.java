/*
 * Renders a Morris.js area chart for a ComponentTag as HTML: a script that builds the data array
 * and calls Morris.Area, followed by a content-box div that the chart draws into. When the
 * request's OUTPUT_TYPE parameter is present and not "HTML", it returns the inherited
 * getEncodedChartImage result instead. The data comes from DataModelExtractor, either as a list of
 * MultiBarChartItem or from a NordevexInstance whose getBuffer0 member returns that list.
 * setComponent must be called before constructComponent, because the extractor and every attribute
 * lookup read the component field.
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

public class HtmlAreaGraph extends HtmlComponent implements Serializable{
	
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
			
			componentStr=componentStr=getEncodedChartImage();
		}else{
			// 1. Resolve the component data from the data source
			componentStr="<script type=\"text/javascript\">\n";

			DataModelExtractor textModelExtractor=new DataModelExtractor();
			textModelExtractor.setComponent(component);

			Object dataModel=textModelExtractor.getTableDataModel();
			// If the data model is neither kind, or the buffer is not a List, the script holds no
			// chart call, but the div is still written.
			if (dataModel instanceof List){

				List<MultiBarChartItem> dataItemList=(List<MultiBarChartItem>)dataModel;
				componentStr+=toJSString(dataItemList)+"\n";

			}else if (dataModel instanceof NordevexInstance){
				NordevexInstance iterableInstance=(NordevexInstance)dataModel;
				// Only instances that extend AbstractContainer are read, through their getBuffer0
				// member. Other instances add nothing to the script.
				if (iterableInstance.hasSuperClass("AbstractContainer")){

					MemberMethod bufferMethod=iterableInstance.findMemberMethod("getBuffer0");
					Object bufferObject=iterableInstance.processCall(bufferMethod);
					if (bufferObject instanceof List){
						List<MultiBarChartItem> dataItemList=(List<MultiBarChartItem>)bufferObject;
						componentStr+=toJSString(dataItemList)+"\n";
					}
				}
			}
			componentStr+="\n</script>\n\n";

			componentStr+="<div class=\"content-box\">\n";
			// This div id matches the element option that toJSString writes, so Morris draws into
			// this div. Without an id attribute, neither of them is written.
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
	 * Builds a jQuery ready handler that assigns the item array to a global a and then passes a to
	 * Morris.Area. The trailing comma after the array joins the assignment and the Morris.Area
	 * call into one comma expression. The xkey, ykeys and labels options are copied from tag
	 * attributes of the same name, only when those attributes are present.
	 */
	public String toJSString(List<MultiBarChartItem> dataItemList){
		
		String jScriptStr="$(function(){\n";
			
			jScriptStr+="a=[";

			for(MultiBarChartItem item:dataItemList){

				jScriptStr+=item.toJSString()+",\n";

			}
			// Trimming and dropping the last character removes the comma after the final item.
			// With no items there is no comma, so nothing is dropped.
			jScriptStr=(dataItemList.isEmpty()?jScriptStr:jScriptStr.trim().substring(0, jScriptStr.trim().length()-1))+"],\n";
			
			jScriptStr+="Morris.Area({\n";
			
			TagAttribute idAttribute=component.findAttribute("id");
			if (idAttribute!=null){
				
				jScriptStr+="element:\""+idAttribute.getAttributeValue()+"\",";
				
			}
			jScriptStr+="\ndata:a,\n";
			TagAttribute attribute=component.findAttribute("xkey");
			if (attribute!=null){
				
				jScriptStr+=attribute.getAttributeName()+":\""+attribute.getAttributeValue()+"\",\n";
			}
			
			attribute=component.findAttribute("ykeys");
			if (attribute!=null){
				
				String yAxisKey="";
				// Each comma-separated part is quoted on its own, so "sales,cost" becomes
				// ["sales","cost"]. Parts are not trimmed, so a space after a comma stays inside
				// the quotes.
				String[] keyParts=attribute.getAttributeValue().split(""+',');
				int count=0;
				for(String keyPart:keyParts){
					if (count==0){
						yAxisKey="\""+keyPart+"\"";
					}else{
						yAxisKey+=",\""+keyPart+"\"";
					}
					count++;
				}
				jScriptStr+=attribute.getAttributeName()+":["+yAxisKey+"],\n";
			}
			
			attribute=component.findAttribute("labels");
			if (attribute!=null){
				
				String yAxisKey="";
				// Labels are split and quoted the same way as ykeys, one quoted entry per
				// comma-separated part.
				String[] keyParts=attribute.getAttributeValue().split(""+',');
				int count=0;
				for(String keyPart:keyParts){
					if (count==0){
						yAxisKey="\""+keyPart+"\"";
					}else{
						yAxisKey+=",\""+keyPart+"\"";
					}
					count++;
				}
				jScriptStr+=attribute.getAttributeName()+":["+yAxisKey+"],\n";
			}
			
			jScriptStr+="})\n"; // Morris.Area
			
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
