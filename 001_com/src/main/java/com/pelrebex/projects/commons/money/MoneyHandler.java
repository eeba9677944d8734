package com.pelrebex.projects.commons.money;

import com.pelrebex.projects.util.exception.MoneyOutOfRangeException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Writes amounts in the standard digit form, e.g. 1234.5 as "1,234.50", and in words, e.g.
 * "One Thousand Two Hundred Thirty Four Naira and Fifty Kobo", and reads the digit form back.
 * Amounts are rounded half up to two decimal places.
 */
public class MoneyHandler {
	
	public static final String DEFAULT_CURRENCY = "Naira";
	public static final String DEFAULT_SUBCURRENCY = "Kobo";
	/**
	 * Whole parts from one quadrillion up have no tier name, so they cannot be written in words.
	 */
	public static final long WORDS_LIMIT = 1000000000000000L;
	
	private static final String[] UNITS = {"Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
		"Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
	private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};
	private static final String[] TIERS = {"", " Thousand", " Million", " Billion", " Trillion"};
	
	private String currency = DEFAULT_CURRENCY;
	private String subcurrency = DEFAULT_SUBCURRENCY;
	
	public String getMoneyDigitsInStandardForm(double amount){
		DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		return format.format(round(amount));
	}
	
	/**
	 * Reads an amount in digits, with or without grouping commas. Blank text reads as 0.
	 */
	public double getMoneyInNumericForm(String amount){
		String digits = amount.replace(",", "").trim();
		return digits.length() == 0 ? 0 : Double.parseDouble(digits);
	}
	
	/**
	 * Gives the whole part followed by the currency name and, when there are hundredths, "and",
	 * the hundredths and the subcurrency name. A negative amount starts with "Minus".
	 */
	public String convertToWords(double amount) throws MoneyOutOfRangeException{
		BigDecimal rounded = round(amount);
		BigDecimal absolute = rounded.abs();
		if(absolute.compareTo(BigDecimal.valueOf(WORDS_LIMIT)) >= 0){
			throw new MoneyOutOfRangeException("The amount " + rounded.toPlainString() + " is too large to be written in words.");
		}
		long whole = absolute.longValue();
		int fraction = absolute.subtract(BigDecimal.valueOf(whole)).movePointRight(2).intValue();
		
		String words = (rounded.signum() < 0 ? "Minus " : "") + wholeNumberInWords(whole) + " " + currency;
		if(fraction > 0){
			words += " and " + wholeNumberInWords(fraction) + " " + subcurrency;
		}
		return words;
	}
	
	private BigDecimal round(double amount){
		return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
	}
	
	private String wholeNumberInWords(long number){
		if(number == 0){
			return UNITS[0];
		}
		String words = "";
		for(int tier = 0; number > 0; tier++, number /= 1000){
			int group = (int)(number % 1000);
			if(group > 0){
				words = hundredsInWords(group) + TIERS[tier] + (words.length() > 0 ? " " + words : "");
			}
		}
		return words;
	}
	
	private String hundredsInWords(int number){
		String words = "";
		if(number >= 100){
			words = UNITS[number / 100] + " Hundred";
			number %= 100;
		}
		if(number > 0){
			String tens = number < 20 ? UNITS[number] : TENS[number / 10] + (number % 10 > 0 ? " " + UNITS[number % 10] : "");
			words += (words.length() > 0 ? " " : "") + tens;
		}
		return words;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setSubcurrency(String subcurrency) {
		this.subcurrency = subcurrency;
	}
}
