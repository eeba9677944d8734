/*
 * The two access levels a privilege entry can carry.
 */
package com.pelbevo.projects.security.entities;

public enum AccessType {
	
	READONLY,READ_WRITE;

}
