/*
 * Parses, formats and calculates dates written as day/month/year strings split by '/', and
 * converts between such strings, java.util.Date and java.sql.Date. Most methods split their input
 * with parseDatePart, then do the arithmetic on the integer parts with Joda-Time LocalDate,
 * Calendar, or getDaysOfMonth and isLeapYear. Every method is static and no state is kept between
 * calls; the current-date and weekday helpers read the system clock.
 */
package com.pelbevo.projects.surro.dao;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;

public class DateUtil {
	
	// Constructor ***********************************************
	
	private DateUtil() {}
	
	// Static variables ******************************************
	
	public static final int DAY_PART = 0;
	public static final int MONTH_PART = 1;
	public static final int YEAR_PART = 2;
	
	// Static functions ******************************************
	
	public static String getCurrentDate() {
		// Calendar.MONTH counts from 0, so the test below 9 pads months 1 to 9 before one is added
		// for display; e.g. 5 March 2021 gives "05/03/2021".
		String strg = "";
		Calendar cal = Calendar.getInstance();
		if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
			strg = "0" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		}
		else {
			strg = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		}
		if (cal.get(Calendar.MONTH) < 9) {
			strg += "/0" + String.valueOf(cal.get(Calendar.MONTH) + 1);
		}
		else {
			strg += "/" + String.valueOf(cal.get(Calendar.MONTH) + 1);
		}
		strg += "/" + String.valueOf(cal.get(Calendar.YEAR));
		return strg;
	}
	
	public static String getDateAsString(Date date) {
		String strg = "";
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
			strg = "0" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		}
		else {
			strg = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		}
		if (cal.get(Calendar.MONTH) < 9) {
			strg += "/0" + String.valueOf(cal.get(Calendar.MONTH) + 1);
		}
		else {
			strg += "/" + String.valueOf(cal.get(Calendar.MONTH) + 1);
		}
		strg += "/" + String.valueOf(cal.get(Calendar.YEAR));
		return strg;
	}
	
	/**
	 * Scans to the '/' separators: DAY_PART takes the text before the first, MONTH_PART the text
	 * between the first and second, YEAR_PART everything after the second. Unpadded parts work,
	 * but a missing '/' makes charAt throw StringIndexOutOfBoundsException, and any other index
	 * returns an empty string.
	 */
	public static String parseDatePart(String str, int index) {
		String tok = "";
		int cnt = 0;
		if (index == DAY_PART) {
			while(str.charAt(cnt) != '/') {
				tok += String.valueOf(str.charAt(cnt++));
			}
		}
		if (index == MONTH_PART) {
			while(str.charAt(cnt) != '/') {
				cnt++;
			}
			cnt++;
			while(str.charAt(cnt) != '/') {
				tok += String.valueOf(str.charAt(cnt++));
			}
		}
		if (index == YEAR_PART) {
			while(str.charAt(cnt) != '/') {
				cnt++;
			}
			cnt++;
			while(str.charAt(cnt) != '/') {
				cnt++;
			}
			cnt++;
			while (cnt <= str.length() - 1) {
				tok += String.valueOf(str.charAt(cnt++));
			}
		}
		return tok;
	}
	
	/**
	 * Gives the weekday of the first of the month, 0 Sunday to 6 Saturday. Starting from Joda's
	 * weekday for day (1 Monday to 7 Sunday), it steps back day times, wrapping 0 to 6, to the day
	 * before the first, then adds 1 with Saturday mapped to 0. E.g. 7 March 2021, a Sunday, steps
	 * down to 0 and returns 1 for Monday.
	 */
	public static int getFirstDay(int year, int month, int day) {
		LocalDate ld = new LocalDate(year, month, day);
		int dayPos = ld.getDayOfWeek();
		for (int i = day - 1; i >= 0; i--) {
			if (dayPos == 0) {
				dayPos = 6;
			}
			else {
				dayPos -= 1;
			}
		}
		if (dayPos == 6) {
			dayPos = -1;
		}
		return (dayPos + 1);
	}
	
	/**
	 * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 matches the array
	 * order.
	 */
	public static String getWeekDay() {
		String strg = "";
		Calendar cal = Calendar.getInstance();
		String [] dayArr = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
		return dayArr[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}
	
	public static String getWeekDay(int day) {
		String [] dayArr = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
		return dayArr[getFirstDayWeekNumber(day) - 1];
	}
	
	/**
	 * Steps back day days from today's weekday (0 Sunday to 6), turns 6 into 0 and adds 1, so the
	 * result is 1 to 6. On a Wednesday with day 2 it returns 2, which getWeekDay(int) names
	 * MONDAY.
	 */
	public static int getFirstDayWeekNumber(int day) {
		Calendar cal = Calendar.getInstance();
		int dayPos = cal.get(Calendar.DAY_OF_WEEK) - 1;
		for (int i = day - 1; i >= 0; i--) {
			if (dayPos == 0) {
				dayPos = 6;
			}
			else {
				dayPos -= 1;
			}
		}
		if (dayPos == 6) {
			dayPos = 0;
		}
		return (dayPos + 1);
	}
	
	/**
	 * Years below 100 are read as two-digit years: 41 to 99 become 1941 to 1999, and 0 to 40
	 * become 2000 to 2040. Then the Gregorian rule makes 2000 a leap year and 1900 not.
	 */
	static boolean isLeapYear(int year) {
		boolean leapYear = false;
		if (year < 100) {
			if (year > 40) {
				year += 1900;
			}
			else {
				year += 2000;
			}
		}
		if ((year % 4) == 0) {
			if ((year % 100) != 0) {
				leapYear = true;
			}
			else if ((year % 400) == 0) {
				leapYear = true;
			}
		}
		return leapYear;
	}
	
	/**
	 * The day is parsed too, so a non-numeric day throws even though it does not affect the
	 * result.
	 */
	public static int getDaysOfMonth(String dateStr) {
		int yy = Integer.parseInt(DateUtil.parseDatePart(dateStr, DateUtil.YEAR_PART));
		int dd = Integer.parseInt(DateUtil.parseDatePart(dateStr, DateUtil.DAY_PART));
		int mm = Integer.parseInt(DateUtil.parseDatePart(dateStr, DateUtil.MONTH_PART));
		return getDaysOfMonth(mm, yy);
	}
	
	public static int getDaysOfMonth(int mm, int yy) {
		int daysOfMonth = 0;
		// Months 4, 6, 9 and 11 have 30 days; any other number except 2, even one outside 1 to 12,
		// gets 31.
		if ((mm == 9) || (mm == 4) || (mm == 6) || (mm == 11)) {
			daysOfMonth = 30;
		}
		else if (mm != 2) {
			daysOfMonth = 31;
		}
		else {
			daysOfMonth = 28;
			if (isLeapYear(yy)) {
				daysOfMonth = 29;
			}
		}
		return daysOfMonth;
	}
	
	static boolean isContained(String firstDate, String secondDate,	String containedDate) {
		boolean contained = false;
		int firstDay = Integer.parseInt(parseDatePart(firstDate, DAY_PART));
		int firstMonth = Integer.parseInt(parseDatePart(firstDate, MONTH_PART));
		int firstYear = Integer.parseInt(parseDatePart(firstDate, YEAR_PART));
		int secondDay = Integer.parseInt(parseDatePart(secondDate, DAY_PART));
		int secondMonth = Integer.parseInt(parseDatePart(secondDate, MONTH_PART));
		int secondYear = Integer.parseInt(parseDatePart(secondDate, YEAR_PART));
		
		int containedDay = Integer.parseInt(parseDatePart(containedDate, DAY_PART));
		int containedMonth = Integer.parseInt(parseDatePart(containedDate, MONTH_PART));
		int containedYear = Integer.parseInt(parseDatePart(containedDate, YEAR_PART));
		
		// Dates are compared by year, then month, then day, so 31/1/2020 is inside 1/1/2020 to
		// 15/2/2020.
		long firstKey = firstYear * 10000L + firstMonth * 100 + firstDay;
		long secondKey = secondYear * 10000L + secondMonth * 100 + secondDay;
		long containedKey = containedYear * 10000L + containedMonth * 100 + containedDay;
		// Both ends are inclusive. Keys in the form yyyyMMdd, such as 20200131, compare in date
		// order because month and day stay below 100.
		if ((containedKey >= firstKey) && (containedKey <= secondKey)) {
			contained = true;
		}
		return contained;
	}
	
	/**
	 * Joda-Time handles month and year rollover and negative counts. The output is not
	 * zero-padded, e.g. 25/12/2020 plus 10 gives "4/1/2021", which parseDatePart can still read.
	 */
	public static String getEndOfPeriod(String currentDate, int numberOfDays) {
		int currentYear = Integer.parseInt(parseDatePart(currentDate, YEAR_PART));
		int currentDay = Integer.parseInt(parseDatePart(currentDate, DAY_PART));
		int currentMonth = Integer.parseInt(parseDatePart(currentDate, MONTH_PART));
		LocalDate localDate = new LocalDate(currentYear, currentMonth, currentDay);
		localDate = localDate.plusDays(numberOfDays);
		String endOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/" + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());
		return endOfPeriod;
	}
	
	/**
	 * Counts both dates inclusively: the rest of the previous month including its own day, the
	 * full months in between, then currentDay. E.g. 30/1/2020 to 2/3/2020 gives 2 + 29 + 2 = 33.
	 * No order check is made, so an earlier current date in the same month gives zero or less.
	 */
	public static long getNumberOfDays(String previousDate,	String currentDate) {
		int previousDay = Integer.parseInt(parseDatePart(previousDate, DAY_PART));
		int previousMonth = Integer.parseInt(parseDatePart(previousDate, MONTH_PART));
		int previousYear = Integer.parseInt(parseDatePart(previousDate, YEAR_PART));
		int currentDay = Integer.parseInt(parseDatePart(currentDate, DAY_PART));
		int currentMonth = Integer.parseInt(parseDatePart(currentDate, MONTH_PART));
		int currentYear = Integer.parseInt(parseDatePart(currentDate, YEAR_PART));
		long numberOfDays = 0, months = 0;
		if ((previousYear == currentYear) && (previousMonth == currentMonth)) {
			return currentDay - previousDay + 1;
		}
		numberOfDays = 1;
		numberOfDays += getDaysOfMonth(previousMonth, previousYear) - previousDay;
		for (int i = previousYear; i <= currentYear; i++) {
			if (i == previousYear) {
				if (previousYear == currentYear) {
					months = currentMonth - 1;
				}
				else {
					months = 12;
				}
				for (int j = previousMonth + 1; j <= months; j++) {
					numberOfDays += getDaysOfMonth(j, i);
				}
			}
			else if (i != currentYear) {
				months = 12;
				for (int j = 1; j <= months; j++) {
					numberOfDays += getDaysOfMonth(j, i);
				}
			}
			else if (i == currentYear) {
				months = currentMonth - 1;
				for (int j = 1; j <= months; j++) {
					numberOfDays += getDaysOfMonth(j, i);
				}
			}
		}
		numberOfDays += currentDay;
		return numberOfDays;
	}
	
	/**
	 * Null gives null; otherwise the milliseconds are copied into a new java.sql.Date.
	 */
	public static java.sql.Date toSQLDate(java.util.Date date) {
		java.sql.Date sqlDate = null;
		if(date!=null)
		{
		 sqlDate = new java.sql.Date(0);
		 sqlDate.setTime(date.getTime());
		}
		return sqlDate;
	}
	
	/**
	 * A null argument gives the current time, not null.
	 */
	public static java.util.Date toUtilDate(java.sql.Date sqlDate)
	{  java.util.Date date = new java.util.Date();
		if(sqlDate!=null)
	   {
	     date.setTime(sqlDate.getTime());
	   }
	return date;
	}
	
	/**
	 * Calendar months are 0-based, hence the minus 1. The time of day stays at the current time,
	 * and Calendar's default leniency rolls 31/4/2021 over to 1 May 2021.
	 */
	public static java.util.Date toUtilDate(String dateAsString) 
	{
		Calendar cal = Calendar.getInstance();
		int y1 = Integer.parseInt(parseDatePart(dateAsString, YEAR_PART));
		int m1 = Integer.parseInt(parseDatePart(dateAsString, MONTH_PART)) - 1;
		int d1 = Integer.parseInt(parseDatePart(dateAsString, DAY_PART));
		cal.set(y1, m1, d1);
		return cal.getTime();
	}

}
