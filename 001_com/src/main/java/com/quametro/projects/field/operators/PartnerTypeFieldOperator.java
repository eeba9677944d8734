/*
 * Adds a partnerTypeName string to QueryFieldOperators. The constructor starts it empty, and the
 * setter stores any reference unchanged, null included.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class PartnerTypeFieldOperator  extends QueryFieldOperators implements Serializable
{

    private String partnerTypeName;

    public PartnerTypeFieldOperator()
    {
      partnerTypeName = "";
    }

    public String getPartnerTypeName() {
       return partnerTypeName;
    }

    public void setPartnerTypeName(String partnerTypeName) {
       this.partnerTypeName = partnerTypeName;
    }

}
