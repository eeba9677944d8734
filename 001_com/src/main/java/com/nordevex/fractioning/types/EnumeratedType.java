package com.nordevex.fractioning.types;

/**
 * The JPA annotation of an enum field, stored by ordinal as the entities of this program do.
 */
public class EnumeratedType extends AnnotationType {

    @Override
    public String generate() {
        return "@Enumerated(EnumType.ORDINAL)";
    }
}
