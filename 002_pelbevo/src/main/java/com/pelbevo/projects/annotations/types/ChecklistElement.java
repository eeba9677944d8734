/*
 * Runtime-retained field annotation carrying two required ints, an element code and a flag type,
 * readable through reflection.
 */
package com.pelbevo.projects.annotations.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)

public @interface ChecklistElement {
	
	public int field();
	public int flagType();

}
