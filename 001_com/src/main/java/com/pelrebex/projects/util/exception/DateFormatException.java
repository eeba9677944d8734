package com.pelrebex.projects.util.exception;

/**
 * Thrown when a date text does not have the expected format.
 */
public class DateFormatException extends Exception {

	public DateFormatException(String message) {
		super(message);
	}
}
