/*
 * Names a join target by primary key field and database entity name, with an entity name kept
 * alongside. Two clauses match when both the key field and the database name agree, ignoring case.
 * The entity name plays no part in equality, hashing or toString.
 */
package com.pelbevo.abstractobjects;

import java.io.Serializable;

public class DashboardJoinClause implements Serializable {

    private String primaryKeyField;
    private String entityName;
    private String entityDBName;

    public DashboardJoinClause() {
        primaryKeyField = "";
        entityName = "";
        entityDBName = "";
    }

    @Override
    public boolean equals(Object o) {
        return ((o instanceof DashboardJoinClause)
                && (((DashboardJoinClause) o).getPrimaryKeyField().equalsIgnoreCase(this.getPrimaryKeyField()))
                && (((DashboardJoinClause) o).getEntityDBName().equalsIgnoreCase(this.getEntityDBName())));
    }

    @Override
    public int hashCode() {
        // Combines both case-folded hashes so clauses equal under equalsIgnoreCase also share a
        // hash code.
        return 31 * caseInsensitiveHash(primaryKeyField) + caseInsensitiveHash(entityDBName);
    }

    /**
     * Maps each character to lower(upper(c)), the same fold String.equalsIgnoreCase compares by,
     * so "ID" and "id" hash alike; null gives 0.
     */
    private static int caseInsensitiveHash(String s) {
        int h = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
            }
        }
        return h;
    }

    @Override
    public String toString() {
        return "<" + primaryKeyField + ", " + entityDBName + ">";
    }

    public String getPrimaryKeyField() {
        return primaryKeyField;
    }

    public void setPrimaryKeyField(String primaryKeyField) {
        this.primaryKeyField = primaryKeyField;
    }

    public String getEntityDBName() {
        return entityDBName;
    }

    public void setEntityDBName(String entityDBName) {
        this.entityDBName = entityDBName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
    
    
}
