/*
 * Two-value enum that distinguishes a generated object graph from an existing one.
 */
package com.pelbevo.projects.dynamo.payload;

public enum ExecuteType {
	GENERATED_OBJECT_GRAPH,
	EXISTING_OBJECT_GRAPH;
}
