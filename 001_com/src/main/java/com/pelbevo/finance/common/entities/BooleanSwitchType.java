package com.pelbevo.finance.common.entities;

/**
 * A yes/no switch stored by ordinal, so FALSE is 0 and TRUE is 1.
 */
public enum BooleanSwitchType {

    FALSE, TRUE;
}
