package com.pelrebex.projects.util.exception;

/**
 * Thrown when a date or time that must come later comes earlier.
 */
public class UnprogressiveDatesException extends Exception {

	public UnprogressiveDatesException(String message) {
		super(message);
	}
}
