package com.pelbevo.projects.dynamo.mvc.model;

import java.io.Serializable;

/**
 * The model of a statistic box: a name, its current value and the change since the last period,
 * whose sign decides the box colour.
 */
public class StatisticItem implements Serializable{
	private String itemName = "";
	private double currentValue = 0.0;
	private double differential = 0.0;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public double getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(double currentValue) {
		this.currentValue = currentValue;
	}

	public double getDifferential() {
		return differential;
	}

	public void setDifferential(double differential) {
		this.differential = differential;
	}
}
