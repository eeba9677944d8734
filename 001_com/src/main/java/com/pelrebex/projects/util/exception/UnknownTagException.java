package com.pelrebex.projects.util.exception;

/**
 * Thrown when a Dynamo tag is not known to the tag library.
 */
public class UnknownTagException extends Exception {

	public UnknownTagException(String message) {
		super(message);
	}
}
