package com.pelrebex.projects.commons.money;

import java.io.Serializable;

/**
 * The names an amount is written in words with: the currency for the whole part and the
 * subcurrency for the hundredths. The defaults are those of MoneyHandler.
 */
public class Currency implements Serializable{
	
	private String currencyName = MoneyHandler.DEFAULT_CURRENCY;
	private String subcurrencyName = MoneyHandler.DEFAULT_SUBCURRENCY;
	
	public String getCurrencyName() {
		return currencyName;
	}
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
	public String getSubcurrencyName() {
		return subcurrencyName;
	}
	public void setSubcurrencyName(String subcurrencyName) {
		this.subcurrencyName = subcurrencyName;
	}
}
