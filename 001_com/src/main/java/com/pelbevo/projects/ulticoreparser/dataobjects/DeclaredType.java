/*
 * Two-valued marker; Lexeme defaults its declaredType to SYSTEM_DEFINED.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

public enum DeclaredType {
	
	BUSINESS_DEFINED,
	SYSTEM_DEFINED;

}
