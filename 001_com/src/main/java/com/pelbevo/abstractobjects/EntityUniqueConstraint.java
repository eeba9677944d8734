/*
 * Represents a named unique constraint with its column list kept as one string. Equality and
 * hashing use only the constraint name, ignoring case and ignoring the columns.
 */
package com.pelbevo.abstractobjects;

import java.io.Serializable;

public class EntityUniqueConstraint implements Serializable {

    private String constraintName;
    /**
     * Columns covered by the constraint.
     */
    private String columnList;

    public EntityUniqueConstraint() {
        this.constraintName = "";
        this.columnList = "";
    }

    @Override
    public boolean equals(Object o) {
        return ((o instanceof EntityUniqueConstraint)
                && (((EntityUniqueConstraint) o).getConstraintName().equalsIgnoreCase(this.getConstraintName())));
    }

    @Override
    public int hashCode() {
        // Folds each character through upper then lower case to agree with equalsIgnoreCase in
        // equals, so "Name" and "NAME" give the same hash. A null name hashes to 0.
        String name = this.getConstraintName();
        if (name == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }

    public String getConstraintName() {
        return constraintName;
    }

    public void setConstraintName(String constraintName) {
        this.constraintName = constraintName;
    }

    public String getColumnList() {
        return columnList;
    }

    public void setColumnList(String columnList) {
        this.columnList = columnList;
    }

}
