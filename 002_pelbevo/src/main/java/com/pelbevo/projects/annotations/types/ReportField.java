/*
 * Runtime-retained field annotation carrying one required string, a field name, readable through
 * reflection.
 */
package com.pelbevo.projects.annotations.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)

public @interface ReportField {

	public String fieldName();
}
