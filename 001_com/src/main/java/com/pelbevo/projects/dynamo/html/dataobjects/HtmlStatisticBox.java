/*
 * Renders one statistic tile as an HTML fragment. constructComponent reads the model bound to the
 * component tag through DataModelExtractor, takes a StatisticItem either directly or unwrapped
 * from a PlatformInstance, and passes it to processItem. processItem picks the colours and icon
 * from the sign of the item's differential. The tag given to setComponent is what the extractor
 * reads, and the field starts out null. The overload taking a NordevexInstance produces no markup.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.model.StatisticItem;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.PlatformInstance;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;

public class HtmlStatisticBox extends HtmlComponent implements Serializable
{
    /**
     * The box background class is chosen by the differential's sign: positive gives green, zero
     * gives gray and negative gives red.
     */
    private static final String GREEN_BKGROUND = "info-box success-bg";
    private static final String GRAY_BKGROUND = "info-box solid-gray";
    private static final String RED_BKGROUND = "info-box error-bg";

    private static final String INFO_SPARKINE = "infobox-sparkline";
    private static final String INFO_SPARKINE_2 = "infobox-sparkline-2";
    private static final String INFO_SPARKINE_PIE = "infobox-sparkline-pie";
    
    private static final String RED_INDICATOR_STYLE = "glyph-icon icon-chevron-down font-red";
    private static final String GREEN_INDICATOR_STYLE = "glyph-icon icon-caret-up font-green";
    private static final String ORANGE_INDICATOR_STYLE = "glyph-icon icon-plus font-orange";
    
    private static final String GREEN_DIFF_FONT = "font-green";
    private static final String RED_DIFF_FONT = "font-red";
    
    /**
     * The tag read by constructComponent; it stays null until setComponent is called.
     */
    private ComponentTag component;
    
    @Override
    public void loadDefaultScriptsAndStyles() {
        
    }
    
    @Override
    public String constructComponent() throws Exception {
        // Opens the column wrapper, which processItem closes at its end. If the model is neither
        // of the two accepted types, only this opening line is returned.
        String componentStr = "<div class=\"col-md-3\">"+"\n";
        //Load data Model from backing bean;
        DataModelExtractor textModelExtractor = new DataModelExtractor();
        textModelExtractor.setComponent(component);
        Object dataModel = textModelExtractor.getTableDataModel();
        if(dataModel instanceof StatisticItem)
        {
            StatisticItem dataItem = (StatisticItem)dataModel;
            componentStr += processItem(dataItem);
        }
        else if(dataModel instanceof PlatformInstance)
        {
         //unwrap the statistic item held by the platform instance;
            PlatformInstance instance = (PlatformInstance)dataModel;
            // The cast throws ClassCastException when the wrapped value is not a StatisticItem.
            StatisticItem statItem = (StatisticItem)instance.getInstanceValue();
            componentStr += processItem(statItem);
            
        }
        
        return componentStr;
    }
    
     private String processItem(StatisticItem statItem) {
        String componentStr = "";
        // The sign of the differential drives three separate choices. For example, 2.5 gives a
        // green box, a caret-up icon and "+2.5" in green. -1.0 gives a red box, a chevron-down
        // icon and "-1.0" in red. 0.0 gives a gray box, an orange plus icon and "0.0" in red,
        // because the last check uses <=.
        if (statItem.getDifferential() > 0.0) {
            componentStr += "<div class=\"" + GREEN_BKGROUND + "\">" + "\n";
        } else if (statItem.getDifferential() == 0.0) {
            componentStr += "<div class=\"" + GRAY_BKGROUND + "\">" + "\n";
        } else if (statItem.getDifferential() < 0.0) {
            componentStr += "<div class=\"" + RED_BKGROUND + "\">" + "\n";
        }
        
        componentStr += "<div class=\"chart-icon\">"+"\n";
        componentStr += "    <div class=\""+INFO_SPARKINE+"\"></div>"+"\n";
        componentStr += "</div>"+"\n";
        // Only the item name is escaped; the current value and the differential are printed as
        // they are.
        componentStr += "<b>"+escapeHtml(statItem.getItemName())+"</b>"+"\n";
        componentStr += "<span class=\"stats\">"+"\n";
        if (statItem.getDifferential() > 0.0) {
            componentStr += "<i class=\"" + GREEN_INDICATOR_STYLE + "\"></i>" + "\n";
        } else if (statItem.getDifferential() == 0.0) {
            componentStr += "<i class=\"" + ORANGE_INDICATOR_STYLE + "\"></i>" + "\n";
        } else if (statItem.getDifferential() < 0.0) {
            componentStr += "<i class=\"" + RED_INDICATOR_STYLE + "\"></i>" + "\n";
        }
        componentStr += String.valueOf(statItem.getCurrentValue())+"\n";
        if (statItem.getDifferential() > 0.0) {
            // The plus sign is added by hand because positive doubles print without one, while
            // negative values carry their own minus sign.
            componentStr += "<span class=\"" + GREEN_DIFF_FONT + "\">+" + statItem.getDifferential() + "</span>";
        } else if (statItem.getDifferential() <= 0.0) {
            componentStr += "<span class=\"" + RED_DIFF_FONT + "\">" + statItem.getDifferential() + "</span>";
        }
        componentStr += "</span>"+"\n";
        // This first closing div ends the coloured box; the next one ends the column wrapper
        // opened in constructComponent.
        componentStr += "</div>"+"\n";
        componentStr += "</div>"+"\n";
        return componentStr;
    }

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

    @Override
    public String constructComponent(NordevexInstance instance) throws Exception
    {
        // Rendering against an instance always yields an empty string.
        return "";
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
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
}
