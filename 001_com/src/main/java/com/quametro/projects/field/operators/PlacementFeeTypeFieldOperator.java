/*
 * Holds one text column for placement fee types, empty by default, whose getter
 * QueryFieldOperators turns into the FieldData entry placementFeeTypeDesc.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class PlacementFeeTypeFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String placementFeeTypeDesc;

    public PlacementFeeTypeFieldOperator() 
    {
        placementFeeTypeDesc = "";
    }

    public String getPlacementFeeTypeDesc() 
    {
        return placementFeeTypeDesc;
    }

    public void setPlacementFeeTypeDesc(String placementFeeTypeDesc) 
    {
        this.placementFeeTypeDesc = placementFeeTypeDesc;
    }
}
