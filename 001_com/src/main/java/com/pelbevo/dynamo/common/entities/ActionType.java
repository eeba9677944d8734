/*
 * Action kinds stored by ordinal, so the order of the constants must stay fixed.
 */
package com.pelbevo.dynamo.common.entities;

public enum ActionType {

    CREATE, UPDATE, DELETE;
}
