package com.quametro.dynamo.exceptions;

/**
 * Thrown when a Dynamo tag lacks an attribute that it requires.
 */
public class MissingTagAttributeException extends Exception {

	public MissingTagAttributeException(String message) {
		super(message);
	}
}
