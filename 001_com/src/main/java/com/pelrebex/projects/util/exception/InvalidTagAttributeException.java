package com.pelrebex.projects.util.exception;

/**
 * Thrown when a Dynamo tag carries an attribute that it does not accept.
 */
public class InvalidTagAttributeException extends Exception {

	public InvalidTagAttributeException(String message) {
		super(message);
	}
}
