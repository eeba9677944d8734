package com.pelbevo.dynamo.setup.entities;

public enum BooleanType {

    /**
     * NONE is ordinal 0, a third state distinct from FALSE and TRUE.
     */
    NONE, FALSE, TRUE
}
