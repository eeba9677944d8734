package com.pelbevo.projects.annotations.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is applied on fields of any type, to indicate that they reference a sequence name.
 * A sequence is a feature that is used to generate sequential numbers.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SequenceKey {
    /**
     * The name of the sequence backing this field.
     * @return String
     */
    String name();
}
