package com.pelrebex.projects.util.exception;

/**
 * Thrown when a datatype has no SQL datatype mapping.
 */
public class UnknownSQLDatatypeException extends Exception {

	public UnknownSQLDatatypeException(String message) {
		super(message);
	}
}
