/*
 * Names the three scopes that ScopeManagerBean records for each stored bean.
 */
package com.pelbevo.projects.dynamo.mvc.scopes;

public enum ScopeType {
	REQUEST_SCOPE,
	SESSION_SCOPE,
	APPLICATION_SCOPE;
}
