/*
 * Runtime-retained field annotation holding a persistence option string and two switches,
 * identifier and encryptable, that reflection can read per field.
 */
package com.pelbevo.projects.annotations.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)

public @interface ObjectElement {
	
	public String persistable();
	public boolean identifier();
	public boolean encryptable();

}
