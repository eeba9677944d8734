/*
 * Holds the operator strings used to build query conditions: symbols for comparisons and
 * mixed-case words for Like, And, Or, Is and In. The private constructor keeps the class from
 * being instantiated.
 */
package com.quametro.projects.query.operators;

import java.io.Serializable;

public class QueryOperators implements Serializable {

    public final static String EQUALS = "=";
    public final static String NOT_EQUALS = "<>";
    public final static String LESS = "<";
    public final static String LESS_OR_EQUALS = "<=";
    public final static String GREATER = ">";
    public final static String GREATER_OR_EQUALS = ">=";
    public final static String LIKE = "Like";
    public final static String AND = "And";
    public final static String OR = "Or";
    public final static String IS = "Is";
    public final static String IN = "In";

    private QueryOperators() {

    }
}
