/*
 * Holds two text columns of a payout channel, both starting empty, which QueryFieldOperators
 * reflects into FieldData entries.
 */
package com.quametro.projects.field.operators;

import java.io.Serializable;

public class PayoutChannelFieldOperator extends QueryFieldOperators implements Serializable 
{
    private String payoutChannelID, payoutChannelName;

    public PayoutChannelFieldOperator() 
    {
        payoutChannelID = "";
        payoutChannelName = "";
    }

    /**
     * The trailing capitals are kept: only the first letter after get is lowercased, giving the
     * entry name payoutChannelID.
     */
    public String getPayoutChannelID() 
    {
        return payoutChannelID;
    }

    public void setPayoutChannelID(String payoutChannelID) 
    {
        this.payoutChannelID = payoutChannelID;
    }

    public String getPayoutChannelName() 
    {
        return payoutChannelName;
    }

    public void setPayoutChannelName(String payoutChannelName) 
    {
        this.payoutChannelName = payoutChannelName;
    }
}
