/*
 * The two ways a login can be authenticated.
 */
package com.pelbevo.projects.security.entities;

public enum LoginAuthType {
	
	TOKEN, ACTIVE_DIRECTORY;

}
