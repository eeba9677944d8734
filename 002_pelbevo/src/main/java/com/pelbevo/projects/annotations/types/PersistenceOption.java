package com.pelbevo.projects.annotations.types;

/**
 * Declares the possible persistence options on the system
 */
public class PersistenceOption {

	/**
	 * These are compile-time String constants, so they can be used as annotation values.
	 */
	public static final String PERSIST = "PERSIST";
	public static final String DONT_PERSIST = "DONT_PERSIST";
}
