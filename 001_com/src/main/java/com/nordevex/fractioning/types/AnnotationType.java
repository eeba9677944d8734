package com.nordevex.fractioning.types;

/**
 * An annotation placed in generated source in front of a field. Two annotations are equal when
 * they are of the same kind and generate the same text, so a list holds each one once.
 */
public abstract class AnnotationType {

    /**
     * Returns the annotation's source text, e.g. "@Id".
     */
    public abstract String generate();

    @Override
    public boolean equals(Object obj) {
        return (obj != null) && obj.getClass() == getClass() && ((AnnotationType) obj).generate().equals(generate());
    }

    @Override
    public int hashCode() {
        return generate().hashCode();
    }
}
