package com.nordevex.fractioning.types;

/**
 * The column annotation of a Duna class, in the form the class parser reads, e.g.
 * {@code @Column<name="AMOUNT", datatype="NUMBER(12)", constraint="NOT NULL">}. The sequence
 * field is written only when one is named, since its presence alone draws a sequence number.
 */
public class DynamoColumnType extends AnnotationType {

    private String name = "";
    private String datatype = "";
    private String constraint = "";
    private String sequenceField = "";

    @Override
    public String generate() {
        String annotation = "@Column<name=\"" + name + "\", datatype=\"" + datatype + "\", constraint=\"" + constraint + "\"";
        if (sequenceField.trim().length() > 0) {
            annotation += ", sequenceField=\"" + sequenceField + "\"";
        }
        return annotation + ">";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }

    public void setSequenceField(String sequenceField) {
        this.sequenceField = sequenceField;
    }
}
