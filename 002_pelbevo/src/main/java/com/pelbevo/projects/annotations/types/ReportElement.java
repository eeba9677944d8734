/*
 * Runtime-retained annotation placed on types, carrying one required string, an element name,
 * readable through reflection.
 */
package com.pelbevo.projects.annotations.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)

public @interface ReportElement {

	public String elementName();
}
