/*
 * Two-valued switch; CommonBean.MULTITENANCY_SWITCH holds one and starts at OFF.
 */
package com.pelbevo.dynamo.common.entities;

public enum MultitenancySwitchType {

    ON, OFF;
}
