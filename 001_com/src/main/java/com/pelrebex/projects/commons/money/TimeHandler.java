package com.pelrebex.projects.commons.money;

import java.io.Serializable;

/**
 * Time of day given as hour, minute and meridiem.
 */
public class TimeHandler implements Serializable{
	/**
	 * A byte holds -128 to 127, enough for hour and minute.
	 */
	private byte hour;
	private byte minute;
	private String meridiem;
	
	public String getTimeAsString(){
		return null;
	}
	
	public void setStringTime(String strTime){
		
	}

}
