/*
 * Three enum constants, CLASS, FIELD and METHOD, compared by identity.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

public enum AnnotationType {
	CLASS,
	FIELD,
	METHOD;
}
