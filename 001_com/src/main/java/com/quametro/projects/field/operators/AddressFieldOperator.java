/*
 * Holds five text values for country, state and city, added to QueryFieldOperators. Country and
 * state each have both a description and an identifier field, while city has only a description.
 * Nothing keeps a description consistent with its identifier.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class AddressFieldOperator extends QueryFieldOperators implements Serializable
{
    private String countryDesc;
    private String countryID;
    private String stateDesc;
    private String stateCode;
    private String cityDesc;

    /**
     * Every field starts as an empty string, so getters return "" rather than null until a setter
     * runs.
     */
    public AddressFieldOperator()
    {
        countryDesc = "";
        countryID = "";
        stateDesc = "";
        stateCode = "";
        cityDesc = "";
    }

    public String getCountryDesc()
    {
        return countryDesc;
    }

    public void setCountryDesc(String countryDesc)
    {
        this.countryDesc = countryDesc;
    }

    public String getCountryID()
    {
        return countryID;
    }

    public void setCountryID(String countryID)
    {
        this.countryID = countryID;
    }

    public String getStateDesc()
    {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc)
    {
        this.stateDesc = stateDesc;
    }

    public String getStateCode()
    {
        return stateCode;
    }

    public void setStateCode(String stateCode)
    {
        this.stateCode = stateCode;
    }

    public String getCityDesc()
    {
        return cityDesc;
    }

    public void setCityDesc(String cityDesc)
    {
        this.cityDesc = cityDesc;
    }
}
