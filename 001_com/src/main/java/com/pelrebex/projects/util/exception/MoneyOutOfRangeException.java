package com.pelrebex.projects.util.exception;

/**
 * Thrown when an amount is too large to be written in words.
 */
public class MoneyOutOfRangeException extends Exception {

	public MoneyOutOfRangeException(String message) {
		super(message);
	}
}
