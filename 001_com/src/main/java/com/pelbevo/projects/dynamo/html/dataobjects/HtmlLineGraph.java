/*
 * Produces a line chart either as an encoded image or as a script plus container markup, chosen by
 * the OUTPUT_TYPE request parameter of the current DynamoContext. For HTML output,
 * constructComponent takes the chart data from the component's table data model and turns it into
 * a Morris.Line call with toJSString. It then appends a content-box div holding an empty div whose
 * id the script targets. The component field starts null, so setComponent must be called before
 * HTML rendering or toJSString.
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

/**
 * "HtmlLineGraph" extends the HtmlComponent class.
 * - "HtmlLineGraph" is responsible for constructing a Morris line chart script and its
 *   container markup, or an encoded chart image for non-HTML output.
 * 
 * @see Serializable
 * @see HtmlComponent
 */
public class HtmlLineGraph extends HtmlComponent implements Serializable
{    
    /**
     * Starts null, unlike the input components; the HTML path of constructComponent and toJSString
     * both dereference it.
     */
    private ComponentTag component;

    @Override
    public void loadDefaultScriptsAndStyles()
    {
    }
    
    @Override
    public String constructComponent() throws Exception
    {
        String componentStr = "";

        DynamoContext context = DynamoContext.getCurrentInstance();
        // A missing parameter counts as HTML output; any other value, including lowercase html,
        // takes the image path.
        String printType = (String)context.getParameterListOfGetReq().get("OUTPUT_TYPE");

        if(printType != null && !printType.equals("HTML"))
        {
            // The encoded image replaces the script and the markup entirely.
            componentStr =  this.getEncodedChartImage();
        }
        else
        {
           componentStr+= "<script type=\"text/javascript\">\n";

           DataModelExtractor textModelExtractor = new DataModelExtractor();
           textModelExtractor.setComponent(component);
           // Two model shapes supply data: a List used directly, or an instance extending
           // AbstractContainer whose getBuffer0 result is a List. For anything else, including
           // null, the script block holds no chart code.
           Object dataModel =  textModelExtractor.getTableDataModel();

            if(dataModel instanceof List)
            {
                // The elements are taken to be MultiBarChartItem; this unchecked cast does not
                // check them.
                List<MultiBarChartItem> dataItemList = (List)dataModel;

               componentStr+=this.toJSString(dataItemList)+"\n";
            }
            else if(dataModel instanceof NordevexInstance)
            {
                NordevexInstance iterableInstance = (NordevexInstance)dataModel;

                if(iterableInstance.hasSuperClass("AbstractContainer"))
                {
                    // The method is looked up by name and invoked on the instance; a result that
                    // is not a List leaves the script empty.
                    MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                    Object bufferObject = iterableInstance.processCall(bufferMethod);

                    if(bufferObject instanceof List)
                    {
                        List<MultiBarChartItem> dataItemList = (List)bufferObject;
                        componentStr+=this.toJSString(dataItemList)+"\n";
                    }
                }
            }

            componentStr+= "\n</script>\n\n";

            componentStr+="<div class=\"content-box\">\n";
            TagAttribute attribute = component.findAttribute("id");
            // Without an id attribute the content-box div is emitted empty, and toJSString also
            // leaves out the element option.
            if(attribute!=null) componentStr+="    <div id=\""+attribute.getAttributeValue()+"\"></div>\n";
            componentStr+="</div>\n";
        }
        
        return componentStr;
    }
    
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception
    {    
        return "";
    }
    
    /**
     * Builds a script that runs when the page is ready through $(function). It stores the data in
     * a, creates the chart as window.m, and sets options from the xkey, ykeys and labels
     * attributes, using each attribute's own name as the option key.
     */
    public String toJSString(List<MultiBarChartItem> dataItemList)
    {
        String jScriptStr = "$(function(){\n";

        jScriptStr+="a=[";

        // With items rendered as x and y, the loop leaves a=[x,\ny,\n. The step after it trims the
        // final newline and cuts the last comma, giving a=[x,\ny],\n, while an empty list gives
        // a=[],\n.
        for(MultiBarChartItem item : dataItemList)
        {
            // Each item contributes its toAllNumericString text followed by a comma and a newline.
            jScriptStr+=item.toAllNumericString()+",\n";
        }

        //Drop the trailing comma after the last data item
        if(!dataItemList.isEmpty())
            jScriptStr = jScriptStr.trim().substring(0, jScriptStr.trim().length()-1)+"],\n";
        else
            jScriptStr+="],\n";

        jScriptStr+="window.m=Morris.Line({\n";

        TagAttribute idAttribute = component.findAttribute("id");
        if(idAttribute!=null)
            jScriptStr+= "element:\""+idAttribute.getAttributeValue()+"\",";

        jScriptStr+="\ndata:a,\n";

        TagAttribute attribute = component.findAttribute("xkey");
        if(attribute!=null) jScriptStr+=attribute.getAttributeName()+":\""+attribute.getAttributeValue()+"\",\n";

        attribute = component.findAttribute("ykeys");
        if(attribute!=null)
        {
            String yAxisKey = "";
            // A value of a,b becomes ykeys:["a","b"]. split drops trailing empty parts, so a,b,
            // gives the same result, while an empty value gives [""].
            String[] keyParts = attribute.getAttributeValue().split(String.valueOf(','));
            int count  = 0;
            for(String keyPart : keyParts)
            {
                if(count==0)
                    yAxisKey = "\""+keyPart+"\"";
                else
                    yAxisKey+=",\""+keyPart+"\"";
                count++;
            }
            jScriptStr+=attribute.getAttributeName()+":["+yAxisKey+"],\n";
        }

        attribute = component.findAttribute("labels");
        if(attribute!=null)
        {
            String yAxisKey = "";
            // Labels are quoted the same way as ykeys, so Sales,Cost gives
            // labels:["Sales","Cost"].
            String[] keyParts = attribute.getAttributeValue().split(String.valueOf(','));
            int count  = 0;
            for(String keyPart : keyParts)
            {
                if(count==0)
                    yAxisKey = "\""+keyPart+"\"";
                else
                    yAxisKey+=",\""+keyPart+"\"";
                count++;
            }
            jScriptStr+=attribute.getAttributeName()+":["+yAxisKey+"],\n";
        }

        // !1 and !0 are the short forms of false and true, and the hover callback returns its
        // third argument c unchanged.
        jScriptStr+="parseTime:!1,\n";
        jScriptStr+="hoverCallback:function(a,b,c){\n";
        jScriptStr+="var d=b.data[a];\n";
        jScriptStr+="return c\n";
        jScriptStr+="},\n";
        jScriptStr+="xLabelMargin:10,\n";
        jScriptStr+="integerYLabels:!0\n";
        // The first }) closes the Morris.Line options, and the second closes the $(function)
        // wrapper.
        jScriptStr+="})\n";
        jScriptStr+="})\n";

        return jScriptStr;
    }
    
    @Override
    public ComponentTag getComponent()
    {
        return component;
    }

    @Override
    public void setComponent(ComponentTag component)
    {
        this.component = component;
    }

    @Override
    public HtmlComponent instantiateComponent()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
