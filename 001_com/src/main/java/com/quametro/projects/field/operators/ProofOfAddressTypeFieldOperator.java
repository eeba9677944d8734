/*
 * Holds one text column for proof-of-address types, starting as an empty string so the reflected
 * entry proofOfAddressTypeName has a non-null value until a setter stores null.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class ProofOfAddressTypeFieldOperator extends QueryFieldOperators implements Serializable
{
    private String proofOfAddressTypeName;

    public ProofOfAddressTypeFieldOperator() 
    {
        proofOfAddressTypeName = "";
    }

    public String getProofOfAddressTypeName() 
    {
        return proofOfAddressTypeName;
    }

    public void setProofOfAddressTypeName(String proofOfAddressTypeName) 
    {
        this.proofOfAddressTypeName = proofOfAddressTypeName;
    }
}
