/*
 * Enum of three recipient kinds, declared in the order TO_TYPE, CC_TYPE, BCC_TYPE.
 */
package com.pelbevo.projects.commons.entities;

public enum RecepientType{
    TO_TYPE,
    CC_TYPE,
    BCC_TYPE
}
