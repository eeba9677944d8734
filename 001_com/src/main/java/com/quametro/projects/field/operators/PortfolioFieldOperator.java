/*
 * Holds a single portfolio name filter, empty by default; buildFieldOperatorList turns its getter
 * into one entry named portfolioName holding the current text.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class PortfolioFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String portfolioName;
    
    public PortfolioFieldOperator()
    {
        portfolioName = "";
    }

    public String getPortfolioName() 
    {
        return portfolioName;
    }

    public void setPortfolioName(String portfolioName) 
    {
        this.portfolioName = portfolioName;
    }
}
