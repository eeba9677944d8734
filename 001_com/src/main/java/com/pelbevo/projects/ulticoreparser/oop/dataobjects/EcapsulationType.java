/*
 * Chooses which accessors MemberAttribute generates for a field: a getter, a setter, or both.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

public enum EcapsulationType {

	GETTER_ONLY,
	SETTER_ONLY,
	GETTER_AND_SETTER
}
