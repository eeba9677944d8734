/*
 * Three price-type constants; NONE is declared first, taking ordinal zero.
 */
package com.quametro.projects.field.operators;

public enum BondPriceType {
    NONE,
    DIRTY_PRICE,
    CLEAN_PRICE

}
