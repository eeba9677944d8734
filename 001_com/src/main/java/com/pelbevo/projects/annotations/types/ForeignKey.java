package com.pelbevo.projects.annotations.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is applied on fields of any type, to indicate that they reference a field defined in another
 * table identified by <CODE>referenceTable</CODE>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    /**
     * The referenced table.
     * @return String
     */
    String referenceTable();
    /**
     * Field name in referenceTable that the field to which this annotation is applied references.
     * @return String
     */
    String referenceKey();
}
