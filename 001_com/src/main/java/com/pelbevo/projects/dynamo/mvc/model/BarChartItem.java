package com.pelbevo.projects.dynamo.mvc.model;

import java.io.Serializable;

/**
 * One bar of a single-series chart, rendered as a JavaScript object literal whose keys are the
 * property names, so a chart tag uses xkey="xAxisValue" and ykeys="yAxisValue".
 * The setters are looked up by name among the declared methods, so each has one form only.
 */
public class BarChartItem implements Serializable{
	private String xAxisValue = "";
	private Double yAxisValue = 0.0;

	/**
	 * Only the x value is quoted: {xAxisValue:"Jan", yAxisValue:5.0}.
	 */
	public String toJSString(){
		return "{xAxisValue:\"" + getxAxisValue() + "\", yAxisValue:" + getyAxisValue() + "}";
	}

	public String getxAxisValue() {
		return xAxisValue;
	}

	public void setxAxisValue(String xAxisValue) {
		this.xAxisValue = xAxisValue;
	}

	public Double getyAxisValue() {
		return yAxisValue;
	}

	public void setyAxisValue(Double yAxisValue) {
		this.yAxisValue = yAxisValue;
	}
}
