/*
 * Three value kinds, NONE, INPUT and DERIVED, with ordinals 0 to 2.
 */
package com.pelbevo.abstractobjects;

public enum FieldValueType {
	NONE,
	INPUT,
	DERIVED
	
}
