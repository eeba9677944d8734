/*
 * Builds the JPA column annotation from a name and a column definition, which both start empty.
 */
package com.nordevex.fractioning.types;

/**
 * The JPA column annotation, e.g. @Column(name = "FIELD_NAME", columnDefinition = "VARCHAR2(65)").
 */
public class ColumnType extends AnnotationType {

    private String name = "";
    private String columnDefinition = "";

    @Override
    public String generate() {
        // Both values go between double quotes as given, so with neither set the text is
        // @Column(name = "", columnDefinition = "").
        return "@Column(name = \"" + name + "\", columnDefinition = \"" + columnDefinition + "\")";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColumnDefinition(String columnDefinition) {
        this.columnDefinition = columnDefinition;
    }
}
