/*
 * Holds one relationship name filter as text, empty by default, which QueryFieldOperators reflects
 * into the FieldData entry relationshipName.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class RelationshipFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String relationshipName;

    public RelationshipFieldOperator() 
    {
        relationshipName = "";
    }

    public String getRelationshipName() 
    {
        return relationshipName;
    }

    public void setRelationshipName(String relationshipName) 
    {
        this.relationshipName = relationshipName;
    }
}
