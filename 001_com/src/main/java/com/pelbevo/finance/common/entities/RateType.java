package com.pelbevo.finance.common.entities;

/**
 * How a rate is applied: not at all, as a flat amount, or as a percentage. Stored by ordinal.
 */
public enum RateType {

    NONE, FLAT_RATE, PERCENT_RATE;
}
