package com.pelbevo.projects.annotations.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is applied at class level, to instruct the system to treat the fields indicated by <CODE>columnList()</CODE>
 * together as a unique constraint. The value of each field alone can be duplicate, while
 * the combination of all the fields is unique.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface UniqueConstraint {
    /**
     * The name of the unique constraint.
     * @return String
     */
    String name();
    /**
     * The list of fields (members) that determines the uniqueness.
     * @return String
     */
    String columnList();
}
