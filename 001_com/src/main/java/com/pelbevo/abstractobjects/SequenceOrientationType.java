/*
 * DONT_USE_SEQUENCE is 0 and is the entity constructor's default. USE_SEQUENCE is 1.
 */
package com.pelbevo.abstractobjects;

public enum SequenceOrientationType {
	DONT_USE_SEQUENCE,
	USE_SEQUENCE

	
}
