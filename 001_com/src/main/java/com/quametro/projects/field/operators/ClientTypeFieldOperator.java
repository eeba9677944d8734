/*
 * Holds one clientTypeDesc string alongside QueryFieldOperators. It is initialised to an empty
 * string and overwritten as given by its setter.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class ClientTypeFieldOperator extends QueryFieldOperators implements Serializable{

    private String clientTypeDesc;

    public ClientTypeFieldOperator()
    {
        clientTypeDesc = "";
    }

    public String getClientTypeDesc() {
        return clientTypeDesc;
    }

    public void setClientTypeDesc(String clientTypeDesc) {
        this.clientTypeDesc = clientTypeDesc;
    }

}
