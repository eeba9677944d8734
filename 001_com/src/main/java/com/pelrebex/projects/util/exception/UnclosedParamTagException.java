package com.pelrebex.projects.util.exception;

/**
 * Thrown when a report template line opens a parameter tag without closing it.
 */
public class UnclosedParamTagException extends Exception {

	public UnclosedParamTagException(String message) {
		super(message);
	}
}
