/*
 * Holds a monetary amount as a BigDecimal together with its formatted text and its amount in
 * words, which MoneyHandler derives each time the amount is set. Arithmetic methods work on a copy
 * of the receiver, apply the BigDecimal operation and resolve the copy, so the receiver is left
 * unchanged. Comparisons, equality and hashing go through doubleValue. Setting a currency
 * re-derives the text with the currency names, but only once words are present.
 */
package com.pelrebex.projects.commons.money;

import com.pelrebex.projects.util.exception.MoneyOutOfRangeException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;

public class Money implements Serializable{
	
	private BigDecimal amount;
	private String formattedAmount;
	private String amountInWords;
	private Currency currency;
	
	/**
	 * setAmount fills the text first, then the two setters reset it to "0.00" and empty words, so
	 * setCurrency does not re-resolve.
	 */
	public Money(){
		this.setAmount(new BigDecimal(0));
		setFormattedAmount("0.00");
		setAmountInWords("");
		setCurrency(new Currency());
	}		
	
	/**
	 * The copy shares this Currency object, and its formatted text ends up as this one's because
	 * setFormattedAmount runs last.
	 */
	private Money getMoneyClone(){
		Money retMon = new Money();
		retMon.setAmount(this.getAmount());
		retMon.setAmountInWords(this.getAmountInWords());
		retMon.setCurrency(this.getCurrency());
		retMon.setFormattedAmount(this.getFormattedAmount());
		return retMon;
	}
	
	@Override
	public String toString(){
		return formattedAmount;
	}
	
	
	/**
	 * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
	 * binary expansion.
	 */
	public static Money valueOf(double moneyDouble){
		Money money = new Money();
		money.setAmount(BigDecimal.valueOf(moneyDouble));
		return money;
	}
	
	public static Money valueOf(BigDecimal moneyBigDec){
		Money money = new Money();
		money.setAmount(moneyBigDec);
		return money;
	}
	
	public Money getAbsoluteValue(){
		Money moneyAmt = new Money();
		moneyAmt.setAmount(this.amount.abs());
		return moneyAmt;
	}
	
	public boolean greater(Money money){
		Money copy = this.getMoneyClone();
		// Compares as doubles: 5.00 minus 3.25 is 1.75, so true; equal amounts give 0 and false.
		if((copy.amount.doubleValue() - money.getAmount().doubleValue()) > 0){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean greaterOrEquals(Money money){
		if(this.amount.doubleValue() >= money.getAmount().doubleValue()){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public boolean equals(Object money){
		boolean isEquals = false;
		if(money instanceof Money){
			// Scale is ignored, so 2.5 and 2.50 compare equal, unlike BigDecimal.equals.
			isEquals = this.amount.doubleValue() == ((Money)money).getAmount().doubleValue() ? true : false;
		}
		return isEquals;
	}		
	
	@Override
	public int hashCode(){
		// Hashes the same double that equals compares; zero is mapped to 0 directly.
		double value = this.amount.doubleValue();
		return value == 0 ? 0 : Double.valueOf(value).hashCode();
	}
	
	public Money add(Money money){
		Money copy = this.getMoneyClone();
		copy.setAmount(copy.getAmount().add(money.getAmount()));				
		return resolve(copy);
	}
	
	public Money subtract(Money money){
		Money copy = this.getMoneyClone();
		copy.setAmount(copy.getAmount().subtract(money.getAmount()));				
		return resolve(copy);
	}
	
	public Money multiply(Money money){
		Money copy = this.getMoneyClone();
		copy.setAmount(copy.getAmount().multiply(money.getAmount()));				
		return resolve(copy);
	}
	
	public Money divide(Money money){
		Money copy = this.getMoneyClone();
		// A non-terminating quotient such as 1 divided by 3 is rounded to DECIMAL128 precision;
		// a zero divisor throws ArithmeticException.
		copy.setAmount(copy.getAmount().divide(money.getAmount(), MathContext.DECIMAL128));				
		return resolve(copy);
	}
	
	/**
	 * Text comes from the double value; if convertToWords throws MoneyOutOfRangeException, the
	 * trace is printed and amountInWords keeps its earlier value.
	 */
	private Money resolve(Money retMon){		
		MoneyHandler handler = new MoneyHandler();		
		retMon.setFormattedAmount(handler.getMoneyDigitsInStandardForm(retMon.getAmount().doubleValue()));
		try {
			retMon.setAmountInWords(handler.convertToWords(retMon.getAmount().doubleValue()));
		} catch (MoneyOutOfRangeException ex) {			
			ex.printStackTrace();
		}
		return retMon;
	}
	
	private Money resolveWithCurrency(Money retMon){		
		MoneyHandler handler = new MoneyHandler();
		// Only the receiver's currency names reach the handler; with a null currency the handler
		// is used as constructed.
		if(this.getCurrency() != null){
			handler.setCurrency(this.getCurrency().getCurrencyName());
			handler.setSubcurrency(this.getCurrency().getSubcurrencyName());
		}
		retMon.setFormattedAmount(handler.getMoneyDigitsInStandardForm(retMon.getAmount().doubleValue()));
		try {
			retMon.setAmountInWords(handler.convertToWords(retMon.getAmount().doubleValue()));
		} catch (MoneyOutOfRangeException ex) {			
			ex.printStackTrace();
		}
		return retMon;
	}
	
	/******* Getters and Setters*********/
	
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {		
		this.amount = amount;		
		// Every amount change recomputes the formatted text and words, which is how valueOf and
		// arithmetic results come out formatted.
		resolve(this);
	}
	public String getFormattedAmount() {
		return formattedAmount;
	}
	public void setFormattedAmount(String formattedAmount) {
		this.formattedAmount = formattedAmount;
	}
	public String getAmountInWords() {
		return amountInWords;
	}
	public void setAmountInWords(String amountInWords) {
		this.amountInWords = amountInWords;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
		// Skipped while words are empty, as during construction.
		if(amountInWords != null && !amountInWords.trim().equals("")){			
			resolveWithCurrency(this);
		}
	}
}
