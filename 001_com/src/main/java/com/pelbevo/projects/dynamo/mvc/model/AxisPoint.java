/*
 * Holds one chart data point as a string label and a string value, both empty until set, so it can
 * serialize along with its chart item.
 */
package com.pelbevo.projects.dynamo.mvc.model;

import java.io.Serializable;

public class AxisPoint implements Serializable{
	private String pointLabel = "";
	private String pointValue = "";
	public String getPointLabel() {
		return pointLabel;
	}
	public void setPointLabel(String pointLabel) {
		this.pointLabel = pointLabel;
	}
	public String getPointValue() {
		return pointValue;
	}
	public void setPointValue(String pointValue) {
		this.pointValue = pointValue;
	}

}
