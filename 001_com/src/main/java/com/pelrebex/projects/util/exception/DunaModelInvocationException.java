package com.pelrebex.projects.util.exception;

/**
 * Thrown when a Duna bean, class or method named by a page binding cannot be invoked.
 */
public class DunaModelInvocationException extends Exception {

	public DunaModelInvocationException(String message) {
		super(message);
	}
}
