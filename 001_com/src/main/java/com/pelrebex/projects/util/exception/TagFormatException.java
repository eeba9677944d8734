package com.pelrebex.projects.util.exception;

/**
 * Thrown when Dynamo tags in a page are malformed.
 */
public class TagFormatException extends Exception {

	public TagFormatException(String message) {
		super(message);
	}
}
