package com.nordevex.fractioning.types;

/**
 * The JPA primary-key annotation.
 */
public class IdType extends AnnotationType {

    @Override
    public String generate() {
        return "@Id";
    }
}
