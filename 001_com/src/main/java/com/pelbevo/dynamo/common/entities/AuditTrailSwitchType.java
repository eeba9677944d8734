/*
 * Two-state switch values, ON and OFF, in that ordinal order.
 */
package com.pelbevo.dynamo.common.entities;

public enum AuditTrailSwitchType {

    ON, OFF;
}
