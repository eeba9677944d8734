/*
 * Holds eight text columns of a product type, all empty by default, for QueryFieldOperators to
 * turn into FieldData entries named after its getters. Numeric and flag values are Strings as
 * well, so no range or format is checked when they are set.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class ProductTypeFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String productTypeCode, productTypeDesc, guaranteedYears, increasingPercent, 
                    burialCost, spouseFlag, annuityTypeId, productTypeName;

    public ProductTypeFieldOperator() 
    {
        productTypeCode = "";
        productTypeDesc = "";
        guaranteedYears = "";
        increasingPercent = "";
        burialCost = "";
        spouseFlag = "";
        annuityTypeId = "";
        productTypeName = "";
    }

    public String getProductTypeCode() 
    {
        return productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) 
    {
        this.productTypeCode = productTypeCode;
    }

    public String getProductTypeDesc() 
    {
        return productTypeDesc;
    }

    public void setProductTypeDesc(String productTypeDesc) 
    {
        this.productTypeDesc = productTypeDesc;
    }

    /**
     * Stored as text: a value such as 10 is kept as the string 10 and never parsed, so a
     * non-number is accepted here too.
     */
    public String getGuaranteedYears() 
    {
        return guaranteedYears;
    }

    public void setGuaranteedYears(String guaranteedYears) 
    {
        this.guaranteedYears = guaranteedYears;
    }

    /**
     * Whether a percentage is written as 5 or 0.05 is not decided here; the string passes through
     * unchanged.
     */
    public String getIncreasingPercent() 
    {
        return increasingPercent;
    }

    public void setIncreasingPercent(String increasingPercent) 
    {
        this.increasingPercent = increasingPercent;
    }

    /**
     * The cost is a string, so its decimal places and currency form are whatever the caller
     * supplied.
     */
    public String getBurialCost() 
    {
        return burialCost;
    }

    public void setBurialCost(String burialCost) 
    {
        this.burialCost = burialCost;
    }

    public String getSpouseFlag() 
    {
        return spouseFlag;
    }

    /**
     * Any text is accepted as the flag; no set of allowed values is enforced.
     */
    public void setSpouseFlag(String spouseFlag) 
    {
        this.spouseFlag = spouseFlag;
    }

    public String getAnnuityTypeId() 
    {
        return annuityTypeId;
    }

    public void setAnnuityTypeId(String annuityTypeId) 
    {
        this.annuityTypeId = annuityTypeId;
    }
    
    public String getProductTypeName() 
    {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) 
    {
        this.productTypeName = productTypeName;
    }
    
}
