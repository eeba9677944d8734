/*
 * Holds one chart row, a single x-axis point plus a list of y-axis points, and renders that row as
 * a JavaScript object literal in three quoting styles. Each renderer writes the x pair first, then
 * each usable y point in list order as label:value, and the three differ only in which values are
 * wrapped in double quotes.
 */
package com.pelbevo.projects.dynamo.mvc.model;

import com.pelbevo.projects.ulticoreparser.oop.dataobjects.PlatformInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiBarChartItem implements Serializable{
	/**
	 * Both start out as an empty point and an empty list, so the renderers work before any setter
	 * is called; an empty y list renders only the x pair.
	 */
	private AxisPoint xAxisValue = new AxisPoint();	
	private List<AxisPoint> yAxisValue = new ArrayList<AxisPoint>();

	
	/**
	 * Only the x value is quoted: x {month, Jan} with y [{sales, 5}] gives {month:"Jan", sales:5}.
	 * Labels and values are inserted verbatim.
	 */
	public String toJSString(){
		String pointStr = "";
		// Elements are read as Object: a PlatformInstance is unwrapped through getInstanceValue
		// and cast to AxisPoint, a plain AxisPoint is used directly, and anything else, null
		// included, is skipped.
		for(Object point: getyAxisValue()){
			AxisPoint axPoint = null;
			if(point instanceof PlatformInstance){
				axPoint = (AxisPoint) ((PlatformInstance) point).getInstanceValue(); 
				pointStr = pointStr + ", " + axPoint.getPointLabel() + ":" + axPoint.getPointValue() + "";
			}else if(point instanceof AxisPoint){
				pointStr = pointStr + ", " + ((AxisPoint)point).getPointLabel() + ":" + ((AxisPoint)point).getPointValue() + "";  				
			}
		}
		pointStr = "{" +  getxAxisValue().getPointLabel() + ":\"" + getxAxisValue().getPointValue() + "\"" + pointStr + "}";
		return pointStr;
	}
	
	public String toDonutString(){
		String pointStr = "";
		for(Object point: getyAxisValue()){
			AxisPoint axPoint = null;
			if(point instanceof PlatformInstance){
				axPoint = (AxisPoint) ((PlatformInstance) point).getInstanceValue(); 
				pointStr = pointStr + ", " + axPoint.getPointLabel() + ":\"" + axPoint.getPointValue() + "\"";
			}else if(point instanceof AxisPoint){
				pointStr = pointStr + ", " + ((AxisPoint)point).getPointLabel() + ":\"" + ((AxisPoint)point).getPointValue() + "\"";  				
			}
		}
		// Here all values are quoted: {month:"Jan", sales:"5"}.
		pointStr = "{" + getxAxisValue().getPointLabel() + ":\"" + getxAxisValue().getPointValue() + "\"" + pointStr + "}";
		return pointStr;
	}	
	
	/**
	 * Nothing is quoted, so the same data gives {month:Jan, sales:5}; each value, x included, must
	 * already be a valid bare script token.
	 */
	public String toAllNumericString(){
		String pointStr = "";
		for(Object point: getyAxisValue()){
			AxisPoint axPoint = null;
			if(point instanceof PlatformInstance){
				axPoint = (AxisPoint) ((PlatformInstance) point).getInstanceValue(); 
				pointStr = pointStr + ", " + axPoint.getPointLabel() + ":" + axPoint.getPointValue() + "";
			}else if(point instanceof AxisPoint){
				pointStr = pointStr + ", " + ((AxisPoint)point).getPointLabel() + ":" + ((AxisPoint)point).getPointValue() + "";  				
			}
		}
		pointStr = "{" + getxAxisValue().getPointLabel() + ":" + getxAxisValue().getPointValue() + pointStr + "}";
		return pointStr;
	}	

	public AxisPoint getxAxisValue() {
		return xAxisValue;
	}

	public void setxAxisValue(AxisPoint xAxisValue) {
		this.xAxisValue = xAxisValue;
	}
	public List<AxisPoint> getyAxisValue() {
		return yAxisValue;
	}
	public void setyAxisValue(List<AxisPoint> yAxisValue) {
		this.yAxisValue = yAxisValue;
	}	
}
