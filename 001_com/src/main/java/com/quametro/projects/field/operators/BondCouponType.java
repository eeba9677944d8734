package com.quametro.projects.field.operators;

/**
 * NONE stands for "no choice". Reordering the constants changes the values their ordinal()
 * returns.
 */
public enum BondCouponType {
    NONE,
    NON_ZERO_COUPON, // for bonds with coupons payments
    ZERO_COUPON
}
